package app.core2

import android.content.Context
import android.content.DialogInterface
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import widgets.DialogBuilder

/**
 * The forms of the shared dispatcher that the app builds: kind 3 is a per-second countdown
 * (restartDelayedJob/start); the statics build the app's confirmation dialogs. The other kinds
 * stand in MultiDispatcherUnreached.
 */
class MultiDispatcher(@JvmField val kind: Int) {

    /** The running countdown, cancelled when a new one starts. */
    private var job: Job? = null

    /**
     * Counts [seconds] down to 0 once a second: [onTick] gets each remaining value (a Long) on the
     * main thread, then [onFinish] runs. A count of zero or less starts nothing and leaves a
     * running countdown alone; otherwise the running one is cancelled first.
     */
    fun restartDelayedJob(seconds: Long, onTick: (Long) -> Any?, onFinish: () -> Any?, scope: CoroutineScope) {
        if (seconds <= 0L) return
        job?.takeIf { it.isActive }?.cancel(null)
        job = flow {
            for (remaining in seconds downTo 0L) {
                emit(remaining)
                if (remaining > 0L) delay(1000L)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion { if (it == null) onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /** The same countdown as [restartDelayedJob]. */
    fun start(seconds: Long, onTick: (Long) -> Any?, onFinish: () -> Any?, scope: CoroutineScope) =
        restartDelayedJob(seconds, onTick, onFinish, scope)

    companion object {
        /** A builder of the app's confirmation dialog. */
        @JvmStatic
        fun create(context: Context): DialogBuilder = DialogBuilder(context)

        /**
         * Asks to confirm a transfer of [amount] to [account]: the recipient's name, number and id,
         * then the amount. Confirming runs [onConfirm]; cancel only closes the dialog.
         */
        @JvmStatic
        fun confirmDialog(
            context: Context,
            account: OtherAccountInfo,
            title: String,
            amount: String,
            onConfirm: () -> Any?
        ): DialogBuilder {
            val lines = listOf(
                R.string.b_discount_recipient_name to account.userName,
                R.string.b_discount_recipient_number to account.phone,
                R.string.b_discount_recipient_id to account.skyroamId,
                R.string.b_main_send_amount to amount
            ).filter { !it.second.isNullOrEmpty() }
                .joinToString("\n") { context.getString(it.first) + ": " + it.second }
            return DialogBuilder(context)
                .setTitle(title)
                .setMessage(lines)
                .setPositiveButton(R.string.action_confirm, DialogInterface.OnClickListener { _, _ -> onConfirm() })
                .setNegativeButton(R.string.action_cancel, null)
        }
    }
}
