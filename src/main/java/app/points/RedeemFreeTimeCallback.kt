/*
 * Single callback that does one of five jobs for RedeemFreeTimeActivity, picked by the invoke
 * index given at construction. p1 is cast to the type each case expects, so a value of the wrong
 * type throws ClassCastException. The cases set the loading and redeeming flags on the activity's
 * view model, dismiss the loading dialog, show a failure dialog, or open the redeem detail screen
 * and close this one.
 */
package app.points

import android.content.Intent
import widgets.I
import widgets.J
import widgets.N
import widgets.V
import state.BooleanState as TaskHandleState
import app.redeem.RedeemResult
import app.router.Router
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity

class RedeemFreeTimeCallback(
    private val activity: RedeemFreeTimeActivity,
    private val invoke: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (invoke) {
            0 -> {
                activity.viewModel.loading.setValue(p1 as Boolean)
            }
            1 -> {
                val result = p1 as RedeemResult
                if (!result.loading) {
                    // dismiss the dialog on completed
                    activity.loadingDialog?.dismiss()
                }
            }
            2 -> {
                // Only an event whose content is explicitly false shows the failure dialog; a null
                // event, or content that is null or true, does nothing.
                val event = p1 as TaskHandleState?
                if ((event?.getContentIfNotHandled() as Boolean?) == false) {
                    val builder = hd.a0_2.b(activity)
                    builder.N(R.string.point_redeem_fail)
                    builder.I(activity.viewModel.failMessage)
                    builder.J(R.string.action_confirm, null)
                    builder.V()
                }
            }
            3 -> {
                val id = p1 as Long?
                if (id != null) {
                    val app = Router.app
                    // A missing route throws before the activity finishes; a failed startActivity
                    // is swallowed by runCatching, and the activity still finishes.
                    val target = Router.map["/Advertise/point/redeem/detail"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("id", id)
                    runCatching { activity.startActivity(intent) }
                    activity.finish()
                }
            }
            else -> {
                // Every index other than 0 to 3, including negative ones, lands here.
                activity.viewModel.redeeming.setValue(p1 as Boolean)
            }
        }
    }
}
