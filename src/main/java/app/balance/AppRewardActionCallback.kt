package app.balance

import app.overlay.EventTracker

/**
 * The callbacks of the merged group that the app builds; [kind] selects the behaviour: 25 and 26
 * are the register-bonus reminder's close and open buttons, which run [callback] and report the
 * click. The other kinds stay in RewardActionCallbackUnreached.
 */
class RewardActionCallback(val kind: Int, val callback: (() -> Any?)?) : () -> Any {
    override fun invoke(): Any {
        callback!!()
        EventTracker.trackPopClick("register_bonus_reminder", if (kind == 25) "close" else "open")
        return Unit
    }
}
