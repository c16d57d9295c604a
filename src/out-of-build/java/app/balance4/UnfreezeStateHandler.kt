/*
 * A callback for the unfreeze activity that casts its argument according to index. With index 0 it
 * expects a LoadingEvent and shows or hides the activity's loading dialog. With index 1 it expects
 * a Boolean result, and on true it shows a success toast followed by a dialog offering a balance
 * reset. With any other index it expects a String and stores it in the activity's inputText, which
 * UnfreezeClickAction later sends as the password. An argument of the wrong type throws
 * ClassCastException at the cast.
 */
package app.balance4

import android.content.res.Resources
import base.LoadingEvent
import click.DialogClickAction
import com.welnorix.balance.UnfreezeBalActivity
import com.welnorix.geniex.R
import dismiss.DialogDismissAction
import app.core2.MultiDispatcher
import toast.ToastUtils

/**
 * index：0 为加载状态，1 为解冻结果，其余为密码输入
 */
class UnfreezeStateHandlerUnreached(
    private val activity: UnfreezeBalActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val page = activity
        when (index) {
            0 -> {
                val event = p1 as LoadingEvent
                if (event.loading) {
                    // The loading dialog may be null, and in that case the event changes nothing
                    // on screen.
                    page.loadingDialog?.show()
                } else {
                    page.loadingDialog?.dismiss()
                }
                event.setHandled(false)
            }

            1 -> {
                val event = p1 as Boolean
                // A false result does nothing, with no toast and no dialog.
                if (event) {
                    // Any failure while showing the toast is caught, so the reset dialog below is
                    // still shown.
                    try {
                        ToastUtils.ensureInit()
                        val text: CharSequence = try {
                            ToastUtils.app.resources.getText(R.string.b_unfreeze_success_tips)
                        } catch (e: Resources.NotFoundException) {
                            // If the string resource is missing, the toast shows the resource id's
                            // number as text instead.
                            R.string.b_unfreeze_success_tips.toString()
                        }
                        ToastUtils.show(text)
                    } catch (e: Throwable) {
                    }

                    // Only the positive button has an action, DialogClickAction with index 17.
                    // Cancel only closes the dialog, and each dismissal, whichever way it happens,
                    // runs DialogDismissAction with index 4.
                    with(MultiDispatcher.create(page)) {
                        setTitleRes(R.string.confirm_notice_title)
                        setMessageRes(R.string.b_balance_reset_tip)
                        setPositiveButton(R.string.b_balance_reset, DialogClickAction(17, page))
                        setNegativeButton(R.string.action_cancel, null)
                        setOnDismissListener(DialogDismissAction(4, page))
                        createAndShowDialog()
                    }
                }
            }

            else -> {
                val event = p1 as String
                page.inputText.value = event
            }
        }
    }
}
