package app.balance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.account.ApiException

/**
 * Kind 0 clears the login flag after a delay; any other kind refreshes the view model.
 */
class AutoDismissCoroutine(
    val `$viewModel`: RechargeViewModel,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Resets the flag two seconds after it was raised.
                if (`$viewModel`.loggedIn.value) {
                    // If the scope is cancelled during the delay, the flag stays true.
                    delay(2000L)
                    `$viewModel`.loggedIn.value = false
                }
            }
            else -> {
                // Exceptions that are not ApiException are not caught here and still propagate.
                try {
                    `$viewModel`.refresh(true)
                } catch (apiEx: ApiException) {
                    // Only these two kinds of failure are passed on; others are ignored.
                    if (apiEx.isExpiredSession()) {
                        throw apiEx
                    }
                    if (apiEx.isRetryable()) {
                        throw apiEx
                    }
                }
            }
        }
    }
}
