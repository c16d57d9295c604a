package app.theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of titles, as theme.TitleFontWeight. */
val TitleFontWeight: FontWeight = theme.TitleFontWeight
