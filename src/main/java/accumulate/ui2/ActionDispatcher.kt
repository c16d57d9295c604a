/*
 * Opens the reward list screen registered in SupportNavigator's map, then runs the given callback.
 * It starts from the passed context, else from ActivityStack's current activity, else from the
 * application in a new task.
 */
package accumulate.ui2

import android.content.Context
import android.content.Intent
import app.util3.ActivityStack
import app.support.SupportNavigator

class ActionDispatcher(
    private val activity: Context?,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val app = SupportNavigator.app
        val target = SupportNavigator.map["/Advertise/balance/rewardlist"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
        try {
            val context = activity ?: ActivityStack.getInstance().currentActivity()
            if (context == null) {
                // No activity to start from, so a new task is needed
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } catch (_: Throwable) {
        }
        // Runs even when starting the screen threw, because the catch swallows the failure. A
        // missing route throws at the lookup and skips this.
        action()
    }
}
