package app.balance

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.util3.ActivityStack
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse

/**
 * The small actions and state reads of the merged group that the app builds, selected by [kind],
 * each working on [state]: 1 reads the state (the data plans' layout coordinates, which must be
 * there), 2 closes a dialog, 10 opens the rewarded-ad page from the floating advertisement. The
 * other kinds stay in SwitchedActionUnreached.
 */
class SwitchedAction(val state: MutableState<Any?>, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // A null state throws IllegalArgumentException.
        1 -> requireNotNull(state.value)

        2 -> {
            state.value = false
            Unit
        }

        else -> {
            val app = SupportNavigator.app
            val cls = SupportNavigator.map["/Advertise/reward/flow"]
                ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, cls)
            try {
                val context: Context? = ActivityStack.getInstance().currentActivity()
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
            }
            // Tracking runs even when the launch failed. A null response or id is tracked as 0.
            val response = state.value as AdvertiseRewardResponse?
            EventTracker.trackBannerClick(response?.id?.toInt() ?: 0, "float_ad", "")
            Unit
        }
    }
}
