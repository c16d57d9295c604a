/*
 * Performs one of two actions on a RedeemActivity. Code 0 opens the route registered for redeem
 * results, or shows a toast when there is no internet; any other code finishes the activity.
 */
package app.reward

import android.content.Intent
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.velmevia.code.RedeemActivity

class RedeemResultAction(private val activity: RedeemActivity, private val code: Int): Function0<Unit> {

    override fun invoke() {
        when(code){
            // 有网络时打开兑换结果页，否则提示无网络
            0 -> if (NetworkState.hasInternet) {
                // A missing route throws outside runCatching, so the exception reaches the caller.
                // A missing code extra is sent as an empty string.
                val intent = Intent(
                    SupportNavigator.app,
                    SupportNavigator.map["/gotti/redeem/result"] ?: throw IllegalArgumentException("path not found")
                )
                intent.putExtra("code", activity.intent.getStringExtra("code") ?: "")

                // Any failure to start the activity is dropped silently.
                kotlin.runCatching { activity.startActivity(intent) }
            } else {
                val string = activity.getString((R.string.no_internet_message))
                kotlin.runCatching { ToastUtils2.show(string) }
            }
            // 关闭页面
            else -> activity.finish()
        }
    }
}
