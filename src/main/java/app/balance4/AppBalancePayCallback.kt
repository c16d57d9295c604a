package app.balance4

import android.content.Intent
import ads.events.SuspendBlock
import app.event.BooleanEvent
import app.event.content
import app.support.SupportNavigator
import app.support.UserSession
import com.welnorix.balance.BalancePayActivity

/**
 * The balance pay sheet's callbacks that the app builds, by [kind]: 2 opens the captcha page to
 * reset a forgotten pay password once its code was asked for, any other kind takes one key of the
 * PIN pad. The sheet's other callbacks stay in BalancePayCallbackUnreached.
 */
class BalancePayCallback(
    @JvmField val activity: BalancePayActivity,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val state = value as BooleanEvent
                if (state.content() == true) {
                    val app = SupportNavigator.app
                    // An unregistered route throws out of invoke instead of being skipped.
                    val target = SupportNavigator.map["/account/captcha"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    val session = UserSession.instance
                    intent.putExtra("account", session.account)
                    intent.putExtra("cc", session.countryCode)
                    // This operator value also appears in the "last_captcharestPayPassword" key
                    // used for the resend interval.
                    intent.putExtra("operator", "restPayPassword")
                    // Failures to start the activity are swallowed. Results come back under
                    // request code 1011.
                    runCatching { activity.startActivityForResult(intent, 1011) }
                }
            }
            else -> {
                val key = value as String
                val state = activity.viewModel
                val entered = state.log
                // The entry buffer is capped at 4 characters, and input is ignored once full.
                // Reaching exactly 4 launches the submit block once.
                if (entered.length != 4) {
                    entered.append(key)
                    if (entered.length == 4) {
                        state.launch(SuspendBlock(state, null, 13), true)
                    }
                    state.amountState.value = entered.length
                }
            }
        }
    }
}
