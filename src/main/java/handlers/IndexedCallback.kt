package handlers

import app.overlay.Logger2

/**
 * The end of a rewarded ad's show, picked by [index]: 26 is the coins tab's task ad, which only
 * notes whether the ad came on screen (the reward itself arrives through the task's reward
 * callback).
 */
class IndexedCallback(private val index: Int) : (Boolean) -> Unit {

    override fun invoke(shown: Boolean) {
        when (index) {
            26 -> Logger2.logTagged("RewardedVideoManager", "task ad shown: $shown")
            else -> throw IllegalArgumentException("IndexedCallback $index")
        }
    }
}
