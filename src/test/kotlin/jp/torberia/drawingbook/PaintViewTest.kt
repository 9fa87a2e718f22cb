/*
 * Draws on the launched activity's canvas with touch strokes and checks pixels of the rendered
 * view: the stroke shape and default black, pen changes that reach only later strokes, undo, clear
 * and save with their confirmation dialogs, and the PNG that save writes to MediaStore.
 */
package jp.torberia.drawingbook

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintViewTest {
    /**
     * Resolved from the app's colour resource, so pixel comparisons use the exact value the red
     * pen draws.
     */
    private val red = RuntimeEnvironment.getApplication().getColor(R.color.red_line)

    @Test
    fun strokeFollowsTheFingerInBlack() {
        val canvas = views(launch()).paintView
        stroke(canvas, 40f to 50f, 120f to 50f, 200f to 50f, 200f to 150f)
        val image = pixels(canvas)
        // (120,50) lies on the horizontal segment and (200,120) on the vertical one; (120,120) is
        // 70 pixels from the first and 80 from the second, beyond the 15-pixel half width of the
        // default 30-wide pen.
        assertEquals(Color.BLACK, image.getPixel(120, 50))
        assertEquals(Color.BLACK, image.getPixel(200, 120))
        assertEquals(Color.WHITE, image.getPixel(120, 120))
    }

    @Test
    fun chosenWidthAndColourApplyToTheNextStrokeOnly() {
        val v = views(launch())
        stroke(v.paintView, 40f to 50f, 200f to 50f)
        click(v.setColor)
        click(v.lineRedColor)
        click(v.lineWidth)
        v.widthSeek.progress = 1
        click(v.coverLayout)
        stroke(v.paintView, 40f to 150f, 200f to 150f)
        val image = pixels(v.paintView)
        // The first stroke keeps black and the default width 30; the second is red and 6 wide.
        assertEquals(Color.BLACK, image.getPixel(120, 50 + 12))
        assertEquals(red, image.getPixel(120, 150))
        // Six pixels below the second stroke's centre is past its half width of 3, so a white
        // pixel there shows the thinner pen took effect.
        assertEquals(Color.WHITE, image.getPixel(120, 150 + 6))
    }

    @Test
    fun undoRemovesOnlyTheLastStroke() {
        val v = views(launch())
        stroke(v.paintView, 40f to 50f, 200f to 50f)
        stroke(v.paintView, 40f to 150f, 200f to 150f)
        click(v.undo)
        var image = pixels(v.paintView)
        assertEquals(Color.BLACK, image.getPixel(120, 50))
        assertEquals(Color.WHITE, image.getPixel(120, 150))
        // The second undo removes the first stroke; the third finds the list empty and does
        // nothing.
        click(v.undo)
        click(v.undo)
        image = pixels(v.paintView)
        assertEquals(Color.WHITE, image.getPixel(120, 50))
    }

    @Test
    fun clearAsksFirstAndYesEmptiesTheCanvas() {
        val v = views(launch())
        stroke(v.paintView, 40f to 50f, 200f to 50f)
        click(v.delete)
        assertEquals("CLEAR THE IMAGE?", answerDialog(AlertDialog.BUTTON_NEGATIVE))
        assertEquals(Color.BLACK, pixels(v.paintView).getPixel(120, 50))
        click(v.delete)
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Color.WHITE, pixels(v.paintView).getPixel(120, 50))
    }

    @Test
    fun saveAsksFirstAndYesStoresThePngInMediaStore() {
        val v = views(launch())
        click(v.setColor)
        click(v.lineRedColor)
        click(v.coverLayout)
        stroke(v.paintView, 40f to 50f, 200f to 50f)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        click(v.save)
        assertEquals("SAVE THE IMAGE?", answerDialog(AlertDialog.BUTTON_NEGATIVE))
        // Answering NO inserts no row into the images collection.
        resolver.query(images, null, null, null, null)!!.use { assertEquals(0, it.count) }

        click(v.save)
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        // The single row's _ID gives the content URI to read the PNG back from.
        val saved = resolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            android.content.ContentUris.withAppendedId(images, it.getLong(0))
        }
        val image = resolver.openInputStream(saved)!!.use { BitmapFactory.decodeStream(it) }
        // The image is the view rendered at its own size, so pixel positions match those of the
        // strokes.
        assertEquals(v.paintView.width, image.width)
        assertEquals(v.paintView.height, image.height)
        assertEquals(red, image.getPixel(120, 50))
        assertEquals(Color.WHITE, image.getPixel(120, 120))
    }
}
