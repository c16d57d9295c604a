package app.balance

import app.account.AccountCall
import kotlin.coroutines.Continuation

/**
 * An account request run through the form's view model (AccountViewModel.launchRequest, which
 * shows the loading and reports a failure); [kind] picks it. Kind 8 (the one the app builds, the
 * change-password form) sends the old and the new password ([first], [second]). The form's view
 * model and the continuation argument are the caller's and are not kept.
 */
class AccountTask(
    private val first: String,
    private val second: String,
    @Suppress("UNUSED_PARAMETER") owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            8 -> AccountCall(1, first, second).call()
            else -> throw IllegalArgumentException("AccountTask kind $kind is not built by the app")
        }
    }
}
