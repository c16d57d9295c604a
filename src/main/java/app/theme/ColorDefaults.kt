package app.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Default text faces and weights of the app's screens, taken from AppFonts and TitleFontWeight. */
object ColorDefaults {
    @JvmField
    val DefaultFontFamily: FontFamily = AppFonts.fontFamily

    /** Titles. */
    @JvmField
    val titleWeight: FontWeight = TitleFontWeight

    /** Emphasised labels. */
    @JvmField
    val fontWeight: FontWeight = AppFonts.fontWeight

    /** Accented call-outs. */
    @JvmField
    val emphasisWeight: FontWeight = AppFonts.accent

    /** Badge and body texts. */
    @JvmField
    val textWeight: FontWeight = FontWeight.Medium

    @JvmField
    val bodyWeight: FontWeight = FontWeight.Normal

    /** Button labels. */
    @JvmField
    val labelFont: FontWeight = AppFonts.fontWeight

    /** The version line of the settings page. */
    @JvmField
    val versionText: FontWeight = FontWeight.Normal
}
