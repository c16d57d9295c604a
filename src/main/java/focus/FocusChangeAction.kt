@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package focus

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Focus changes of an input field, by [kind]: 7 the top-up form's contact field, brought into view
 * (above the keyboard) when it gains the focus; [focused] remembers whether it had it, so only a
 * gain scrolls. [methodState] is the field's method (1 e-mail, 2 MoMo).
 */
class FocusChangeAction(
    private val focused: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val methodState: State<Int>,
    private val requester: BringIntoViewRequester,
    private val kind: Int,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        when (kind) {
            7 -> {
                if (state.isFocused && !focused.element) {
                    scope.launch { requester.bringIntoView() }
                }
                focused.element = state.isFocused
            }
            else -> throw IllegalArgumentException("FocusChangeAction kind $kind of method ${methodState.value}")
        }
    }
}
