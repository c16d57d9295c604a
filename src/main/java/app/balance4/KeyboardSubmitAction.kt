/*
 * Adapts a recharge submission to the keyboard-action callback shape. Invoking it ignores the
 * KeyboardActionScope and forwards the ten captured values to submitRecharge, narrowing the
 * loosely typed pay types, status state and callback first.
 */
package app.balance4

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.executor.submitRecharge
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import kotlinx.coroutines.CoroutineScope

class KeyboardSubmitAction(val email: String,
                           val focusRequester: FocusRequester,
                           val keyboardController: SoftwareKeyboardController?,
                           val scope: CoroutineScope,
                           val phone: String,
                           val payTypes: List<*>,
                           val statusCode: State<Any?>,
                           val scrollState: ScrollState,
                           val selectedIdx: MutableIntState,
                           val onRecharge: (Any?) -> Any?) : (KeyboardActionScope) -> Unit {

    override fun invoke(p1: KeyboardActionScope) {
        // These casts are unchecked because of erasure, so callers must pass PayTypeResponseItem
        // elements, an Int state and a one-item callback; a mismatch fails only when a value is
        // used.
        @Suppress("UNCHECKED_CAST")
        submitRecharge(email, focusRequester, keyboardController, scope, phone, payTypes as List<PayTypeResponseItem>, statusCode as State<Int>, scrollState, selectedIdx, onRecharge as (PayTypeResponseItem) -> Unit)
    }

}
