/*
 * Replaces valueState.value with newValue only when l0_2.b returns false for their b fields or
 * their c fields differ.
 */
package app.compose.lambdas

import androidx.compose.ui.text.TextRange
import androidx.compose.runtime.MutableState
import editor.ime.y_2

class SyncTextFieldValueAction(
    val newValue: y_2,
    val valueState: w0_2,
    val pad: Int
) : () -> Unit {
    override fun invoke() {
        if (!l0_2.b(newValue.b, (valueState.value as y_2).b) ||
            newValue.c != (valueState.value as y_2).c
        ) {
            valueState.value = newValue
        }
    }
}
