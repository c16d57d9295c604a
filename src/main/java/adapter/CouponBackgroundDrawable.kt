package adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The card background of the collected-coupons popup: [drawable] gives the size (it grows with the
 * number of coupons), and the decoded artwork [bitmap] is drawn over it at the full width, from the
 * top. The popup recycles [bitmap] and sets it to null when its window goes away; a recycled or
 * missing bitmap is not drawn.
 */
class CouponBackgroundDrawable(private val drawable: Drawable) : Drawable() {

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val source = Rect()

    private val target = Rect()

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
        val art = bitmap ?: return
        if (art.isRecycled || art.width == 0) return
        val area = bounds
        source.set(0, 0, art.width, art.height)
        val scaledHeight = art.height * area.width() / art.width
        target.set(area.left, area.top, area.right, area.top + scaledHeight)
        canvas.drawBitmap(art, source, target, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        drawable.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        drawable.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
