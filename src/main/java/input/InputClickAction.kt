package input

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clicks on an input's box, by [kind]: 2 the top-up form's contact box, which focuses its field,
 * opens the keyboard and scrolls the form to its end, where the field sits.
 */
class InputClickAction(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                focusRequester.requestFocus()
                keyboardController?.show()
                scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            }
            else -> throw IllegalArgumentException("InputClickAction kind $kind")
        }
    }
}
