/*
 * Screen for watching a rewarded ad to earn a reward, drawn with Compose. On creation it asks the
 * view model to load the reward with the auto and preload flags from the intent, then hands each
 * stateFlow value to an event handler. onShow reloads when nothing has been fetched yet. Unless
 * the "ad" extra is false, an interstitial loads in the background and goes to AdLauncher.showAd
 * on back, and the screen closes from its callback; page show and leave are tracked under one
 * name.
 */
package com.welnorix.geniex.advertise.reward

import ads.reward.AdLauncher
import ads.reward.RewardedVideoManager
import ads.events.AdvertiseRewardViewModel
import ads.events.WatchAdRewardContent
import ads.events.ad
import ads.events.execute
import ads.events.loadReward
import ads.RewardAd
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.balance.MultiStepSuspendLambda
import app.boost.ToolAdLoader
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import app.overlay.EventTracker
import app.overlay.NetworkState
import dialog.showConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchAdRewardFlowActivity : BaseActivity() {

    companion object {
        /** Compose stability marker read by the screen's content lambdas. */
        const val initialValue = 0
    }

    val viewModel: AdvertiseRewardViewModel by viewModels()
    val backHandler = RewardedVideoManager(true)
    private var rewardAd: RewardAd? = null
    private var adEnabled: Boolean = false

    override fun onShow() {
        val model = viewModel
        // Reload only while nothing has been fetched and no ad is held
        if (model.rewardResponse == model.defaultResponse && model.stateFlow.value?.ad == null) {
            model.execute({ model.loadReward(false, false) }, true)
        }
    }

    @Composable
    fun renderNoInternetDialog(actionLambda: () -> Unit) {
        LaunchedEffect(Unit) { }
        // The first lambda and onConfirm both run actionLambda, which here finishes the screen;
        // cancel does nothing.
        showConfirmDialog(
            { actionLambda() },
            stringResource(R.string.confirm_notice_title),
            getString(R.string.no_internet_message),
            stringResource(R.string.velmevia_connect_now),
            onConfirm = { actionLambda() },
            onCancel = { }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            WatchAdRewardContent(this, 0).invoke(currentComposer, 0)
            // Read during composition, so the dialog appears when the device is offline at the
            // time the content is composed.
            if (!NetworkState.hasInternet) {
                renderNoInternetDialog { finish() }
            }
        }

        val model = viewModel
        val auto = intent.getBooleanExtra("auto", false)
        val preload = intent.getBooleanExtra("preload", false)
        model.execute({ model.loadReward(auto, preload) }, true)
        // The flow's events (the reward toast, the limit dialog, showing or loading the ad): MultiStepSuspendLambda kind 12.
        lifecycleScope.launch {
            model.stateFlow.collect { MultiStepSuspendLambda(this@WatchAdRewardFlowActivity, null, 12).handleAdEvent(it) }
        }
        // Defaults to true: only an explicit false turns off the back interstitial.
        adEnabled = intent.getBooleanExtra("ad", true)

        lifecycleScope.launch {
            // The back interstitial: the tools' interstitial config; back uses whatever is held at that moment.
            if (adEnabled) {
                rewardAd = withContext(Dispatchers.IO) { ToolAdLoader.loadInterstitial() }
            }
        }

        EventTracker.instance.trackPageShow("Free_data_ad")

    }

    override fun onBackPressed() {
        if (adEnabled) {
            // The real back press runs from showAd's callback, so the screen closes only after
            // that step finishes.
            AdLauncher.showAd(this, lifecycleScope, rewardAd) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback so it no longer refers to this destroyed activity.
        AdLauncher.callback = null

        EventTracker.instance.trackPageLeave("Free_data_ad")
    }

}
