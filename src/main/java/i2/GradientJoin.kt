package i2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The linear gradient brush under its R8 name, as the compiled-form content builds it: the colours
 * (nulls left out), optional stops, and the start and end as packed offsets (x in the high 32 bits,
 * y in the low ones; 9187343241974906880 is the infinite offset, the far corner).
 */
fun c0_2(colors: List<Color?>, stops: List<Float>?, start: Long, end: Long): Brush {
    val colorList = colors.filterNotNull()
    val from = unpackOffset(start)
    val to = unpackOffset(end)
    return if (stops == null) {
        Brush.linearGradient(colorList, from, to)
    } else {
        Brush.linearGradient(*stops.zip(colorList).toTypedArray(), start = from, end = to)
    }
}

private fun unpackOffset(packed: Long): Offset =
    Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
