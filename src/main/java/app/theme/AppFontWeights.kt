package app.theme

import androidx.compose.ui.text.font.FontWeight

/** Font weights of the top-up form: Highlight for highlighted amounts (the bonus), the emphasis weight. */
object AppFontWeights {
    val Highlight: FontWeight get() = EmphasisFontWeight
}
