package app.ui

import androidx.compose.runtime.MutableState

/**
 * Positioning callback that stores the layout coordinates it is given in [state], so the screen
 * can read the placed node later (kinds 0 and 17, the balance box and the recharge header). A
 * null state drops the value.
 */
class ComposeStateSetter(
    private val state: MutableState<Any?>?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        state?.value = coordinates
    }
}
