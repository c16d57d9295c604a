package theme

import androidx.compose.ui.text.font.FontWeight

/** Weights of the tool pages: the big numbers, and the result titles. */
object FontWeights {
    val number: FontWeight = AppFonts.numberWeight
    val title: FontWeight = AppFonts.resultWeight
}
