package app.theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of the countdown's digits, as the titles (theme.TitleFontWeight). */
val DigitFontWeight: FontWeight = theme.TitleFontWeight
