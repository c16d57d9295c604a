package drawable

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import coil3.request.ImageRequest

/**
 * Backgrounds built in code, under the names these callers use: new shapes of
 * app.drawable.DrawableFactory, image requests with a placeholder, and the shop tags' filled,
 * gradient and outlined pills. Radii given as a fraction are taken of the drawable's height (0.5 and
 * more round the ends fully); widths and radii in dp are converted to pixels.
 */
object DrawableFactory {

    @JvmStatic
    fun create(shape: Int): GradientDrawable = app.drawable.DrawableFactory.createShape(shape)

    @JvmStatic
    fun createGradient(shape: Int): GradientDrawable = app.drawable.DrawableFactory.createShape(shape)

    @JvmStatic
    fun newGradientDrawable(shape: Int): GradientDrawable = app.drawable.DrawableFactory.createShape(shape)

    /** An image request showing [placeholderRes] while loading and [errorRes] when the load fails. */
    @JvmStatic
    fun createRequest(
        builder: ImageRequest.Builder,
        placeholderRes: Int,
        errorBuilder: ImageRequest.Builder,
        errorRes: Int,
    ): ImageRequest = app.drawable.DrawableFactory.buildWithPlaceholder(builder, placeholderRes, errorBuilder, errorRes)

    /** A rectangle filled with [color], its corners rounded by [radiusGrade] of its height. */
    @JvmStatic
    fun solid(color: Int, radiusGrade: Float): Drawable = RelativeCornerDrawable(radiusGrade).apply {
        setColor(color)
    }

    /** A rectangle filled with a linear gradient of [colors] along [orientation]. */
    @JvmStatic
    fun gradient(colors: IntArray, orientation: GradientDrawable.Orientation, radiusGrade: Float): Drawable =
        RelativeCornerDrawable(radiusGrade).apply {
            this.orientation = orientation
            this.colors = colors
        }

    /** A rectangle of [color] outlined [strokeWidth] dp wide in [strokeColor]. */
    @JvmStatic
    fun stroke(color: Int, strokeWidth: Float, originRadius: Float, strokeColor: Int): Drawable =
        RelativeCornerDrawable(originRadius).apply {
            setColor(color)
            setStroke(dp(strokeWidth).toInt().coerceAtLeast(1), strokeColor)
        }

    /**
     * A rectangle of [color] with [radius] dp corners over a soft shadow [shadowRadius] dp wide; the
     * rectangle is inset by the shadow's room, which is the drawable's padding.
     */
    @JvmStatic
    fun roundRect(color: Int, radius: Float, shadowRadius: Float = 0f): Drawable {
        val corner = dp(radius)
        val shadow = dp(shadowRadius)
        val radii = FloatArray(8) { corner }
        return ShapeDrawable(RoundRectShape(radii, null, null)).apply {
            paint.color = color
            if (shadow > 0f) {
                paint.setShadowLayer(shadow, 0f, 0f, Color.argb(0x66, 0, 0, 0))
            }
        }.let { if (shadow > 0f) InsetDrawable(it, shadow.toInt()) else it }
    }

    private fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    /** A GradientDrawable whose corner radius follows its height. */
    private class RelativeCornerDrawable(private val fraction: Float) : GradientDrawable() {
        override fun onBoundsChange(r: Rect) {
            super.onBoundsChange(r)
            cornerRadius = (r.height() * fraction).coerceAtMost(r.height() / 2f)
        }
    }
}
