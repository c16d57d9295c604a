package messenger

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.device.telemetry.VSimEventDispatcher

/**
 * Receives the vSIM helper's replies (the Messenger that SimController hands the helper) on the
 * given looper and passes each to the event dispatcher. [lastState] holds the code of the last
 * reply handled, -1 before the first.
 */
class ReplyHandler(looper: Looper) : Handler(looper) {
    @Volatile
    var lastState: Int = -1

    override fun handleMessage(msg: Message) {
        lastState = msg.what
        VSimEventDispatcher.INSTANCE.handleMessage(msg)
    }
}
