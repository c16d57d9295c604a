package theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of titles and emphasised amounts. */
val TitleFontWeight = FontWeight.SemiBold

/** Weight of small labels and tags. */
val LabelFontWeight = FontWeight.Medium
