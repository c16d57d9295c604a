/*
 * Runs the network check screen: it drives ConnectionStatusViewModel, draws NetworkScreen and a
 * set of dialogs held in Compose state, and ties the check to the activity lifecycle. onCreate
 * registers a default-network callback and an airplane-mode receiver, binds the helper's log
 * service and launches the view model's ping, signal and reset routines. onDestroy undoes those
 * registrations and the binding. onResume relaunches the routines into stored jobs that onPause
 * cancels, while onStop and a back press cancel the running detection. The receiver and the
 * service connection call back into onAirplaneModeChanged and onLogServiceConnected, and a back
 * press may show the interstitial loaded by prepareScreen before leaving.
 */
package com.welnorix.tools.detection

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Messenger
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.welnorix.geniex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.constraints.ConnectivityCallback
import app.device.telemetry.DispatchHandler
import app.detection.ConnectionStatusViewModel
import app.diagnostic.ui.NetworkScreen
import app.overlay.EventTracker
import com.welnorix.tools.common.ToolComponents as CommonComponents
import app.util3.StringResources
import app.boost.ToolAdLoader
import app.traffic.ConfigEntry
import app.home.MmkvStore
import ads.reward.AdLauncher

class DetectionMainActivity : ComponentActivity() {
    /**
     * Obtained through viewModels, so the same instance survives configuration changes and is what
     * NetworkScreen and getDetector work with.
     */
    val viewModel by viewModels<ConnectionStatusViewModel>()
    /**
     * Each dialog flag is Compose state, so renderDialogs recomposes when it changes; the private
     * setter keeps writes inside this activity.
     */
    var showWifiDialog by mutableStateOf(false)
        private set
    /**
     * This job and the next three are started in onResume and cancelled in onPause; each resume
     * overwrites them with new jobs.
     */
    private var statusJobPing: Job? = null
    var showAmDialog by mutableStateOf(false)
        private set
    private var statusJobSignal: Job? = null
    var showWifiInterruptDialog by mutableStateOf(false)
        private set
    private var statusJobReset: Job? = null
    var showAmInterruptDialog by mutableStateOf(false)
        private set
    private var statusJobRefresh: Job? = null
    var showFirstDialog by mutableStateOf(false)
        private set
    /**
     * The interstitial returned by ToolAdLoader in prepareScreen; it stays null until that load
     * returns and is passed to AdLauncher as it stands on a back press.
     */
    private var confirmCallback: ConfigEntry? = null
    /**
     * Read from the launching intent in onCreate; when true, a back press goes through AdLauncher
     * before leaving.
     */
    private var needShowAd = false
    private val tfAirPlanModeReceiver: BroadcastReceiver = DetectionAirplaneReceiver(this)
    private val networkCallback = ConnectivityCallback(4, this)
    private var manoMessenger: Messenger? = null
    /**
     * Its handler uses the main looper, so messages delivered to this messenger are handled on the
     * main thread.
     */
    private val tfMessenger = Messenger(
        DispatchHandler(this, Looper.getMainLooper(), 5)
    )
    private val serviceConnection: ServiceConnection = DetectionServiceConnection(this)
    private val tfOnBackPressedCallback = DetectionBackPressCallback(this)

    /**
     * The start of the screen: the tools' interstitial ad that a back press shows, and the
     * first-use notice until it has been shown once ("tb_firstDialog").
     */
    private suspend fun prepareScreen() {
        // loadInterstitial suspends, so the first-use check below runs only after the load
        // returns.
        confirmCallback = ToolAdLoader.loadInterstitial()
        // A missing key reads as false, so on a fresh store the notice is raised; renderDialogs
        // writes true once it is drawn.
        if (!MmkvStore.getInstance().store.getBoolean("tb_firstDialog", false)) {
            showFirstDialog = true
        }
    }

    /** The state of the network check that the helper's log agent reports to (its replies stamp its times and phase). */
    fun getDetector(): ConnectionStatusViewModel = viewModel

    /** The helper's log service, while it is bound. */
    val serviceMessenger: Messenger?
        get() = manoMessenger

    /** Called by [DetectionServiceConnection] when the log service binds (null when it goes away). */
    fun onLogServiceConnected(messenger: Messenger?) {
        // Stored as given, so a null on disconnect makes serviceMessenger null again.
        manoMessenger = messenger
    }

    /** Called by [DetectionAirplaneReceiver]: airplane mode stops a running check and says so. */
    fun onAirplaneModeChanged(on: Boolean) {
        // Only turning airplane mode on during a running check acts; on=false, or on=true while
        // idle, changes nothing.
        if (on && viewModel.checking) {
            viewModel.stopDetection()
            showAmInterruptDialog = true
        }
    }

    override fun attachBaseContext(base: Context) {
        // Font scale is reset on the base context's resources before super attaches it, and
        // getResources repeats this on every call so resources fetched later go through it too.
        try {
            StringResources.resetFontScale(base.resources)
            super.attachBaseContext(base)
        } catch (e: Throwable) {
        }
    }

    override fun getResources(): Resources {
        val cur = super.getResources()
        StringResources.resetFontScale(cur)
        return cur
    }

    @Composable
    fun renderDialogs() {
        // The dialogs are independent ifs, so several flags set together draw several dialogs;
        // every callback passed to them only clears that dialog's own flag.
        if (showWifiDialog) {
            CommonComponents.ShowConfirmDialog(
                {
                    showWifiDialog = false
                }, stringResource(R.string.confirm_notice_title),
                stringResource(R.string.tb_wifi_tips), stringResource(R.string.tb_go_setting),
                stringResource(R.string.action_cancel), {
                    showWifiDialog = false
                }, {
                    showWifiDialog = false
                }
            )
        }
        if (showAmDialog) {
            CommonComponents.ShowConfirmDialog(
                {
                    showAmDialog = false
                }, stringResource(R.string.confirm_notice_title),
                stringResource(R.string.tb_am_tips), stringResource(R.string.tb_go_setting),
                stringResource(R.string.action_cancel), {
                    showAmDialog = false
                }, {
                    showAmDialog = false
                }
            )
        }
        if (showWifiInterruptDialog) {
            CommonComponents.ShowConfirmDialog(
                {
                    showWifiInterruptDialog = false
                }, stringResource(R.string.confirm_notice_title),
                stringResource(R.string.tb_wifi_interrupt_tips), stringResource(R.string.tb_go_setting),
                stringResource(R.string.tb_quit), {
                    showWifiInterruptDialog = false
                }, {
                    showWifiInterruptDialog = false
                }
            )
        }
        if (showAmInterruptDialog) {
            CommonComponents.ShowConfirmDialog(
                {
                    showAmInterruptDialog = false
                }, stringResource(R.string.confirm_notice_title),
                stringResource(R.string.tb_am_interrupt_tips), stringResource(R.string.tb_go_setting),
                stringResource(R.string.tb_quit), {
                    showAmInterruptDialog = false
                }, {
                    showAmInterruptDialog = false
                }
            )
        }
        if (showFirstDialog) {
            viewModel
            // The flag is stored as soon as the notice is composed, not when it is dismissed, so
            // prepareScreen will not raise it on later starts.
            MmkvStore.getInstance().store.putBoolean("tb_firstDialog", true)
            CommonComponents.ShowConfirmDialog(
                {
                    showFirstDialog = false
                }, stringResource(R.string.confirm_notice_title),
                stringResource(R.string.tb_first_tips), stringResource(R.string.tb_get_it),
                null, {
                    showFirstDialog = false
                }, {
                    showFirstDialog = false
                }
            )
        }
    }

    override fun onBackPressed() {
        // Detection is cancelled and stopped before any ad, so the check does not keep running
        // behind it.
        viewModel.detectJob?.cancel()
        viewModel.stopDetection()
        if (needShowAd) {
            // Leave the screen only after the ad has been handled
            AdLauncher.showAd(this, lifecycleScope, confirmCallback) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and before any content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.maxLogSize = 20971520L
        Log.d("NetTool.MainViewModel", "resolveIntent: copy maxLogSize:20971520")
        Log.d("NetTool.MainViewModel", "resolveIntent: copy logEnable:false")
        Log.d("NetTool.MainViewModel", "resolveIntent: copy logType:0")
        // renderDialogs is composed after NetworkScreen within the same content and reads the
        // dialog flags declared above.
        setContent {
            NetworkScreen(this, viewModel)
            renderDialogs()
        }
        val connectivityManager =
            applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Registration errors are swallowed, leaving the screen without network updates instead of
        // failing onCreate.
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: Throwable) {
        }
        // These coroutines are not stored, so onPause does not cancel them; they end when their
        // routine finishes or when lifecycleScope is cancelled at destroy.
        lifecycleScope.launch {
            viewModel.checkPing()
        }
        try {
            val action = Intent(Intent.ACTION_MAIN)
            action.component = ComponentName(
                "com.skyroam.silverhelper",
                "com.skyroam.silverhelper.logagent.service.LogService"
            )
            // BIND_AUTO_CREATE creates the service if it is not running; if binding throws, the
            // screen carries on and serviceMessenger stays null.
            bindService(action, serviceConnection, BIND_AUTO_CREATE)
        } catch (e: Exception) {
        }
        lifecycleScope.launch {
            viewModel.checkSignal()
        }
        lifecycleScope.launch {
            viewModel.checkPing()
        }
        lifecycleScope.launch {
            viewModel.checkSignal()
        }
        lifecycleScope.launch {
            viewModel.reset()
        }
        // From API 33 registerReceiver takes a flags argument, so the three-argument form is used
        // there and the older form below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                tfAirPlanModeReceiver,
                IntentFilter("android.intent.action.AIRPLANE_MODE"),
                2
            )
        } else {
            registerReceiver(
                tfAirPlanModeReceiver,
                IntentFilter("android.intent.action.AIRPLANE_MODE")
            )
        }
        // Defaults to true, so a launch without the extra shows the ad on back.
        needShowAd = intent.getBooleanExtra("ad", true)
        lifecycleScope.launch {
            prepareScreen()
        }
        EventTracker.trackPageShow("Tool_network")
    }

    override fun onDestroy() {
        val connectivityManager =
            applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // Unregister and unbind errors are swallowed, such as when registration or binding
            // failed in onCreate.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Throwable) {
        }
        // Clears the shared AdLauncher callback before the activity goes away.
        AdLauncher.callback = null
        try {
            unbindService(serviceConnection)
        } catch (e: Throwable) {
        }
        // Pairs with the registration in onCreate; unlike the calls above, this one is not wrapped
        // in a try.
        unregisterReceiver(tfAirPlanModeReceiver)
        EventTracker.trackPageLeave("Tool_network")
        super.onDestroy()
    }

    override fun onPause() {
        // Only the four resume jobs are cancelled here; the detection job is cancelled in onStop.
        statusJobPing?.cancel()
        statusJobSignal?.cancel()
        statusJobReset?.cancel()
        statusJobRefresh?.cancel()
        // Clears keep-screen-on on the window's decor view, so the screen may turn off while the
        // activity is paused.
        window?.decorView?.keepScreenOn = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches fresh ping, signal and reset routines and keeps their jobs for
        // onPause to cancel.
        statusJobPing = lifecycleScope.launch { viewModel.checkPing() }
        statusJobSignal = lifecycleScope.launch { viewModel.checkSignal() }
        statusJobReset = lifecycleScope.launch { viewModel.reset() }
        statusJobRefresh = lifecycleScope.launch { viewModel.checkPing() }
    }

    override fun onStop() {
        // Cancels only the detection job; stopDetection is not called here, unlike on a back
        // press.
        viewModel.detectJob?.cancel()
        super.onStop()
    }
}
