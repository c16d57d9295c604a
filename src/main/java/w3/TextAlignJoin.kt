package w3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign by its value (the boxed form the compiled-form screens pass). */
fun k_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
