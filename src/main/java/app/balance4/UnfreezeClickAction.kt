/*
 * Handles clicks on the unfreeze page according to index. Index 0 opens the password-change
 * screen, which it looks up in Router's path map. Any other index tracks a confirm click and
 * launches the unfreeze request using the password held in the activity's inputText.
 */
package app.balance4

import app.overlay.EventTracker
import android.content.Intent
import com.welnorix.balance.UnfreezeBalActivity
import request.RequestBlock
import router.Router

/**
 * index：0 为跳转修改密码页，其余为确认解冻
 */
class UnfreezeClickAction(
    private val activity: UnfreezeBalActivity,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                val app = Router.app
                // If no activity is registered for this path, the click throws instead of being
                // ignored.
                val target = Router.map["/account/password/change"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                intent.putExtra("ekrt", "rtbcnpi")
                // Any failure to start the activity is caught and dropped, so the click then does
                // nothing.
                try {
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                }
            }

            else -> {
                EventTracker.trackElementClick("Balance_unfreeze", "confirm")
                val viewModel = activity.viewModel
                val password = activity.inputText.value
                // The password is read at click time, so the request uses whatever inputText holds
                // at that moment.
                viewModel.launch(RequestBlock(password, viewModel, null, 17), true)
            }
        }
    }
}
