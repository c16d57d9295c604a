/*
 * Runs one of six suspend routines chosen by caseId, and each routine reads the shared constructor
 * fields durationMillis, data, first and second as whatever types it needs. run dispatches, and
 * the chosen routine casts its fields and the argument, does its work and returns Unit. The casts
 * are only checked when the routine runs, so the field contents must match the case id. Any id
 * above 4 runs the captcha countdown.
 */
package app.coroutine

import android.view.textclassifier.TextClassifier
import animation.AnimationSupport
import app.ui.compose.c1_2
import com.welnorix.geniex.account.CaptchaActivity2
import foundation.CoroutineOwner
import foundation.PressDelays
import gestures.FlingStep
import handler.RequestHandler
import interaction.DelayedValue
import interaction.ReleaseValue
import interaction.SuspendSink
import kotlin.jvm.internal.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import scroll.FlingHelper
import scroll.ScrollSession
import state.IntState
import storage.KeyValueStore
import text.TextTarget

class SuspendTask(
    private val caseId: Int,
    private val durationMillis: Long = 0,
    private val data: Any? = null,
    private val first: Any? = null,
    private val second: Any? = null
) {
    suspend fun run(input: Any?): Any? = when (caseId) {
        0 -> runPendingRequest()
        1 -> emitDelayedPress()
        2 -> emitPressAndRelease()
        3 -> classifyText(input as TextClassifier)
        4 -> runFling(input as ScrollSession)
        else -> runCaptchaCountdown(input as CoroutineScope)
    }

    private suspend fun runPendingRequest(): Any? {
        val scopeHolder = data as ScopeHolder
        // a pending block, if any, runs before the request is handled
        scopeHolder.pendingBlock?.invoke()
        val handler = first as RequestHandler
        val request = second as Request
        handler.handle(request)
        return Unit
    }

    private suspend fun emitDelayedPress(): Any? {
        val owner = first as CoroutineOwner
        // The optional tap delay comes before the press is created, so the press is emitted only
        // after the wait. owner.pressInteraction is assigned only after emit returns.
        if (owner.delaysPress()) {
            delay(PressDelays.TAP_DELAY)
        }
        val deferred = DelayedValue(durationMillis)
        val sink = second as SuspendSink
        sink.emit(deferred)
        owner.pressInteraction = deferred
        return Unit
    }

    private suspend fun emitPressAndRelease(): Any? {
        val sink = second as SuspendSink
        (first as c1_2).n0()
        val deferred = DelayedValue(durationMillis)
        val release = ReleaseValue(deferred)
        // The press is emitted before the release that wraps it, so collectors see the pair in
        // that order.
        sink.emit(deferred)
        sink.emit(release)
        return Unit
    }

    private suspend fun classifyText(classifier: TextClassifier): Any? {
        (first as TextTarget).classify(second as CharSequence, durationMillis, classifier)
        return Unit
    }

    private suspend fun runFling(session: ScrollSession): Any? {
        val holder = first as FlingHelper
        // durationMillis is handed to axisVelocity here rather than used as a wait.
        val velocity = holder.axisVelocity(durationMillis)
        val lastValue = second as t_2
        AnimationSupport.animate(velocity, null, FlingStep(lastValue, holder, session, 4))
        return Unit
    }

    private suspend fun runCaptchaCountdown(scope: CoroutineScope): Any? {
        val activity = first as CaptchaActivity2
        val account = "${activity.areaCode}${activity.phoneNumber}"
        val operation = activity.operation
        // time the last captcha was sent for this operation and account
        val startTime = KeyValueStore.instance().getLong("last_captcha$operation$account", 0L)
        // A missing or zero timestamp reads as 0, so no countdown runs and the state is left
        // unchanged.
        if (startTime <= 0L) {
            return Unit
        }
        while (scope.isActive) {
            // The remaining value is 60 minus the whole seconds elapsed. For example, a captcha
            // sent 15,500 ms ago gives 15 elapsed and a value of 45, and the value is refreshed
            // once a second until the scope is cancelled.
            val elapsedSeconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            (second as IntState).setValue(60 - elapsedSeconds)
            delay(1000L)
        }
        return Unit
    }
}
