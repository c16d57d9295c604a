/*
 * Hosts the cooling screen. On first creation it has the view model either start the cooling run
 * or show a recent result, then renders the Compose screen with a confirmation dialog and loads
 * ads in the background. Back presses depend on the view model's state: a running cooling is
 * paused, which brings up the dialog, and the dialog either resumes the run or finishes the
 * activity.
 */
package com.welnorix.tools.ixnolix

import app.overlay.EventTracker
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.welnorix.geniex.R
import app.compose.lambdas.ShowConfirmDialog
import kotlinx.coroutines.launch
import ads.reward.AdLauncher
import app.util3.PointExchangeScreens

class IxnoLixMainActivity : ComponentActivity() {
    val viewModel: IxnoLixMainViewModel by viewModels()
    private var showInterAd = false
    /**
     * Resets the font scale on the incoming context's resources before attaching it; a throwable
     * from either step is swallowed.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            val res = newBase.resources
            PointExchangeScreens.resetFontScale(res)
            super.attachBaseContext(newBase)
        } catch (_: Throwable) {
        }
    }

    @Composable
    fun ConfirmDialog() {
        // state 3: cooling paused by a back press
        if (viewModel.state == 3) {
            ShowConfirmDialog(
                { viewModel.resume() },
                stringResource(R.string.confirm_notice_title),
                stringResource(R.string.tb_dialog_content),
                stringResource(R.string.tb_dialog_positive),
                stringResource(R.string.tb_dialog_negative),
                onPosClick = { viewModel.resume() },
                onNegClick = { finish() },
            )
        }
    }

    /**
     * Runs the reset on every resources lookup, not only at attach time.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        PointExchangeScreens.resetFontScale(res)
        return res
    }

    /**
     * While cooling runs, back only pauses it, which moves the state to 3 and shows the dialog.
     * Otherwise, when the intent allows an interstitial, the ad is shown first and normal back
     * handling runs in its completion callback.
     */
    override fun onBackPressed() {
        // state 1: cooling is running
        if (viewModel.state == 1) {
            viewModel.pause()
        } else if (showInterAd) {
            AdLauncher.showAd(this, lifecycleScope, viewModel.interAd, {
                super.onBackPressed()
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // A recreated screen (rotation) keeps the retained view model's run: cooling, paused or done.
        if (viewModel.state == 1 && !viewModel.progressAnim.isStarted) viewModel.init(intent, this)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT)
        setContent {
            ConfirmDialog()
            IxnoLixMainScreen(
                onClickNewAd = { viewModel.jump(this) },
                onClickBack = { onBackPressed() },
                intent = intent,
                viewModel = viewModel
            )
        }
        // Defaults to true when the "ad" extra is missing. The same flag gates the back-press
        // interstitial and adsToShow.
        showInterAd = intent.getBooleanExtra("ad", true)

        viewModel.getAdvertise3(showInterAd)
        // The for loop ends once onCleared closes the channel, and lifecycleScope cancels it on
        // destroy.
        lifecycleScope.launch {
            for (msg in viewModel.msgChannel) {
                Toast.makeText(this@IxnoLixMainActivity, msg, Toast.LENGTH_SHORT).show()
            }
        }
        EventTracker.trackPageShow("Tool_cooler")
    }

    /**
     * Drops the ad launcher's static callback when this screen goes away.
     */
    override fun onDestroy() {
        AdLauncher.callback = null
        EventTracker.trackPageLeave("Tool_cooler")
        super.onDestroy()
    }

}
