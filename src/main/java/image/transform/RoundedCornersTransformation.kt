/*
 * Draws a bitmap into a rounded rectangle at a target size. The target is the original size, both
 * requested pixel sides, or the original scaled with Scale.FILL when a side is undefined; it is
 * packed into a Long and then unpacked. The radius is stored for all four corners and written into
 * the cache key, so instances with equal radii compare equal.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.util3.PaintFactory
import app.util3.ScaleCalculator
import app.util3.SizePacker
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size
import kotlin.math.roundToInt

class RoundedCornersTransformation : BitmapTransformation {

    val topLeft: Float
    val topRight: Float
    val bottomLeft: Float
    val bottomRight: Float

    override val cacheKey: String


    constructor(radius: Float) {
        // Written as a negated >= test so that NaN, for which every comparison is false, is
        // rejected along with negative values.
        if (!(radius >= 0.0f)) {
            throw IllegalArgumentException("All radii must be >= 0.")
        }

        this.topLeft = radius
        this.topRight = radius
        this.bottomLeft = radius
        this.bottomRight = radius

        // A radius of 8f gives a key ending in "-8.0,8.0,8.0,8.0".
        this.cacheKey = RoundedCornersTransformation::class.java.name + "-" + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight
    }

    override suspend fun transform(original: Bitmap, size: Size): Bitmap {
        val packedSize = if (size == Size.ORIGINAL) {
            SizePacker.pack(original.width, original.height)
        } else {
            val widthD = size.width
            val heightD = size.height
            // When both sides are pixel values, the output takes exactly the requested size.
            if (widthD is Dimension.Pixels && heightD is Dimension.Pixels) {
                SizePacker.pack(widthD.px, heightD.px)
            } else {
                // A side that isn't a pixel dimension is passed to computeScale as Int.MIN_VALUE.
                val expectedWidth = if (widthD is Dimension.Pixels) widthD.px else Int.MIN_VALUE
                val expectedHeight = if (heightD is Dimension.Pixels) heightD.px else Int.MIN_VALUE
                // scale so the bitmap fills the requested size
                val scale = ScaleCalculator.computeScale(
                    original.width,
                    original.height,
                    expectedWidth,
                    expectedHeight,
                    Scale.FILL
                )
                // Each side is the original size times the scale, rounded to the nearest pixel.
                SizePacker.pack(
                    original.width.times(scale).roundToInt(),
                    original.height.times(scale).roundToInt()
                )
            }
        }
        // Width is read from the upper 32 bits and height from the lower 32 bits, which the mask
        // isolates.
        val width = (packedSize shr 32).toInt()
        val height = (packedSize and 0x0000_0000_ffff_ffff).toInt()

        // Falls back to ARGB_8888 when the source has no config.
        val output = Bitmap.createBitmap(width, height, original.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = PaintFactory.shaderPaint(original, width, height)

        // When all four radii are equal, drawRoundRect is enough; otherwise a path carries a
        // separate radius for each corner.
        if (topLeft == topRight && topRight == bottomLeft && topRight == bottomRight) {
            canvas.drawRoundRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                topLeft,
                topLeft,
                paint
            )
        } else {
            // addRoundRect takes x,y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left.
            val radii = floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
            )
            val path = Path()
            // The rect covers the whole output, so the paint fills it edge to edge apart from the
            // corners.
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
        }
        return output
    }

}
