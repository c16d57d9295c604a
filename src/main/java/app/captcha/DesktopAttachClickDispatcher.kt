package app.captcha

import app.balance4.BalancePayState
import app.home.MmkvStore
import app.overlay.EventTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import state.BooleanState

/**
 * A request block launched through AccountViewModel.launch; [kind] picks it. Kind 1 (the one the
 * app builds, the balance pay sheet's "forgot") sends the SMS code for resetting the pay password
 * to [account] when [canSend] (60 s after the last one), records the time, and then, sent or not,
 * tells the sheet to open the captcha page. The continuation argument is the caller's and is not
 * kept.
 */
class DesktopAttachClickDispatcher(
    private val canSend: Boolean,
    private val account: String,
    private val countryCode: String,
    private val viewModel: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        if (kind != 1) {
            throw IllegalArgumentException("DesktopAttachClickDispatcher kind $kind is not built by the app")
        }
        if (canSend) {
            withContext(Dispatchers.IO) {
                ApiClient.service.sendCaptcha(countryCode, "restPayPassword", account)
            }
            // Written only after the code went out, so a failed send never starts the 60 s wait.
            MmkvStore.instance.putLong(System.currentTimeMillis(), "last_captcharestPayPassword$account$countryCode")
            EventTracker.trackGetCode("restPayPassword")
        }
        (viewModel as BalancePayState).captchaEvent.postValue(BooleanState(true))
    }
}
