/*
 * Reacts to values the captcha screen observes, and the kind fixed at construction decides how
 * each value is read: kind 0 takes a Boolean that returns the entered code, kind 1 takes a Boolean
 * that confirms a resend, and any other kind takes a LoadStatus that drives the loading dialog and
 * the error toast.
 */
package app.account.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import app.account2.LoadStatus
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.account.CaptchaActivity2
import workmanager.UiUtils

class CaptchaCallback internal constructor(private val activity: CaptchaActivity2, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                if (p as Boolean) {
                    val result = Intent()
                    // The code handed back is whatever captchaState holds when true arrives, and a
                    // false value does nothing.
                    result.putExtra("code", activity.captchaState.value)
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
            1 -> {
                if (p as Boolean) {
                    try {
                        ToastUtils2.reset()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.resend_success)
                        } catch (e: Resources.NotFoundException) {
                            // If the string resource is missing, the resource id's number is shown
                            // as the text, so a toast still appears.
                            R.string.resend_success.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                        // ignore
                    }
                    // The value is inverted rather than set, so each successful send changes it.
                    activity.loadingState.value = !activity.loadingState.value
                }
            }
            else -> {
                val status = p as LoadStatus
                if (status.loading) {
                    // The dialog is created once and kept on the activity, so later loading states
                    // reuse it.
                    if (activity.alertDialog == null) activity.alertDialog = UiUtils.createLoadingDialog(activity)
                    activity.alertDialog?.show()
                } else {
                    activity.alertDialog?.dismiss()
                    val apiError = status.err
                    if (apiError != null) {
                        try {
                            ToastUtils2.show(apiError.errorMessage)
                        } catch (e: Throwable) {
                            // ignore
                        }
                    }
                }
            }
        }
    }
}
