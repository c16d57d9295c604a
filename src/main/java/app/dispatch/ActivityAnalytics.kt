package app.dispatch

import app.overlay.EventTracker
import com.welnorix.velmevia.api.response.RewardCondition

/** Analytics of the promotion screens. */
object ActivityAnalytics {
    /** A reward stage of a promotion was claimed. */
    @JvmStatic
    fun reportReward(condition: RewardCondition?) {
        EventTracker.trackElementClick("ActivityList", "reward_" + (condition?.status ?: ""))
    }
}
