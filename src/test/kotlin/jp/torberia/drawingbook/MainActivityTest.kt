/*
 * Shared helpers drive MainActivity as a user would: launch builds it, views rebinds its layout,
 * click and answerDialog press views and dialog buttons and then drain the main looper, stroke
 * feeds touch events and pixels renders a view to a bitmap. The tests cover the pen width and
 * colour controls, the frames over the canvas, the storage permission flow on older Android and
 * the review counter, reading saved values back through prefs.
 */
package jp.torberia.drawingbook

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import jp.torberia.drawingbook.databinding.ActivityMainBinding

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

/**
 * setup() takes the activity through create, start, post-create, resume and visible, so its views
 * are laid out and its resume work has run.
 */
fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/** The views of a launched activity, bound again through the app's own binding. */
fun views(controller: ActivityController<MainActivity>): ActivityMainBinding =
    ActivityMainBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

/**
 * Opens the same "dataStore" file by name, so values written here reach the next launch and the
 * app's writes can be read back here.
 */
fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("dataStore", Context.MODE_PRIVATE)

fun click(view: View) {
    view.performClick()
    // Draining the main looper runs the work the click posted, such as a dialog or a permission
    // request, before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Clicks the latest dialog's button (YES/Close or NO) and returns the dialog's message. */
fun answerDialog(button: Int): String {
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    val message = shadowOf(dialog).message.toString()
    click(dialog.getButton(button))
    return message
}

/** A finger stroke through the points, in the view's coordinates. */
fun stroke(view: View, vararg points: Pair<Float, Float>) {
    // The first point is DOWN, the last UP and any between MOVE, each 10 ms after the one before;
    // points (40,50), (120,50), (200,50) give DOWN, MOVE, UP.
    points.forEachIndexed { i, (x, y) ->
        val action = when (i) {
            0 -> MotionEvent.ACTION_DOWN
            points.size - 1 -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, x, y, 0))
    }
}

fun pixels(view: View): Bitmap {
    // The bitmap takes the view's current size, so the view must already be laid out; createBitmap
    // throws for a zero width or height.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @After
    fun restoreSdk() {
        // SDK_INT is a static field that some tests overwrite, so it is set back after each test;
        // otherwise a later test would run as the older release.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
    }

    @Test
    fun startShowsTheScreenWithWidthTen() {
        val v = views(launch())
        assertEquals("10", v.widthText.text.toString())
        // The seek bar runs one below the shown width: progress 9 shows 10, and no width is saved
        // until the bar moves.
        assertEquals(9, v.widthSeek.progress)
        assertFalse(prefs().contains("width"))
        for (hidden in listOf(v.coverLayout, v.setColorFrame, v.setWidthFrame, v.setAlphaFrame)) {
            assertEquals(View.GONE, hidden.visibility)
        }
    }

    @Test
    fun penWidthIsShownSavedAndRestored() {
        val v = views(launch())
        click(v.lineWidth)
        assertEquals(View.VISIBLE, v.setWidthFrame.visibility)
        v.widthSeek.progress = 4
        assertEquals("5", v.widthText.text.toString())
        // Progress 4 shows and saves width 5, which the next launch restores as progress 4.
        assertEquals(5, prefs().getInt("width", -1))

        val next = views(launch())
        assertEquals("5", next.widthText.text.toString())
        assertEquals(4, next.widthSeek.progress)
    }

    @Test
    fun penColourTintsIsSavedRestoredAndFallsBackToBlack() {
        val v = views(launch())
        click(v.lineWidth)
        click(v.setColor)
        assertEquals(View.VISIBLE, v.setColorFrame.visibility)
        assertEquals(View.GONE, v.setWidthFrame.visibility)
        val red = RuntimeEnvironment.getApplication().getColor(R.color.red_line)
        click(v.lineRedColor)
        assertEquals(PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), v.setColor.colorFilter)
        // The colour is saved as its resource id, not as a colour value, and applied as an
        // SRC_ATOP tint.
        assertEquals(R.color.red_line, prefs().getInt("color", -1))

        assertEquals(PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), views(launch()).setColor.colorFilter)

        // A stored id that names no colour resource gives a black tint instead of failing the
        // launch.
        prefs().edit().putInt("color", 0x7f0fffff).commit()
        assertEquals(PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), views(launch()).setColor.colorFilter)
    }

    @Test
    fun openFrameCoversCanvasAndDisablesFooterUntilClosed() {
        val v = views(launch())
        val footerButtons = listOf(v.undo, v.delete, v.save)
        click(v.setColor)
        assertEquals(View.VISIBLE, v.coverLayout.visibility)
        assertTrue(footerButtons.none { it.isEnabled })
        click(v.coverLayout)
        assertEquals(View.GONE, v.setColorFrame.visibility)
        assertEquals(View.GONE, v.coverLayout.visibility)
        assertTrue(footerButtons.all { it.isEnabled })

        click(v.lineWidth)
        assertTrue(footerButtons.none { it.isEnabled })
        // A second click on the same frame's button closes it as the cover does.
        click(v.lineWidth)
        assertEquals(View.GONE, v.setWidthFrame.visibility)
        assertEquals(View.GONE, v.coverLayout.visibility)
        assertTrue(footerButtons.all { it.isEnabled })
    }

    /** Answers the pending storage permission request as the system would. */
    private fun answerPermission(activity: MainActivity, result: Int) {
        // Robolectric records the permission request as an activity started for result; answering
        // with that same intent routes the result back to the activity.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val answer = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun storagePermissionOnApi29AndBelow() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        val controller = launch()
        val activity = controller.get()
        // On API 29 the launch asks for storage permission at once with request code 1, and
        // denying it shows no dialog.
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
        answerPermission(activity, PackageManager.PERMISSION_DENIED)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val save = views(controller).save
        click(save)
        assertEquals(2, shadowOf(activity).lastRequestedPermission.requestCode)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        answerPermission(activity, PackageManager.PERMISSION_DENIED)
        // Save asks again with request code 2; a denial then brings an explaining dialog, and a
        // grant goes on to the save confirmation.
        assertEquals("Please Allow Permission", answerDialog(AlertDialog.BUTTON_POSITIVE))
        click(save)
        answerPermission(activity, PackageManager.PERMISSION_GRANTED)
        assertEquals("SAVE THE IMAGE?", answerDialog(AlertDialog.BUTTON_NEGATIVE))
    }

    @Test
    fun reviewCounterCountsResumesAndWaitsForTheReview() {
        val controller = launch()
        assertEquals(1, prefs().getInt("reviewCount", 0))
        controller.pause().resume()
        // Each resume adds one: the launch leaves 1, and a pause and resume leaves 2.
        assertEquals(2, prefs().getInt("reviewCount", 0))

        // Without Play the review request does not succeed, so the count stays at 20.
        prefs().edit().putInt("reviewCount", 20).commit()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(20, prefs().getInt("reviewCount", 0))

        prefs().edit().putInt("reviewCount", 51).commit()
        controller.pause().resume()
        // At 51 a resume no longer adds one.
        assertEquals(51, prefs().getInt("reviewCount", 0))
    }
}
