package app.device.telemetry

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welnorix.download.DownloadService
import com.welnorix.tools.detection.DetectionMainActivity

/**
 * The handler kinds the app builds of the shared handler ([type] selects how [target] handles a
 * message; the other kinds stand in DispatchHandlerUnreached): 0 the SIM service thread's timeouts
 * (TimeoutScheduler), 4 the download service's stop and install polls, 5 the network check's
 * replies of the detection helper.
 */
class DispatchHandler : Handler {

    val type: Int
    val target: Any

    constructor(target: Any, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * Uses the calling thread's looper and throws if that thread has none.
     */
    constructor(type: Int, target: Any) : super() {
        this.type = type
        this.target = target
    }

    override fun handleMessage(message: Message) {
        when (type) {
            0 -> {
                val scheduler = target as TimeoutScheduler
                when (message.what) {
                    // Reports a -3 result with "time out" for the config request.
                    103 -> {
                        SimController.dispatcher.onFailure(-3, VSimEventDispatcher.DATA_URL, "time out")
                    }
                    105 -> {
                        // Does nothing if no callback is set.
                        scheduler.timeoutCallback?.invoke()
                    }
                    111 -> {
                        scheduler.onTimeout?.invoke()
                    }
                    else -> {
                        super.handleMessage(message)
                    }
                }
            }
            4 -> {
                val service = target as DownloadService
                when (message.what) {
                    // No task came within 5 s of the start: the service stops (or follows the
                    // latest task's notification).
                    999 -> {
                        service.updateForegroundNotification()
                    }
                    // The poll of the tracked installs.
                    1000 -> {
                        DownloadService.checkInstalledPackages(service)
                    }
                    else -> {
                        super.handleMessage(message)
                    }
                }
            }
            5 -> {
                // The super call runs first. Codes 107 and 108 also stamp start and end times.
                super.handleMessage(message)
                val activity = target as DetectionMainActivity
                val detector = activity.getDetector()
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
                super.handleMessage(message)
            }
        }
    }
}
