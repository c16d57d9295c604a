/*
 * Runs one action of the redeem detail screen as a no-argument function, chosen by the int code
 * given at construction. Codes 0 and 2 show a toast, and code 1 opens customer service with
 * "help". Any other code claims the reward when the activity is online. When offline, it returns
 * to the main screen with a "notify" bundle instead.
 */
package app.points

import android.content.Intent
import android.os.Bundle
import app.support.SupportNavigator
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemDetailActivity

class RedeemDetailActions(
    private val activity: RedeemDetailActivity,
    private val action: Int,
): () -> Unit {

    companion object {
        private const val ACTION_CLAIM_TRY_AGAIN = 0
        private const val ACTION_SERVICE = 1
        private const val ACTION_INSUFFICIENT_CONTINUATION = 2
    }

    override fun invoke() {
        when (action) {
            ACTION_CLAIM_TRY_AGAIN -> {
                val text = activity.getString(R.string.game_redeem_claim_success)
                runCatching { ToastUtils2.show(text) }
            }
            ACTION_SERVICE -> {
                SupportNavigator.openCustomerService(activity, "help", null, null)
            }
            ACTION_INSUFFICIENT_CONTINUATION -> {
                val text = activity.getString(R.string.game_redeem_claim_success)
                runCatching { ToastUtils2.show(text) }
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here.
                if (activity.isOnline()) {
                    val viewModel = activity.accountViewModel
                    viewModel.launchSignIn({ viewModel.claimReward() }, true)
                } else {
                    val app = SupportNavigator.app
                    val target = SupportNavigator.map["/app/main"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    // CLEAR_TOP with SINGLE_TOP brings an existing main screen to the front, and
                    // the "notify" bundle carries command "start" and page 0 to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val bundle = Bundle()
                    bundle.putString("command", "start")
                    bundle.putInt("page", 0)
                    intent.putExtra("notify", bundle)
                    runCatching { activity.startActivity(intent) }
                }
            }
        }
    }
}

/** The detail screen's actions under the name its empty page and top bar build them by. */
typealias RedeemDetailAction = RedeemDetailActions
