package app.util3

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import coil3.decode.DecodeUtils
import coil3.size.Scale

object SizePacker {
    /** Width in the high 32 bits, height in the low 32 bits. */
    @JvmStatic
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}

object ScaleCalculator {
    /** How much the source is scaled to fit (or fill) the destination; a side of Int.MIN_VALUE is left free. */
    @JvmStatic
    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double =
        DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
}

object PaintFactory {
    /** A paint that draws the bitmap scaled to fill width x height, centred, cropping the overflow. */
    @JvmStatic
    fun shaderPaint(bitmap: Bitmap, width: Int, height: Int): Paint {
        val multiplier = DecodeUtils.computeSizeMultiplier(bitmap.width, bitmap.height, width, height, Scale.FILL).toFloat()
        val matrix = Matrix()
        matrix.setTranslate((width - multiplier * bitmap.width) / 2, (height - multiplier * bitmap.height) / 2)
        matrix.preScale(multiplier, multiplier)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        return Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).also { it.shader = shader }
    }
}

object PixelValidator {
    /** A pixel size must be positive. */
    @JvmStatic
    fun validate(px: Int): Int {
        require(px > 0) { "px must be > 0." }
        return px
    }
}
