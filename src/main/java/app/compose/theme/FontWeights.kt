package app.compose.theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of the text on filled buttons. */
val ButtonFontWeight = FontWeight.SemiBold

/** Weight of small labels. */
val LabelFontWeight = FontWeight.Medium
