package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * The check mark of a checkable row (a CheckedTextView's compound drawable): an outlined circle,
 * or a rounded square when [round] is false, filled in the accent colour with a white tick while
 * the state is checked.
 */
class CheckMarkDrawable @JvmOverloads constructor(context: Context, private val round: Boolean = true) : Drawable() {
    private val density = context.resources.displayMetrics.density
    private val size = (20 * density).toInt()
    private val accent: Int = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else 0xFF1E6FD9.toInt()
    }
    private val outline = 0xFF9E9E9E.toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tick = Path()
    private val rect = RectF()
    private var checked = false

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun isStateful(): Boolean = true

    override fun onStateChange(state: IntArray): Boolean {
        val now = state.contains(android.R.attr.state_checked)
        if (now == checked) return false
        checked = now
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val stroke = 1.5f * density
        rect.set(b.left + stroke, b.top + stroke, b.right - stroke, b.bottom - stroke)
        val corner = if (round) rect.width() / 2 else 3 * density
        if (checked) {
            paint.style = Paint.Style.FILL
            paint.color = accent
            canvas.drawRoundRect(rect, corner, corner, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2 * density
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = 0xFFFFFFFF.toInt()
            val w = rect.width()
            tick.reset()
            tick.moveTo(rect.left + w * 0.27f, rect.top + w * 0.52f)
            tick.lineTo(rect.left + w * 0.44f, rect.top + w * 0.68f)
            tick.lineTo(rect.left + w * 0.74f, rect.top + w * 0.36f)
            canvas.drawPath(tick, paint)
        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = stroke
            paint.color = outline
            canvas.drawRoundRect(rect, corner, corner, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The same check mark under the name the SIM selection dialog uses. */
typealias CheckDrawable = CheckMarkDrawable
