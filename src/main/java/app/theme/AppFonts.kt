package app.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The app's text faces: body text, emphasised labels and figures. */
object AppFonts {
    @JvmField
    val fontFamily: FontFamily = FontFamily.SansSerif

    /** Weight of emphasised labels. */
    @JvmField
    val fontWeight: FontWeight = FontWeight.SemiBold

    /** Weight of accented call-outs. */
    @JvmField
    val accent: FontWeight = FontWeight.Bold

    /** Face of amounts and counters. */
    @JvmField
    val numberFont: FontFamily = FontFamily.Monospace
}
