package theme

import androidx.compose.ui.text.font.FontWeight

/** The font weights the screens use. */
object AppFontWeight {
    val Medium: FontWeight = FontWeight.Medium
    val SemiBold: FontWeight = FontWeight.SemiBold
}
