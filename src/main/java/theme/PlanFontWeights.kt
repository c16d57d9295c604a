package theme

import androidx.compose.ui.text.font.FontWeight

/** Weight of the plan pages' big amounts and titles. */
val EmphasisWeight: FontWeight = TitleFontWeight

/** Weight of an app plan's app name. */
val AppNameWeight: FontWeight = LabelFontWeight

/** Weight of a data plan's name. */
val SkuNameWeight: FontWeight = LabelFontWeight
