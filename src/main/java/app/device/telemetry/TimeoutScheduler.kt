/*
 * Keeps one pending timeout on a handler bound to SimController's thread. schedule replaces both
 * the callback and any queued 105 message, so only the latest one fires.
 */
package app.device.telemetry

import app.balance.ActionReference

/**
 * Posts delayed timeout callbacks on the SIM service thread.
 */
object TimeoutScheduler {

    var timeoutCallback: (() -> Unit)? = null

    var handler: DispatchHandler? = null

    var onTimeout: ActionReference? = null

    fun schedule(delay: Long, callback: () -> Unit) {
        ensureHandler()
        timeoutCallback = callback
        handler?.removeMessages(105)
        handler?.sendEmptyMessageDelayed(105, delay)
    }

    /**
     * The handler is created on first use, and SimController.thread must be initialized by then or
     * the lateinit read throws.
     */
    fun ensureHandler() {
        if (handler == null) {
            val looper = SimController.thread.looper
            handler = DispatchHandler(this, looper, 0)
        }
    }
}
