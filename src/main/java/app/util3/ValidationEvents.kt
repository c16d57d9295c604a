package app.util3

import app.overlay.EventTracker

/** Reports the outcome of the recharge form's checks as the GT01 result event. */
object ValidationEvents {

    /** [failReason] is sent only when [success] is false (1: the e-mail or phone entered is invalid). */
    @JvmStatic
    fun report(success: Boolean, failReason: Int) {
        EventTracker.reportGt01Result(success, failReason)
    }
}
