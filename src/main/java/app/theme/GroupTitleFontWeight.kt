package app.theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of a promotion's group titles, as the titles (theme.TitleFontWeight). */
val GroupTitleFontWeight: FontWeight = theme.TitleFontWeight
