package app.payPass

import androidx.compose.runtime.MutableState

/** Ends the use of a reset screen's step state when the screen closes: back to the first step. */
fun MutableState<Int>.release() {
    value = 1
}
