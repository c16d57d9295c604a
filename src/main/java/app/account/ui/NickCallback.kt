/*
 * Reacts to values the nickname screen observes, and the kind fixed at construction decides how
 * each is read: kind 0 reads a LoadStatus and turns a finished request into toasts and an activity
 * result, while any other kind passes a String on to handleSubmitResult.
 */
package app.account.ui

import android.app.Activity
import app.account2.LoadStatus
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.account.NickActivity

class NickCallback internal constructor(private val activity: NickActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val status = p1 as LoadStatus
                val apiError = status.err
                if (status.loading) {
                    // isLoading follows the loading flag and drops to false before any toast is
                    // shown.
                    activity.isLoading.value = true
                } else {
                    activity.isLoading.value = false
                    // On failure the server's message, if there is one, is shown first and the
                    // generic edit_fail text follows it, so two toasts can come one after the
                    // other.
                    if (apiError != null) {
                        val message = apiError.errorMessage
                        if (message != null) {
                            try {
                                ToastUtils2.show(message)
                            } catch (e: Throwable) {
                                // ignore
                            }
                        }
                    }
                    // Success is judged only by err being null, and the activity then returns
                    // RESULT_OK and closes.
                    if (apiError == null) {
                        val text = activity.getString(R.string.edit_success)
                        try {
                            ToastUtils2.show(text)
                        } catch (e: Throwable) {
                            // ignore
                        }
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        val text = activity.getString(R.string.edit_fail)
                        try {
                            ToastUtils2.show(text)
                        } catch (e: Throwable) {
                            // ignore
                        }
                    }
                }
            }
            else -> activity.handleSubmitResult(p1 as String)
        }
    }
}
