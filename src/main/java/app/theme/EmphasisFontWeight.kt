package app.theme

import androidx.compose.ui.text.font.FontWeight

/** The weight of emphasised text (amounts, values, result states): ColorDefaults.emphasisWeight. */
val EmphasisFontWeight: FontWeight
    get() = ColorDefaults.emphasisWeight
