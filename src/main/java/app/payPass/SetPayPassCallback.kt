/*
 * Reacts to observed values for the pay-password setup screen, with type choosing the branch. Type
 * 0 shows a toast and finishes on a true Boolean. Type 1 shows or hides the loading dialog from a
 * LoadStatus and shows any error message as a toast. Any other type turns a Boolean outcome into
 * the activity's result code. The branches read mode, cardToken, tempKey and tempCode from the
 * activity's view model, so those fields must be set before the values arrive.
 */
package app.payPass

import android.app.Activity
import android.content.res.Resources
import app.account2.LoadStatus
import app.support2.ToastUtils2
import com.welnorix.balance.setPass.SetPayPassActivity
import com.welnorix.geniex.R

class SetPayPassCallback(
    private val activity: SetPayPassActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val success = param as Boolean
                if (success) {
                    // mode 0 gives the create-success text. Any other mode uses the reset-success
                    // text, falling back to the resource id as text if it cannot be found.
                    if (activity.viewModel.mode == 0) {
                        val message = activity.getString(R.string.b_create_pay_pass_success_toast)
                        try {
                            ToastUtils2.show(message)
                        } catch (_: Throwable) {}
                    } else {
                        try {
                            ToastUtils2.ensureInit()
                            val message = try {
                                ToastUtils2.context.resources.getText(R.string.b_pay_pass_reset_success_toast)
                            } catch (_: Resources.NotFoundException) {
                                R.string.b_pay_pass_reset_success_toast.toString()
                            }
                            ToastUtils2.show(message)
                        } catch (_: Throwable) {}
                    }
                    // finish runs even when a toast throws, because each toast call is wrapped on
                    // its own.
                    activity.finish()
                }
            }

            1 -> {
                val status = param as LoadStatus
                val builder = activity.dialog
                if (status.loading) {
                    builder?.show()
                } else {
                    builder?.dismiss()
                }

                val error = status.err
                if (error != null) {
                    val message = error.errorMessage
                    if (message != null) {
                        try {
                            ToastUtils2.show(message)
                        } catch (_: Throwable) {}
                    }
                }
            }

            else -> {
                val success = param as Boolean
                if (success) {
                    // These conditions repeat submitPin's branches: a transfer or an order payment
                    // yields RESULT_OK. Success with neither leaves the result unset, so the
                    // caller gets the Activity default, RESULT_CANCELED.
                    if (activity.viewModel.cardToken != null) {
                        activity.setResult(Activity.RESULT_OK)
                    } else if (activity.viewModel.tempKey != null && activity.viewModel.tempCode != null) {
                        activity.setResult(Activity.RESULT_OK)
                    }
                } else {
                    // Failure reports -2, which differs from both RESULT_OK (-1) and
                    // RESULT_CANCELED (0).
                    activity.setResult(-2)
                }
            }
        }
    }
}
