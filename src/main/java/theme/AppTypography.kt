package theme

import androidx.compose.ui.text.font.FontWeight

/** The font weights of the sign-in forms: typed input and button labels. */
object AppTypography {

    /** Typed text in the form fields (the app's text weight). */
    val inputWeight: FontWeight get() = AppFonts.fontWeight

    /** Button labels (the app's accent weight). */
    val buttonWeight: FontWeight get() = AppFonts.accent
}
