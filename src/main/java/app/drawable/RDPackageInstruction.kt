package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A filled rounded rectangle whose corners can differ. cornerRadius is the default for each corner;
 * a corner radius of 0 or more overrides it. Callers run updatePath after changing a corner.
 */
class RDPackageInstruction : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val rect = RectF()

    var cornerRadius = 0f
        set(value) {
            field = value
            updatePath()
        }
    var topLeftCornerRadius = -1f
    var topRightCornerRadius = -1f
    var bottomRightCornerRadius = -1f
    var bottomLeftCornerRadius = -1f

    private fun radius(corner: Float) = if (corner >= 0f) corner else cornerRadius

    fun updatePath() {
        path.reset()
        rect.set(bounds)
        val tl = radius(topLeftCornerRadius)
        val tr = radius(topRightCornerRadius)
        val br = radius(bottomRightCornerRadius)
        val bl = radius(bottomLeftCornerRadius)
        path.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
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
