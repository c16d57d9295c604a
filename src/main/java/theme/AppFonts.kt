package theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The fonts of the app's screens: numbers and results stand out in a heavier weight. */
object AppFonts {
    @JvmField
    val fontFamily: FontFamily = FontFamily.SansSerif

    @JvmField
    val fontWeight: FontWeight = FontWeight.Medium

    @JvmField
    val accent: FontWeight = FontWeight.SemiBold

    @JvmField
    val numberFont: FontWeight = FontWeight.Bold

    @JvmField
    val numberWeight: FontWeight = FontWeight.Bold

    @JvmField
    val resultWeight: FontWeight = FontWeight.SemiBold
}
