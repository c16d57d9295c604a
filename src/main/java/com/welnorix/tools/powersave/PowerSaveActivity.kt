/*
 * Shows the power-saving screen and routes back presses through the view model's run state.
 * onCreate renders PowerSaveComposable and has the view model either start a run or mark it
 * already done. It then reads the "ad" extra, which defaults to true, and starts ad loading with
 * it. While a run is in state 1, back pauses it instead of leaving. Pausing moves to state 3,
 * where showConfirmDialog offers to resume or leave. Both attachBaseContext and getResources reset
 * the font scale.
 */
package com.welnorix.tools.powersave

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.welnorix.tools.common.ToolComponents as CommonComponents
import app.overlay.EventTracker
import app.util3.PointExchangeScreens
import ads.reward.AdLauncher
import com.welnorix.geniex.R
import powersave.PowerSaveComposable

class PowerSaveActivity : ComponentActivity() {
    val viewModel by viewModels<PowerSaveViewModel>()
    private var showAd: Boolean = false
    override fun attachBaseContext(base: Context) {
        runCatching {
            PointExchangeScreens.resetFontScale(base.resources)
            super.attachBaseContext(base)
        }
    }

    @Composable
    fun showConfirmDialog() {
        // state 3: optimization paused
        if (viewModel.state == 3) {
            // A positive click resumes the run. A negative click goes through onBackPressed, which
            // in state 3 leaves, after an interstitial when showAd is set. onDismiss resumes only
            // when its Boolean argument is false.
            CommonComponents.ShowConfirmDialog(
                onDismiss = { if (!it) viewModel.resume() },
                title = stringResource(R.string.confirm_notice_title),
                message = stringResource(R.string.ps_dialog_content),
                positive = stringResource(R.string.tb_dialog_positive),
                negative = stringResource(R.string.tb_dialog_negative),
                onPositiveClick = { viewModel.resume() },
                onNegativeClick = { onBackPressed() }
            )
        }

    }

    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        //设置字体大小不随系统的字体大小改变
        PointExchangeScreens.resetFontScale(res)
        return res
    }

    /**
     * With showAd true, leaving waits for AdLauncher, which runs super.onBackPressed from its
     * callback.
     */
    override fun onBackPressed() {
        // state 1: optimization running
        if (viewModel.state == 1) {
            viewModel.pause()
        } else if (showAd) {
            AdLauncher.showAd(
                this, lifecycleScope, viewModel.interAd,
                { super.onBackPressed() }
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            PowerSaveComposable(this, viewModel, showConfirmDialog = {
                showConfirmDialog()
            })
        }
        viewModel.resolveIntent(this.intent, this)

        // An intent without the "ad" extra counts as true.
        showAd = this.intent.getBooleanExtra("ad", true)

        viewModel.getAdvertise3(showAd)

        EventTracker.trackPageShow("Tool_battery")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback held on the shared AdLauncher object so it no longer points into
        // this destroyed screen.
        AdLauncher.callback = null
        EventTracker.trackPageLeave("Tool_battery")
    }

}
