/*
 * Receives values from the balance payment screen's observers and its PIN keypad, and turns them
 * into actions on the activity, its stateHelper and its view model. Each branch casts the incoming
 * value to the type it expects, so a value of the wrong type for the kind throws a
 * ClassCastException. The PIN branch shares the four-character log buffer and amountState with
 * BalancePayAction, which deletes from the same buffer.
 */
package app.balance4

import android.content.Intent
import app.account2.LoadingState
import app.event.BooleanEvent
import app.support.SupportNavigator
import app.support.UserSession
import app.overlay.DownloadInstallHelper
import ads.events.SuspendBlock
import com.welnorix.balance.BalancePayActivity

/**
 * 余额支付界面回调统一入口，按 kind 分发：
 * + 0：根据选项提交请求
 * + 1：加载弹窗显示/隐藏
 * + 2：跳转验证码页面重置支付密码
 * + 其他：密码键盘输入
 */
class BalancePayCallbackUnreached(
    @JvmField val activity: BalancePayActivity,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val s = activity.stateHelper

                // Only option values 0, 1 and 2 submit a request, each with its own count. Null or
                // any other number submits nothing.
                when (value as Int?) {
                    0 -> {
                        val i = DownloadInstallHelper()
                        i.count = 1
                        s.submit(i)
                    }

                    1 -> {
                        val i = DownloadInstallHelper()
                        i.count = 4
                        s.submit(i)
                    }

                    2 -> {
                        val i = DownloadInstallHelper()
                        i.count = 2
                        s.submit(i)
                    }
                }
            }

            1 -> {
                val loading = value as LoadingState
                val progressDialog = activity.loadingDialog

                if (loading.loading) {
                    progressDialog?.show()
                } else {
                    if (progressDialog != null && progressDialog.isShowing) {
                        activity.loadingDialog
                            ?.dismiss()
                    }
                }
                // Runs whether the dialog was shown or hidden. A null loadingDialog is skipped in
                // both cases.
                loading.showMessage(false)
            }

            2 -> {
                val state = value as BooleanEvent
                if (state.content() == true) {
                    val app = SupportNavigator.app
                    val map = SupportNavigator.map
                    // If the route is missing from the navigator map, an IllegalArgumentException
                    // is raised and nothing is started.
                    val target = (map as Map<*, *>)["/account/captcha"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    val session =
                        UserSession.instance
                    intent.putExtra("account", session.account)
                    intent.putExtra("cc", session.countryCode)
                    // This operator string is the same one that appears in the resend-time key
                    // read by BalancePayAction.
                    intent.putExtra("operator", "restPayPassword")
                    // A failure to start the activity is swallowed.
                    runCatching {
                        activity.startActivityForResult(
                            intent,
                            1011
                        )
                    }
                }
            }

            else -> {
                val s = value as String
                val b = activity.viewModel
                val n = b.log
                // Input is ignored once four characters are held. For example, with "123" already
                // typed, "4" fills the buffer and launches the same block as BalancePayAction's
                // confirm tap; only then is amountState set to 4.
                if(n.length != 4) {
                    n.append(s)
                    if (n.length == 4) {
                        b.launch(SuspendBlock(b, null, 13), true)
                    }
                    b.amountState.value = n.length
                }
            }
        }
    }
}
