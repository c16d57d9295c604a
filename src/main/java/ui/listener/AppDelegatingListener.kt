package ui.listener

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.banner.AdsEventCoroutine as UserRefreshTask
import ads.reward.RewardAdLoader
import app.home.ui.MallFragment
import app.home.ui.MallLoadTask
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * One object serving the callbacks of the screens that the program builds with a kind; [target]
 * must have the type the kind casts to. The other kinds of the merged group stand in
 * DelegatingListenerUnreached.
 */
class DelegatingListener(
    private val kind: Int,
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener, OnUserEarnedRewardListener {

    /** Kind 10: the shop tab is pulled down, and the user and the mall reload. */
    override fun onRefresh() {
        val fragment = target as MallFragment
        val userViewModel = fragment.userViewModel
        userViewModel.launchTask(UserRefreshTask(true, userViewModel, false, null), true)
        val mallViewModel = fragment.mallViewModel
        mallViewModel.launchLoad(true, MallLoadTask(true, mallViewModel, null))
        // Both reloads are launched before the pending flag is cleared.
        fragment.pendingRefresh = false
    }

    /** Kind 15: the rewarded ad granted its reward. */
    override fun onUserEarnedReward(reward: RewardItem) {
        val loader = target as RewardAdLoader
        Log.d("admob", "on user earned reward")
        // Only records that the reward was earned.
        loader.rewardGranted = true
    }
}
