package i2

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/*
 * androidx.compose.ui.graphics under the names the compiled-form screens use. Those screens carry a
 * Color as its packed Long; s_2(long) boxes one into a Color.
 */
typealias s_2 = Color

/** The Color a packed Long stands for (Color.box). */
fun s_2(value: Long): Color = Color(value.toULong())

/** Color.Black, packed. */
val Color.Companion.b: Long get() = Black.value.toLong()

/** Color.White, packed. */
val Color.Companion.c: Long get() = White.value.toLong()

/** Color.Transparent, packed. */
val Color.Companion.i: Long get() = Transparent.value.toLong()

/** Color.copy(alpha): [color] with the given alpha, packed. */
fun Color.Companion.b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** ColorFilter.tint(color, blendMode), the blend mode by its value. */
fun l_2(blendMode: Int, color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()), blendModeOf(blendMode))

/** The graphics facade: b RectangleShape, c and d a Color from ARGB (packed). */
object y_2 {
    @JvmField
    val b: Shape = RectangleShape

    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}

/** BlendMode by its value (0 Clear ... 28 Luminosity). */
fun blendModeOf(value: Int): BlendMode = when (value) {
    0 -> BlendMode.Clear
    1 -> BlendMode.Src
    2 -> BlendMode.Dst
    3 -> BlendMode.SrcOver
    4 -> BlendMode.DstOver
    5 -> BlendMode.SrcIn
    6 -> BlendMode.DstIn
    7 -> BlendMode.SrcOut
    8 -> BlendMode.DstOut
    9 -> BlendMode.SrcAtop
    10 -> BlendMode.DstAtop
    11 -> BlendMode.Xor
    12 -> BlendMode.Plus
    13 -> BlendMode.Modulate
    14 -> BlendMode.Screen
    15 -> BlendMode.Overlay
    16 -> BlendMode.Darken
    17 -> BlendMode.Lighten
    18 -> BlendMode.ColorDodge
    19 -> BlendMode.ColorBurn
    20 -> BlendMode.Hardlight
    21 -> BlendMode.Softlight
    22 -> BlendMode.Difference
    23 -> BlendMode.Exclusion
    24 -> BlendMode.Multiply
    25 -> BlendMode.Hue
    26 -> BlendMode.Saturation
    27 -> BlendMode.Color
    28 -> BlendMode.Luminosity
    else -> BlendMode.SrcOver
}
