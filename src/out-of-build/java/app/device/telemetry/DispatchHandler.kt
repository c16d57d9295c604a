/*
 * Routes each message by the type fixed at construction. Type 0 serves TimeoutScheduler's
 * timeouts, 1 forwards the message and unbinds its target, 2 drains a LocalBroadcaster queue, 3
 * drives a WheelView, 4 a DownloadService, and 5 sets a DetectionMainActivity detector's phase;
 * any other type only falls through to Handler. The target is cast on every message, so pairing a
 * type with the wrong target throws ClassCastException.
 */
package app.device.telemetry

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.jalrevo.lib.ui.picker.wheel.view.WheelView
import com.welnorix.download.DownloadService
import com.welnorix.tools.detection.DetectionMainActivity
import app.broadcast.LocalBroadcaster
import app.util3.PendingBroadcast
import util.AppContext

/**
 * Handler shared by several components; [type] selects how [target] handles a message.
 */
class DispatchHandlerUnreached : Handler {

    val type: Int
    val target: Any

    constructor(target: Any, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none. The WheelView constructor below delegates to it implicitly.
     */
    constructor(type: Int, target: Any) : super() {
        this.type = type
        this.target = target
    }

    constructor(target: WheelView) {
        this.type = 3
        this.target = target
    }

    override fun handleMessage(message: Message) {
        when (type) {
            0 -> {
                val b = target as TimeoutScheduler
                when (message.what) {
                    // This reports a -3 "time out" failure for the data request through the
                    // dispatcher, which is what setDataEnabled's delayed message arms.
                    103 -> {
                        SimController.dispatcher.onFailure(-3, VSimEventDispatcher.DATA_URL, "time out")
                    }
                    105 -> {
                        // Runs whichever callback schedule stored last, since each schedule
                        // overwrites it.
                        b.timeoutCallback?.invoke()
                    }
                    111 -> {
                        b.onTimeout?.invoke()
                    }
                    else -> {
                        super.handleMessage(message)
                    }
                }
            }
            1 -> {
                // After handing the message on, the target's c field is cleared before unbinding,
                // so a second message does not unbind again; any failure is only logged.
                com.transsion.sdk.oneid.d_2.a.a("ReplyMessenger msg.what = " + message.what)
                val b = target as com.transsion.sdk.oneid.c_2
                b.b?.handleMessage(message)
                try {
                    if (b.c != null) {
                        b.c = null
                        b.a.unbindService(b)
                    }
                } catch (e: Exception) {
                    com.transsion.sdk.oneid.d_2.a.b(Log.getStackTraceString(e))
                }
            }
            2 -> {
                if (message.what == 1) {
                    val b = target as LocalBroadcaster
                    var size: Int
                    var records: Array<PendingBroadcast?>
                    do {
                        // The queue is copied and cleared under the receivers lock, so receivers
                        // run outside the lock, and broadcasts queued during delivery wait for a
                        // later message.
                        synchronized(b.receivers) {
                            size = b.pendingBroadcasts.size
                            if (size <= 0) {
                                // An empty queue returns here and skips super.handleMessage.
                                return
                            }
                            records = arrayOfNulls(size)
                            b.pendingBroadcasts.toArray(records)
                            b.pendingBroadcasts.clear()
                        }
                    } while (size <= 0)
                    // Each taken broadcast goes to its receivers, on the application context.
                    for (record in records) {
                        record!!.receivers.forEach { it.onReceive(AppContext.get(), record.intent) }
                    }
                }
                // Reached for any what other than 1, and after delivery.
                super.handleMessage(message)
            }
            3 -> {
                val b = target as WheelView
                when (message.what) {
                    1000 -> {
                        b.invalidate()
                    }
                    2000 -> {
                        b.g(2)
                    }
                    3000 -> {
                        b.d()
                    }
                }
            }
            4 -> {
                val b = target as DownloadService
                when (message.what) {
                    // 999 releases the service; 1000 runs its update.
                    999 -> {
                        b.release()
                    }
                    1000 -> {
                        DownloadService.update(b)
                    }
                    else -> {
                        super.handleMessage(message)
                    }
                }
            }
            5 -> {
                // The base handling runs first; the phase is then set from what: 114 gives 1, 109
                // gives 3, 107 gives 5 with a start time, 108 gives 7 with an end time, and 110
                // gives 9.
                super.handleMessage(message)
                val b = target as DetectionMainActivity
                val detector = b.getDetector()
                when (message.what) {
                    107 -> {
                        detector.startTime = System.currentTimeMillis()
                        detector.phase = 5
                    }
                    108 -> {
                        detector.endTime = System.currentTimeMillis()
                        detector.phase = 7
                    }
                    109 -> {
                        detector.phase = 3
                    }
                    110 -> {
                        detector.phase = 9
                    }
                    114 -> {
                        detector.phase = 1
                    }
                }
            }
            else -> {
                // QrCodeActivity polls its order with a handler of its own.
                super.handleMessage(message)
            }
        }
    }
}
