/*
 * Reacts to two kinds of activity events, picked by kind. Kind 0 takes a LoadStatus: it shows the
 * activity's alertDialog while loading, and otherwise dismisses it and toasts any error message.
 * Every other kind takes a Boolean (used only as a cast check). It toasts an edit-success text and
 * copies the session avatar into avatarState.
 */
package app.account.ui

import android.content.res.Resources
import app.account2.LoadStatus
import app.support.UserSession
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.account.AccountActivity

internal class AccountActivityHandler(
    private val kind: Int,
    private val activity: AccountActivity,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                p1 as LoadStatus
                val flags = AccountActivity.NO_FLAGS
                if (p1.loading) {
                    activity.alertDialog?.show()
                } else {
                    activity.alertDialog?.dismiss()
                    // The error toast is tried only once loading has ended. runCatching swallows
                    // any failure thrown while showing the toast.
                    p1.err?.errorMessage?.let {
                        kotlin.runCatching {
                            ToastUtils2.show(it)
                        }
                    }
                }

            }
            else -> {
                val avatarState = activity.avatarState
                p1 as Boolean
                val flags = AccountActivity.NO_FLAGS
                kotlin.runCatching {
                    ToastUtils2.prepare()
                    val text: CharSequence = try {
                        ToastUtils2.context.resources.getText(R.string.edit_success)
                    } catch (e: Resources.NotFoundException) {
                        // If the resource lookup fails, the toast shows the resource id's decimal
                        // digits rather than nothing.
                        R.string.edit_success.toString()
                    }
                    ToastUtils2.show(text)
                }
                avatarState.value.let {
                    // The write happens only when the values differ, so observers of avatarState
                    // are not notified with an equal value.
                    if (it != UserSession.instance.avatar) {
                        avatarState.value = UserSession.instance.avatar
                    }
                }
            }
        }
    }
}
