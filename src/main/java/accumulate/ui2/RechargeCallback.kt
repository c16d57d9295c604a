/*
 * Callback that brings the main screen back to the front on its first page, using the route
 * registered in SupportNavigator's map.
 */
package accumulate.ui2

import android.content.Intent
import app.support.SupportNavigator
import com.welnorix.balance.accumulate.RechargeAccumulateActivity

class RechargeCallback(
    private val activity: RechargeAccumulateActivity
) : () -> Unit {

    override fun invoke() {
        activity.toActivity()
    }

    // Opens the main screen on its first page.
    private fun RechargeAccumulateActivity.toActivity() {
        val app = SupportNavigator.app
        val target = SupportNavigator.map["/app/main"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing main screen and hands
        // it this intent, instead of creating another instance.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        intent.putExtra("command", "start")
        intent.putExtra("page", 0)
        // Start failures are swallowed, so the callback then does nothing visible.
        try {
            startActivity(intent)
        } catch (_: Throwable) {
        }
    }
}
