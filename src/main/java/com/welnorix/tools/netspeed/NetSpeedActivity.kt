/*
 * Hosts the network speed test page: it builds a NetSpeedViewModel, passes it and an ad flag to a
 * Compose content function, and watches default-network changes through a ConnectivityCallback
 * that is registered in onCreate and unregistered in onDestroy. The view model's state and flags
 * decide which confirmation dialog ShowDialogs draws, and back presses either pause the view model
 * when state is 2 or go through AdLauncher before leaving when ads are enabled. Font scale is
 * reset on the base context and on every resources lookup. Page show and leave events are tracked
 * under "Tool_speed".
 */
package com.welnorix.tools.netspeed

import activity.compat.ActivitySetup
import activity.compat.CompatActivity
import ads.reward.AdLauncher
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.welnorix.tools.common.ToolComponents as CommonComponents
import app.netspeed.NetSpeedContentComposable
import app.notify.NotifyCoroutine
import app.overlay.EventTracker
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import app.util3.StringResources
import com.welnorix.geniex.R
import kotlinx.coroutines.launch
import network.constraints.ConnectivityCallback

/**
 * 网络测速页面
 */
class NetSpeedActivity : CompatActivity() {

    /**
     * Created on first access and scoped to this activity's ViewModelStore, so it lives across
     * configuration changes.
     */
    val viewModel by ViewModelLazy(
        NetSpeedViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Read by the content lambda and by onBackPressed; it stays false until onCreate reads the
     * "ad" extra.
     */
    private var adEnabled: Boolean = false

    /**
     * The same instance must be passed to both register and unregister, so it is held as a field.
     */
    private val networkCallback = ConnectivityCallback(6, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this)
        super.onCreate(savedInstanceState)

        setContent {
            NetSpeedContentComposable(
                modifier = Modifier,
                viewModel = viewModel,
                adEnabled = adEnabled
            )
        }
        // init gets the intent and this activity before the ad flag is read and the ad is
        // requested.
        viewModel.init(intent, this)
        adEnabled = intent.getBooleanExtra("ad", true)
        viewModel.getAdvertise(adEnabled)

        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch { NotifyCoroutine.collect(this@NetSpeedActivity) }

        // Any failure to register is swallowed, and the page still opens without network updates.
        kotlin.runCatching {
            val manager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.registerDefaultNetworkCallback(networkCallback)
        }

        EventTracker.trackPageShow("Tool_speed")
    }

    /** The page's dialogs; the page's compiled content (NetSpeedContentComposable) shows them under its scaffold. */
    @Composable
    fun ShowDialogs() {
        // When state is 4, dismissing or confirming closes the page, while the negative button
        // restarts through onRestart.
        if (viewModel.state == 4) {
            CommonComponents.ShowConfirmDialog(title = StringResources.stringResource(R.string.confirm_notice_title),
                contentText = StringResources.stringResource(R.string.ns_dialog_content),
                positiveButtonText = StringResources.stringResource(R.string.tb_dialog_positive),
                negativeButtonText = StringResources.stringResource(R.string.tb_dialog_negative),
                onDismiss = { finish() },
                onPositiveButtonClick = { finish() },
                onNegativeButtonClick = { viewModel.onRestart() })
        }
        // The positive button opens Wi-Fi settings but leaves the flag set, so the dialog is still
        // shown on return. Only dismiss or cancel clears it and closes the page.
        if (viewModel.networkUnAvailableWindow) {
            CommonComponents.ShowConfirmDialog(title = StringResources.stringResource(R.string.confirm_notice_title),
                contentText = StringResources.stringResource(R.string.netspeed_connect_tips),
                positiveButtonText = StringResources.stringResource(R.string.connect_now),
                negativeButtonText = StringResources.stringResource(R.string.action_cancel),
                onDismiss = { viewModel.networkUnAvailableWindow = false; this.finish() },
                onPositiveButtonClick = { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) },
                onNegativeButtonClick = { viewModel.networkUnAvailableWindow = false; this.finish() },
                cancelable = false)
        }
        // The message switches to an error text when ShopHeaderHelper reports an error. Confirming
        // only clears the flag, while dismissing pauses the view model.
        if (viewModel.networkConnecting) {
            CommonComponents.ShowConfirmDialog(title = StringResources.stringResource(R.string.confirm_notice_title),
                contentText = StringResources.stringResource(if (ShopHeaderHelper.getInstance().hasError()) R.string.connect_error else R.string.connecting_msg),
                positiveButtonText = StringResources.stringResource(R.string.action_none),
                onDismiss = { viewModel.pause() },
                onPositiveButtonClick = { viewModel.networkConnecting = false },
                onNegativeButtonClick = { },
                cancelable = false)
        }
    }

    override fun attachBaseContext(base: Context) {
        // Font scale is reset on the incoming resources before the base context is attached.
        kotlin.runCatching {
            PointExchangeScreens.resetFontScale(base.resources)
            super.attachBaseContext(base)
        }
    }

    override fun getResources(): Resources {
        // The reset runs on every lookup, so any caller of resources gets the adjusted font scale.
        val res = super.getResources()
        PointExchangeScreens.resetFontScale(res)
        return res
    }

    override fun onBackPressed() {
        // While state is 2, back only pauses and the page stays open.
        if (viewModel.state == 2) {
            viewModel.pause()
            return
        }

        if (adEnabled) {
            // Leaving is deferred into the callback, so the page closes only after AdLauncher's ad
            // flow calls it.
            AdLauncher.showAd(this, lifecycleScope, viewModel.interAd) { super.onBackPressed() }
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Failures here are ignored, for example when registration never succeeded.
        kotlin.runCatching {
            val manager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.unregisterNetworkCallback(networkCallback)
        }
        // Clears the shared AdLauncher callback as the page goes away.
        AdLauncher.callback = null
        EventTracker.trackPageLeave("Tool_speed")
        super.onDestroy()
    }
}
