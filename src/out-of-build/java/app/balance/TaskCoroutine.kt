/*
 * Runs one suspending action chosen by kind, which is fixed at construction together with an Int
 * value and a target object. Each branch casts target to the type it needs, so a target of the
 * wrong type for the kind fails with ClassCastException. The actions include saving a cookie
 * through ConfigRepository, an IO request followed by tracking and sheet dismissal, animating an
 * Animatable to value, polling network state, toggling a notification setting and choosing a SIM
 * slot. Only kind 5 uses the receiver, as the scope whose cancellation ends its polling.
 */
package app.balance

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import api.ApiRequestCoroutine
import app.account.IntegralRepository
import app.analytics.Analytics
import app.traffic.ConfigRepository
import app.traffic.ShortcutHelper
import app.device.telemetry.SimSettings
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.points.Task4CompleteAction
import app.upload.UploadJobRegistry
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.geniex.widget.BottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class TaskCoroutineUnreached private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any?,
) : suspend (Any?) -> Unit {
    /**
     * The no-argument constructor always gives kind 5 and the SetUpActivity one kind 6; the other
     * two take kind explicitly and differ only in whether value or target comes first.
     */
    constructor() : this(5, 0, null)

    constructor(value: Int, target: Any?, kind: Int) : this(kind, value, target)

    constructor(activity: SetUpActivity) : this(6, 0, activity)

    constructor(target: Any?, value: Int, kind: Int) : this(kind, value, target)

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            // The cookie payload joins value and target with a comma, so value 3 with target "abc"
            // gives "3,abc".
            0 -> {
                val cookie = ShortcutHelper.createCookie(
                    0L,
                    "cbri",
                    value.toString() + "," + (target as String),
                    252
                )
                ConfigRepository.saveConfig(cookie)
            }

            1 -> {
                // withContext suspends until the IO block finishes, so tracking and dismiss run
                // only after the request returns.
                withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 11))
                Analytics.track("select", value)
                (target as BottomSheet).dismiss()
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val animatable = target as Animatable<Int, AnimationVector1D>
                // animateTo suspends for the whole 1000 ms tween, so invoke returns only after the
                // animation ends, or throws if the coroutine is cancelled.
                animatable.animateTo(value, tween(1000))
            }

            3 -> {
                (target as p0.t0_2).p.f(value)
            }

            4 -> {
                val pager = target as q0.c_2
                pager.i()
                // The page offset fraction is fixed at zero here
                val pageOffsetFraction = 0.0
                if (!(-0.5 <= pageOffsetFraction) || !(pageOffsetFraction <= 0.5)) {
                    k0.a_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                pager.t(pager.k(value), 0.0f, true)
            }

            5 -> {
                val scope = receiver as CoroutineScope
                // Poll once a second, at most 180 times, while the condition holds
                var remaining = 180
                // The first delay happens unconditionally, so the wait is at least one second even
                // if the loop condition is already false.
                delay(1000L)
                // The pre-decrement lets the loop run 179 more times (remaining 179 down to 1),
                // for 180 delays in total; the checks short-circuit left to right, so the network
                // state is not read once the count is used up.
                while (--remaining > 0 &&
                    !NetworkState.hasWifi &&
                    NetworkState.isVsimStarting() &&
                    scope.isActive
                ) {
                    delay(1000L)
                }
            }

            6 -> {
                val activity = target as SetUpActivity
                val checked = activity.checked
                // Each call negates the stored flag, so false becomes true and triggers the task
                // dispatch, while true becomes false and skips it.
                val enabled = !(checked.value as Boolean)
                checked.value = enabled
                SimSettings.setUserNotify(enabled)
                if (enabled) {
                    // Any exception from the dispatch or report is swallowed here, so the profile
                    // flag below is still set.
                    try {
                        val model = activity.viewModel.value
                        model.dispatch(Task4CompleteAction(model, null), true)
                        IntegralRepository.reportTaskEvent(4, -1)
                    } catch (e: Exception) {
                    }
                }
                EventTracker.setProfileFlag("is_qs", enabled)
            }

            7 -> {
                // The slot is stored before the activity refreshes, so the refresh sees the new
                // value.
                SimSettings.setSimSlot(value)
                (target as SimActivity).refreshSimState()
            }

            else -> {
                // Any registered entry fails the expected type
                if (UploadJobRegistry.jobs.get(value) != null) {
                    throw ClassCastException()
                }
            }
        }
    }
}
