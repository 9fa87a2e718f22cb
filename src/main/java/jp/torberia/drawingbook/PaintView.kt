package jp.torberia.drawingbook

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

/**
 * The canvas. Each finger stroke becomes a path that keeps the pen colour and width that were
 * current when it began; the strokes are drawn in order over a white ground.
 */
class PaintView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private class Stroke(val path: Path, val paint: Paint)

    private val strokes = mutableListOf<Stroke>()
    private var lineWidth = 30f
    private var lineColor = ContextCompat.getColor(context, R.color.black_line)

    /** The stroke width, in pixels, for strokes begun after this call. */
    fun setLineWidth(width: Int) {
        lineWidth = width.toFloat()
    }

    /** Takes an R.color resource id; an id that does not resolve throws and changes nothing. */
    fun setLineColor(colorId: Int) {
        lineColor = ContextCompat.getColor(context, colorId)
    }

    fun undo() {
        if (strokes.isNotEmpty()) {
            strokes.removeAt(strokes.size - 1)
            invalidate()
        }
    }

    fun delete() {
        strokes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        for (stroke in strokes) {
            canvas.drawPath(stroke.path, stroke.paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = lineColor
                paint.strokeWidth = lineWidth
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                val path = Path()
                path.moveTo(event.x, event.y)
                strokes.add(Stroke(path, paint))
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.lastOrNull()?.path?.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        return true
    }

    /**
     * Stores the drawing as it shows, at the view's size, as a PNG image in the shared Pictures
     * collection.
     */
    fun save() {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "drawing_${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
