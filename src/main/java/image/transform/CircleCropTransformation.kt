/*
 * Crops a bitmap to a circle whose diameter is its shorter side. A 300x200 image gives a 200x200
 * output with radius 100.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import app.util3.PaintFactory
import coil3.size.Size

class CircleCropTransformation : BitmapTransformation() {
    /**
     * Every instance shares this key, so all compare equal.
     */
    override val cacheKey = CircleCropTransformation::class.java.name

    override suspend fun transform(original: Bitmap, size: Size): Bitmap {
        val width = minOf(original.width, original.height)
        val height = width

        val output = Bitmap.createBitmap(
            width,
            height,
            original.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = PaintFactory.shaderPaint(original, width, height)
        val radius = width / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        return output
    }

}
