/*
 * Writes edited text into a Compose MutableState after passing it through the view model's
 * truncateInput, so the state only ever holds truncated input. All five kind branches run the same
 * code, so kind does not change the behaviour. A non-String argument throws at the cast. Each
 * instance is bound to one state, so separate fields need separate handlers.
 */
package app.account.ui

import com.welnorix.geniex.account.ResetPasswordActivity

internal class ResetPasswordInputHandler(
    private val kind: Int,
    private val activity: ResetPasswordActivity,
    private val state: androidx.compose.runtime.MutableState<String>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val state = this.state
        val activity = this.activity
        when (kind) {
            0 -> {
                p1 as String
                val flags = ResetPasswordActivity.NO_FLAGS
                // The truncated value replaces the whole state each time, rather than being
                // appended, so what the field shows is exactly what truncateInput returned.
                state.value = activity.viewModel().truncateInput(p1)
            }
            1 -> {
                p1 as String
                val flags = ResetPasswordActivity.NO_FLAGS
                state.value = activity.viewModel().truncateInput(p1)
            }
            2 -> {
                p1 as String
                val flags = ResetPasswordActivity.NO_FLAGS
                state.value = activity.viewModel().truncateInput(p1)
            }
            3 -> {
                p1 as String
                val flags = ResetPasswordActivity.NO_FLAGS
                state.value = activity.viewModel().truncateInput(p1)
            }
            else -> {
                p1 as String
                val flags = ResetPasswordActivity.NO_FLAGS
                state.value = activity.viewModel().truncateInput(p1)
            }
        }
    }
}
