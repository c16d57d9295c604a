/*
 * Waits the given delay, then opens HangUpDialogCoroutine for the task in the current activity's
 * lifecycle scope.
 */
package app.traffic

import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.util3.ActivityStack
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun showDelayedTaskPrompt(delayMillis: Long, task: TrafficConsumeResponse.Task) {
    if (delayMillis > 0) {
        delay(delayMillis)
    }
    // No current activity, or one that isn't a ComponentActivity, silently drops the prompt.
    val currentActivity = ActivityStack.getInstance().currentActivity as? ComponentActivity
        ?: return
    currentActivity.lifecycleScope.launch {
        HangUpDialogCoroutine(currentActivity, task)
    }
}
