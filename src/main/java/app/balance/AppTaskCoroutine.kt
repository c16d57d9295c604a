package app.balance

import api.ApiRequestCoroutine
import analytics.Analytics
import app.account.IntegralRepository
import app.device.telemetry.SimSettings
import app.overlay.EventTracker
import app.points.Task4CompleteAction
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.geniex.widget.BottomSheet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine bodies of the merged group that the app builds, by [kind]: 1 the bottom sheet's
 * page choice (the network lists are refreshed, the choice is posted as "select", the sheet
 * closes), 6 the settings page's notification switch, 7 the SIM page's slot choice. The other
 * kinds stay in TaskCoroutineUnreached. The continuation arguments are the callers' and are not kept.
 */
class TaskCoroutine private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any?,
) : suspend (Any?) -> Unit {

    constructor(value: Int, target: Any?, kind: Int) : this(kind, value, target)

    /** The settings page's switch (kind 6). */
    constructor(activity: SetUpActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(6, 0, activity)

    /** The Java form: value, target, the caller's continuation, kind. */
    constructor(value: Int, target: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, value, target)

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            1 -> {
                // withContext suspends until the IO request finishes, so tracking and dismissal
                // run only after it.
                withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 11))
                Analytics.track("select", value)
                (target as BottomSheet).animateDismiss()
            }

            6 -> {
                val activity = target as SetUpActivity
                val checked = activity.checked
                val enabled = !(checked.value as Boolean)
                // The checkbox is flipped before the setting is stored, so both hold the same new
                // value.
                checked.value = enabled
                SimSettings.setUserNotify(enabled)
                if (enabled) {
                    // Failures in the reward dispatch or report are swallowed so the profile flag
                    // below is still set.
                    try {
                        val model = activity.viewModel.value
                        Task4CompleteAction(model).run()
                        IntegralRepository.reportTaskFinish(4, -1)
                    } catch (e: Exception) {
                    }
                }
                EventTracker.setProfileFlag("is_qs", enabled)
            }

            else -> {
                SimSettings.setSimSlot(value)
                (target as SimActivity).refreshSimState()
            }
        }
    }
}
