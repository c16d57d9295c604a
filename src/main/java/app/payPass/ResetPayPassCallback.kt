/*
 * Handles observed values for the pay-password reset screen, with type choosing the branch. Type 0
 * opens the captcha screen when a BooleanState is true. Type 1 shows a success toast and finishes
 * with the new password as the result. Any other type treats the value as a LoadStatus: it toggles
 * the activity's loading dialog and reports errors. Each branch casts param to the type it
 * expects, so a mismatched value throws ClassCastException, while toast failures are swallowed so
 * they never stop the steps after them.
 */
package app.payPass

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import app.account2.LoadStatus
import app.balance.BalanceDialogListener
import app.balance.DialogClickHandler
import app.state.BooleanState
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.util3.RoomBuilders
import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.geniex.R

class ResetPayPassCallback(
    private val activity: ResetPayPassActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val result = param as BooleanState
                if (result.value == true) {
                    val router = SupportNavigator
                    val path = router.app
                    val map = router.map
                    // The lookup gives null when /account/captcha is not in the map, which leads
                    // to the IllegalArgumentException below rather than a silent no-op.
                    val key = map["/account/captcha"] as Class<*>?
                    if (key != null) {
                        // router.app serves as the Context for the explicit intent. The extras
                        // carry the session's account and country code plus the operator string
                        // restPayPassword.
                        val intent = Intent(path, key)
                        val session = UserSession.instance
                        intent.putExtra("account", session.account)
                        intent.putExtra("cc", session.countryCode)
                        intent.putExtra("operator", "restPayPassword")
                        try {
                            // The result comes back under request code 1011. A failure to start is
                            // ignored, so the user stays on this screen.
                            activity.startActivityForResult(intent, 1011)
                        } catch (_: Throwable) {}
                    } else {
                        throw IllegalArgumentException("path not found")
                    }
                }
            }

            1 -> {
                val state = param as BooleanState
                if (state.value == true) {
                    var result: CharSequence
                    try {
                        ToastUtils2.ensureInit()
                        // If the string resource is missing, the toast shows the resource id
                        // number as text instead of failing.
                        result = try {
                            ToastUtils2.context.resources.getText(R.string.b_pay_pass_reset_success_toast)
                        } catch (_: Resources.NotFoundException) {
                            R.string.b_pay_pass_reset_success_toast.toString()
                        }
                        ToastUtils2.show(result)
                    } catch (_: Throwable) {}
                    
                    val intent = Intent()
                    // newPinInput is read at this moment, so it must still hold the new password
                    // when the success state arrives.
                    intent.putExtra("pwd", activity.viewModel.newPinInput.toString())
                    // The caller reads the new password from the "pwd" extra.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            else -> {
                val status = param as LoadStatus
                val isLoading = status.loading
                val error = status.err
                val builder = activity.dialog
                if (isLoading) {
                    builder?.show()
                } else {
                    builder?.dismiss()
                }

                if (error != null) {
                    val message = error.errorMessage
                    if (message != null) {
                        try {
                            ToastUtils2.show(message)
                        } catch (_: Throwable) {}
                    }
                }

                // The error toast above is shown first, so for this code the user sees both the
                // message and a dialog built from the unfreeze strings. Its positive button goes
                // to DialogClickHandler(1, activity) and its negative button to
                // BalanceDialogListener(2).
                if (error != null && error.errorCode == 104090484) {
                    val store = RoomBuilders.createStore(activity)
                    store.setTitleRes(R.string.confirm_notice_title)
                    store.setMessageRes(R.string.b_unfreeze_guide_content)
                    store.setPositiveButton(R.string.b_unfreeze_pos_button, DialogClickHandler(1, activity))
                    store.setNegativeButton(R.string.b_unfreeze_neg_button, BalanceDialogListener(2))
                    store.createAndShowDialog()
                }
            }
        }
    }
}
