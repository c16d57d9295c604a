package effects

import androidx.compose.runtime.MutableState
import app.account.ui.ForgetPasswordRoute
import app.home.MmkvStore
import com.welnorix.geniex.account.ResetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * Suspend blocks of the password-reset pages, selected by [kind]. 17: the SMS code step's resend
 * countdown: while active, every second, sets [seconds] to the seconds left of the 60 s after
 * the last code sent for the [route]'s purpose and the account (read from MmkvStore); with no
 * recorded send the value stays as it is. The continuation argument is the caller's and is not kept.
 */
class CountdownEffect(
    @JvmField val activity: ResetPasswordActivity,
    @JvmField val route: ForgetPasswordRoute,
    @JvmField val seconds: MutableState<Int>,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val form = activity.formViewModel()
        while (p1.isActive) {
            val account = form.areaCode + form.phone
            val lastSent = MmkvStore.get().getLong("last_captcha" + route.routeName + account, 0L)
            if (lastSent > 0L) {
                val elapsedSeconds = ((System.currentTimeMillis() - lastSent) / 1000).toInt()
                seconds.value = 60 - elapsedSeconds
            }
            delay(1000L)
        }
    }
}
