/*
 * Handles three kinds of tap on the balance payment screen, chosen by kind: deleting the last PIN
 * character, confirming a complete four-character PIN, and asking for a verification code to reset
 * the payment PIN. The PIN lives in the view model's log buffer, and each change to its length is
 * copied into amountState.
 */
package app.balance4

import android.app.ActivityManager
import app.account2.AccountViewModel
import app.captcha.DesktopAttachClickDispatcher
import app.overlay.EventTracker
import app.home.MmkvStore
import app.support.UserSession
import ads.events.SuspendBlock
import com.welnorix.balance.BalancePayActivity

class BalancePayAction(
    @JvmField val activity: BalancePayActivity,
    @JvmField val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val pinBuffer = viewModel.log
                // An empty buffer is left alone, so repeated deletes stop at zero and amountState
                // is not rewritten.
                if (pinBuffer.isNotEmpty()) {
                    pinBuffer.deleteCharAt(pinBuffer.length - 1)
                    viewModel.amountState.value = pinBuffer.length
                }
            }

            1 -> {
                val accountViewModel: AccountViewModel =
                    activity.viewModel
                // Same block as the one launched when the fourth character is entered; only a full PIN is sent.
                if (activity.viewModel.log.length == 4) accountViewModel.launch(SuspendBlock(accountViewModel, null, 13), true)
            }

            else -> {
                EventTracker.trackElementClick("Balance_pay", "forgot")
                val accountViewModel: AccountViewModel =
                    activity.viewModel
                // In a monkey test run only the click event is recorded.
                if (ActivityManager.isUserAMonkey()) {
                    return
                }
                val session =
                    UserSession.instance
                val account = session.account
                val countryCode = session.countryCode
                val currentTimeMillis = System.currentTimeMillis()
                // The last send time is stored per account plus country code, so changing either
                // starts a fresh 60-second window.
                val ac = account + countryCode
                // 距上次发送验证码满 60 秒才允许重新发送
                val canSend = ((currentTimeMillis
                        - MmkvStore.instance.getLong("last_captcharestPayPassword" + ac, 0L)) / 1000).toInt() >= 60
                // canSend is handed on rather than ending the call here. For example, 59,999 ms
                // since the last send gives 59 and false, and 60,000 ms gives 60 and true. With no
                // stored time, the default of 0 makes it true.
                DesktopAttachClickDispatcher(
                    canSend,
                    account,
                    countryCode,
                    accountViewModel,
                    null,
                    1
                ).let { b ->
                    accountViewModel.launch(b, true)
                }
            }
        }
    }
}
