/*
 * Handles one argument according to pad. Pad 0 stores the new y_2 and calls onChange with a.b only
 * when that changed. Pad 1 stores the nullable j0_2 and forwards it. Any other pad passes
 * position.a to the stored j0_2's b.g and forwards the result, doing nothing when none is stored.
 */
package app.compose.lambdas

import l3.j0_2
import androidx.compose.runtime.MutableState
import editor.ime.y_2

class TextFieldChangeHandler(
    val valueState: w0_2,
    val onChange: Function1<Any?, Unit>,
    val pad: Int
) : Function1<Any?, Unit> {

    /**
     * Fixes pad at 0 and takes the two arguments in swapped order.
     */
    constructor(onChange: Function1<Any?, Unit>, valueState: w0_2) : this(valueState, onChange, 0)

    override fun invoke(p1: Any?) {
        when (pad) {
            0 -> {
                val newTextFieldValueState = p1 as y_2
                val currentText = (valueState.value as y_2).a.b
                val newText = newTextFieldValueState.a
                if (currentText != newText.b) {
                    onChange(newText.b)
                }
                valueState.value = newTextFieldValueState
            }

            1 -> {
                val layoutResult = p1 as j0_2?
                valueState.value = layoutResult
                onChange(layoutResult)
            }

            else -> {
                val position = p1 as h2.b_2
                val layoutResult = valueState.value as j0_2?
                if (layoutResult != null) {
                    onChange(layoutResult.b.g(position.a))
                }
            }
        }
    }

}
