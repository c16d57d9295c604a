package app.balance4

import app.executor.submitRecharge
import com.welnorix.geniex.core.api.response.PayTypeResponseItem

/**
 * Holds the values of a recharge field so the keyboard action can submit them later.
 */
class KeyboardSubmitAction(val text: String,
                           val keyboardController: g2.w_2,
                           val focusManager: b3.m2_2?,
                           val scope: aq.w_2,
                           val label: String,
                           val items: List<*>,
                           val value: m1.r2_2,
                           val fieldState: f0.d2_2,
                           val state: m1.d1_2,
                           val onValueChange: (Any?) -> Any?) : (u0.o0_2) -> Unit {

    /**
     * The argument is ignored. Arguments go to submit in declaration order, which must match its
     * parameters.
     */
    override fun invoke(p1: u0.o0_2) {
        @Suppress("UNCHECKED_CAST")
        submitRecharge(text, keyboardController, focusManager, scope, label, items as List<PayTypeResponseItem>, value as androidx.compose.runtime.State<Int>, fieldState, state, onValueChange as (PayTypeResponseItem) -> Unit)
    }

}
