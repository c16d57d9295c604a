package app.ui

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import ads.reward.RewardedVideoManager
import org.json.JSONObject

/** A rewarded-ad show that waits for its ad to load; the load callback replays it through [manager]. */
class AdRequestHolder(
    @JvmField val manager: RewardedVideoManager,
    @JvmField val activityRef: Activity?,
    @JvmField val placement: String?,
    @JvmField val interval: Int?,
    @JvmField val extras: JSONObject,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val onReward: () -> Unit,
    @JvmField val onFinished: (Boolean) -> Unit,
)
