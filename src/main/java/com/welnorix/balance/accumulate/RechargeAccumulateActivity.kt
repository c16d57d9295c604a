/*
 * Hosts a Compose page for a recharge reward ladder whose state lives in LadderStore. onCreate
 * sets the content, reads the "ad" flag, starts RechargeTaskContinuation in lifecycleScope,
 * observes loadingState and logs the page view. Each onResume runs ViewModelCoroutine through
 * launchSignIn. A back press goes through AdLauncher while showAd holds. Stage buttons reach the
 * view model's claim through onPeriodBtnClick.
 */
package com.welnorix.balance.accumulate

import app.overlay.EventTracker
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.ui.ViewModelCoroutine
import com.welnorix.geniex.core.BaseActivity
import androidx.core.view.WindowCompat
import kotlinx.coroutines.launch
import app.traffic.ConfigEntry
import com.welnorix.geniex.core.api.response.Ladder
import app.points.RechargeTaskContinuation
import ads.reward.AdLauncher
import accumulate.ui2.LadderStore
import accumulate.ui2.RechargeAccumulateCallback
import accumulate.ui2.RechargeAccumulateContent

class RechargeAccumulateActivity : BaseActivity() {

    val viewModel by viewModels<LadderStore>()
    var dialog: AlertDialog? = null
    var adSession: ConfigEntry? = null
    /**
     * Picks the onBackPressed branch; onCreate sets it from the "ad" extra, which is true when the
     * extra is absent.
     */
    var showAd = false

    override fun onBackPressed() {
        if (showAd) {
            // The default back handling does not run on this branch. The callback is given this
            // activity, so it can call superOnBackPressed.
            AdLauncher.showAd(
                this,
                this.lifecycleScope,
                adSession,
                RechargeAccumulateCallback(this, 0)
            )
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            RechargeAccumulateContent(this)()
        }
        showAd = intent.getBooleanExtra("ad", true)
        lifecycleScope.launch(block = RechargeTaskContinuation(this, null, 6))
        viewModel.loadingState.observe(this, RechargeAccumulateCallback(this, 1))
        EventTracker.trackPageShow("Recharge_award")
    }

    override fun onDestroy() {
        EventTracker.trackPageLeave("Recharge_award")
        // Clears the callback on the shared AdLauncher object so it no longer refers to this
        // destroyed activity.
        AdLauncher.callback = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one after onCreate included, so the same work repeats
        // each time the page returns to the foreground.
        viewModel.launchSignIn(ViewModelCoroutine(viewModel, null, 18), true)
    }

    /**
     * A stage's button: a reached stage whose rewards wait is claimed, its rewards show in the
     * dialog and the task is loaded again. Other stages do nothing.
     */
    fun onPeriodBtnClick(ladder: Ladder?) {
        // A null ladder or a null threshold ends the click with no effect; the non-null threshold
        // is what claim receives.
        val threshold = ladder?.threshold ?: return
        if (ladder.completeStatus != Ladder.STATUS_FINISHED_NOT_GET) {
            return
        }
        EventTracker.trackElementClick("Recharge_award", "claim")
        // claim and ViewModelCoroutine run in one block, so the follow-up starts only after claim
        // returns.
        viewModel.launchSignIn({
            viewModel.claim(ladder, threshold)
            ViewModelCoroutine(viewModel, null, 18).invoke()
        }, true)
    }

    // Lets callbacks outside this class run the default back handling
    fun superOnBackPressed() {
        super.onBackPressed()
    }
}
