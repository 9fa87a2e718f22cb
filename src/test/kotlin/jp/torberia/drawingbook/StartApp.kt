package jp.torberia.drawingbook

import android.graphics.Bitmap
import android.os.Looper

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start, run by the README's start command and not by the test run: launches MainActivity
 * under Robolectric and writes its rendered window to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = launch().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = File("target/screen.png")
        screen.outputStream().use { pixels(activity.window.decorView).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("MainActivity is running; its window is in ${screen.absolutePath}")
    }
}
