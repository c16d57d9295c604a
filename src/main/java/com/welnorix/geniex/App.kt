/*
 * Sets up the app process at launch and then follows the app's activities to switch between
 * foreground and background behaviour. onCreate runs first: it sets the shared instance, moves old
 * SharedPreferences data into MMKV once, starts analytics, and wires SimController's messenger
 * thread. It then applies the night mode and registers each moduleRegistry path with ARouter, and
 * only after that registers itself for activity lifecycle callbacks. The callbacks keep a started
 * count, a created count and a weak reference to the resumed activity. The started count
 * re-registers the default-network callback when the app returns to the foreground; when the last
 * activity stops it unregisters the callback and starts FloatingWindowService. The many flags and
 * accessors below are shared state that screens read and reset through the companion's instance.
 */
package com.welnorix.geniex

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.balance.MultiScreenSuspendLambda
import app.velmevia.api.VelmeviaApi
import app.home.MmkvStore
import app.home.VsimEventListener
import app.overlay.DialogGuard
import app.overlay.EventTracker
import app.overlay.Logger2 as Logger
import app.overlay.NetworkState
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mmkv.MMKV
import com.welnorix.balance.BalancePayActivity
import com.welnorix.balance.UnfreezeBalActivity
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.balance.history.BalanceHistroyActivity
import com.welnorix.balance.recharge.BalanceRechargeActivity
import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.balance.setPass.SetPayPassActivity
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.account.AccountActivity
import com.welnorix.geniex.account.AccountDeletionActivity
import com.welnorix.geniex.account.AccountSecurityActivity
import com.welnorix.geniex.account.CaptchaActivity2
import com.welnorix.geniex.account.LoginActivity
import com.welnorix.geniex.account.LoginActivity3
import com.welnorix.geniex.account.NINActivity2
import com.welnorix.geniex.account.NickActivity
import com.welnorix.geniex.account.ResetPasswordActivity
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.asset.AssetsActivity as AssetsActivity2
import com.welnorix.geniex.asset.HistoryActivity as HistoryActivity2
import com.welnorix.geniex.core.api.response.RecommendConfig
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.floating.FloatingWindowService
import com.welnorix.geniex.settings.AboutActivity
import com.welnorix.geniex.settings.EmptyActivity
import com.welnorix.geniex.settings.MessageActivity
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.geniex.settings.SimActivity
import com.welnorix.geniex.settings.ThemeActivity
import com.welnorix.geniex.stats.NetStatsActivity
import com.welnorix.geniex.vsim.event.VSimState
import com.welnorix.geniex.vsim.VsimManager
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.geniex.widget.BottomSheet
import com.welnorix.velmevia.activities.ActivityDetailedActivity
import com.welnorix.velmevia.activities.ActivityListActivity
import com.welnorix.velmevia.code.RedeemActivity
import com.welnorix.velmevia.code.RedeemResultActivity
import com.welnorix.velmevia.coupon.ApplicableSkuListActivity
import com.welnorix.velmevia.coupon.FreeCouponActivity
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.order.OrderActivity
import com.welnorix.velmevia.order.OrderDetailActivity
import com.welnorix.velmevia.pay.PayActivity
import com.welnorix.velmevia.pay.PayResultActivity
import com.welnorix.velmevia.pay.QrCodeActivity
import com.welnorix.tools.boost.BoostMainActivity
import com.welnorix.tools.ixnolix.IxnoLixMainActivity
import com.welnorix.tools.detection.DetectionMainActivity
import com.welnorix.tools.netspeed.NetSpeedActivity
import com.welnorix.tools.powersave.PowerSaveActivity
import app.download.DownloadRegistry
import app.download.DownloadRequest
import downloader.DownloadManager
import downloader.FailedState
import downloader.FinishedState
import downloader.InstallingState
import install.InstallCallback
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messenger.ReplyHandler
import app.device.telemetry.SimController
import org.json.JSONObject
import process.WindowAttributesHelper
import app.support.SupportNavigator
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import router.WindowServiceHandle
import sdk.SdkLauncher
import sdkconfig.SdkConfig
import sdkconfig.SdkOptions
import app.support2.ToastUtils2 as ToastUtils
import app.util3.DialogBuilders as DialogFactory
import app.util3.PointExchangeScreens as SystemUtils

/**
 * App 入口类
 */
open class App : Application(), Application.ActivityLifecycleCallbacks, SingletonImageLoader.Factory {
    /**
     * True when the process name equals the package name. initOnProcess sets it, and onCreate,
     * onActivityDestroyed and onTerminate do their main-process-only work based on it.
     */
    var isMainProcess: Boolean = true
    /**
     * Set in onCreate and cleared at the end of every onActivityStarted. This way the floating
     * window is dismissed and stopped only on later returns to the foreground, not on the cold
     * start.
     */
    var startupPending: Boolean = false

    /**
     * Held weakly so the application does not keep a destroyed activity alive. It is written on
     * resume and cleared on pause.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Counts activities between onStart and onStop; 0 means the app is in the background.
     */
    private var startedActivityCount = 0
    /**
     * Counts activities between onCreate and onDestroy; it is 0 before the first activity exists
     * and after the last one is destroyed.
     */
    var createdActivityCount = 0

    /**
     * Null once the resumed activity has paused or been garbage collected.
     */
    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    /**
     * Compares the state string written by launchBackgroundTask; it is false while vsimState is
     * still null.
     */
    val isUsingNormalVsim: Boolean
        get() = vsimState?.vsimState == "USING_NORMAL"

    /**
     * Filled from SimController.queryVSimState on an IO coroutine, so it stays null until the
     * first query returns.
     */
    var vsimState: VSimState? = null

    /**
     * While true, onActivityStarted takes its foreground branch even when activities are already
     * started. restart sets it.
     */
    var restarting = false

    var pendingRestore: Boolean = false

    var wasStarted = false
    /**
     * Set to true only in onActivityStarted's foreground branch; nothing in this class sets it
     * back to false.
     */
    var resumed: Boolean = false
        private set

    /**
     * Filled in onCreate in the main process only. It stays empty in other processes and when
     * neither the system property nor MMKV holds an id.
     */
    var distinctId = ""

    /**
     * Read in onActivityPostCreated to choose each activity's orientation.
     */
    private var isTablet: Boolean = false

    /**
     * Reads a resource boolean, so the answer follows the qualifiers of the current configuration.
     */
    fun isLargeScreen(): Boolean = resources.getBoolean(R.bool.isLarge)

    /**
     * Held weakly. onActivityStarted and onActivityPreCreated cast what it holds to
     * FloatingWindowService to dismiss its floating button and ball.
     */
    var floatingServiceRef: WeakReference<WindowServiceHandle>? = null

    /**
     * Created together with the application. onCreate puts it first in SimController's dispatcher
     * listeners and onTerminate removes it.
     */
    private val messageListener = VsimEventListener(this)

    /**
     * A count above 0 means at least one activity is started.
     */
    fun hasStartedActivities(): Boolean = startedActivityCount > 0

    /**
     * Any exception from the API call becomes a null result, so callers only need to handle null.
     */
    suspend fun fetchRecommendConfig(type: String): RecommendConfig? =
        runCatching { VelmeviaApi.getRecommendConfig(type) }.getOrNull()

    /**
     * Sets the companion instance before anything else in onCreate, so code started from onCreate
     * can already use App.instance.
     */
    fun initOnProcess() {
        super.onCreate()
        instance = this
        try {
            ARouter.init(this)
            isMainProcess = Application.getProcessName() == this.packageName
            if (isMainProcess.not()) {
                // Secondary processes get only this window attribute setup, and onCreate skips its
                // main-process work for them.
                WindowAttributesHelper.initSubProcess()
            }
        } catch (e: Throwable) {
            // Errors from router setup or the process check are logged and not rethrown.
            Logger.error("demo", "arouter", e)
        }
    }

    /**
     * Every resource lookup through the application passes through here, so the font scale is
     * reset on each call, not just once.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        SystemUtils.resetFontScale(resources)
        return resources
    }

    /**
     * 36 dp when the resources are flagged as large, otherwise 0.
     */
    fun getLargeScreenOffset(): Float {
        val offset = if (isLargeScreen()) 36F else 0F
        return offset
    }

    /** The screens' side padding in dp: 16, plus the large-screen offset. */
    fun getHorizontalPadding(): Float = app.util3.ScreenSpec.horizontalPadding().value

    /** The SIM settings apply only to this app's vsim client; client 2 is not this app's. */
    fun isSimSettingsHidden(): Boolean = NetworkState.getVsimClient() == 2

    //主要执行在dialog 中触发顶层dialog弹起显示，用于弹出安装download,installing的提示
    fun showInstallDialog(
        event: NotifyEvent,
        url: String?
    ): Boolean {
        // A non-null url means an app install is offered; a null url only reports whether the
        // event carried an error.
        if (url != null) {
            val activity = currentActivity
            val appId = event.appId
            val title = event.title
            val img = event.desc
            val onInstall: () -> Unit = {}
            // Without a live foreground activity there is nothing to show the dialog or toast on,
            // so false tells the caller nothing was shown.
            if (activity == null || activity.isFinishing) return false
            val manager = DownloadManager
            // The install callback is set before any download can start from this dialog.
            manager.callback = InstallCallback
            // The existing registry task decides the case. An unfinished task with status
            // InstallingState gives 2; one still downloading gives 1. A missing, finished or
            // failed task gives 0, which lets the dialog offer the install again.
            val existing = DownloadRegistry.tasks[appId] as DownloadRequest?
            // 0: not downloading, 1: downloading, 2: installing
            val progress = if (existing != null && !existing.isFinished() &&
                existing.status !is FailedState && existing.status !is FinishedState
            ) {
                if (existing.status is InstallingState) 2 else 1
            } else {
                0
            }
            if (progress <= 0) {
                // Only case 0 builds the confirm dialog: the install button starts the download
                // with the event's app id and title, and cancel just dismisses.
                val dialog = DialogFactory.create(activity)
                dialog.setTitle(title)
                dialog.setMessage(R.string.install_comform_message)
                dialog.addButton(R.string.action_install, DialogInterface.OnClickListener { _, _ ->
                    manager.download(url, appId, title, onInstall)
                })
                dialog.addButton(R.string.action_cancel, DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
                // The layout is inflated with the dialog's context so it takes the dialog's theme.
                val view = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_install, null)
                // The event's desc is loaded as the icon image, with the default app icon shown
                // while loading and on failure.
                view.findViewById<ImageView>(R.id.icon)?.load(img) {
                    placeholder(R.drawable.ic_default_app)
                    error(R.drawable.ic_default_app)
                }
                val sizeView = view.findViewById<TextView>(R.id.size)
                // The task is created here to learn the download size for the dialog; the download
                // itself starts from the install button.
                val task = manager.createTask("home", "home", url, true, "", appId, title, 0, true, false, "")
                val showSize: (Long) -> Unit = { size ->
                    sizeView?.let { it.text = Formatter.formatFileSize(it.context, size) }
                }
                val size = task.totalSize
                // A known size is shown at once; 0 or less means the size must be fetched first.
                if (size > 0L) {
                    showSize(size)
                } else {
                    // the callback is kept until the fetch completes, so the size is always written back
                    GlobalScope.launch(Dispatchers.IO) {
                        // fetchSize blocks, so it runs on IO. The result is posted back on the
                        // main thread because it writes to a view.
                        val length = task.fetchSize()
                        withContext(Dispatchers.Main) {
                            showSize(length)
                        }
                    }
                }
                dialog.setView(view)
                // Returning true tells the caller a dialog was shown.
                dialog.show()
                return true
            }
            // In case 1 or 2, a toast says the app is downloading (1) or installing (2) instead of
            // opening a second dialog. Any failure while showing it is ignored, and the method
            // still returns true.
            try {
                val message = if (progress > 1) R.string.installing else R.string.install_downloading
                ToastUtils.check()
                val text: CharSequence = try {
                    // If the string resource cannot be found, the toast falls back to the resource
                    // id as its text.
                    ToastUtils.context.resources.getText(message)
                } catch (e: Resources.NotFoundException) {
                    message.toString()
                }
                ToastUtils.show(text)
            } catch (e: Throwable) {
            }
        } else {
            val topActivity = this@App.currentActivity
            if (topActivity == null || topActivity.isFinishing) return false
            val errCode = event.errorCode
            // A non-zero error code counts as handled and returns true; null or 0 returns false.
            if (errCode != null && errCode != 0L) {
                return true
            }

            return false
        }
        return true
    }

    //主要执行一些耗时的操作，以不影响ui线程
    fun launchBackgroundTask() {
        // The vSIM state query runs off the main thread, and vsimState is written from the IO
        // thread when it returns.
        GlobalScope.launch(Dispatchers.IO) {
            vsimState = SimController.queryVSimState()
        }
    }

    /**
     * Activity life cycle
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // onActivityPreCreated reads this count before the increment, so there a 0 means the first
        // activity.
        createdActivityCount++
    }

    override fun onActivityStarted(activity: Activity) {
        // Entered on the first start from the background (count 0), or on any start after restart.
        // It marks a restore as pending and the app as resumed, then counts the activity.
        if (restarting || startedActivityCount == 0) {
            pendingRestore = true
            resumed = true
            startedActivityCount++

            if (hasStartedActivities()) {
                val context = applicationContext
                try {
                    // The current network is cleared first so that the new registration fills it
                    // in again.
                    NetworkState.currentNetwork = null
                    Logger.debug("network", "register callback")
                    val connectivityManager = context.applicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.registerDefaultNetworkCallback(NetworkState.callback)
                } catch (e: Throwable) {
                    Logger.error("network", "register callback", e)
                }
                // Skipped on the cold start, while startupPending is still true from onCreate. On
                // a return to the foreground, the floating button and ball are dismissed and the
                // service is stopped. Errors from the dismiss are ignored so the stop still runs.
                if (startupPending.not()) {
                    try {
                        val handle = floatingServiceRef?.get()
                        if (handle != null) {
                            val service = handle as FloatingWindowService
                            service.floatingButton?.dismiss()
                            service.floatingBall?.dismiss(false)
                        }
                    } catch (e: Throwable) {

                    }
                    // During automated monkey test runs the floating service is neither stopped
                    // here nor started in onActivityStopped.
                    if (!ActivityManager.isUserAMonkey()) {
                        GlobalScope.launch(Dispatchers.IO) {
                            FloatingWindowService.stop(instance)
                        }
                    }
                }
            }
        } else {
            startedActivityCount++
        }
        // Cleared on every start, so only the first start after onCreate counts as the cold start.
        startupPending = false
        WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // The last resumed activity wins; this is what currentActivity and all its aliases return.
        currentActivityRef = WeakReference(activity)
        WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // A pause of any activity other than the recorded one leaves the reference as it is.
        if (activity == currentActivityRef?.get()) {
            currentActivityRef = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Matches the increment in onActivityStarted; the counting relies on each stop following a
        // start.
        startedActivityCount--
        if (!hasStartedActivities()) {
            val context = applicationContext
            try {
                // NetworkState is reset to disconnected before the callback is unregistered. Code
                // that reads it later sees no network until the callback reports again after the
                // next foreground start.
                NetworkState.currentNetwork = null
                NetworkState.isConnected = false
                NetworkState.isValidated = false
                Logger.debug("network", "unRegister callback")
                val connectivityManager = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(NetworkState.callback)
            } catch (e: Throwable) {
                Logger.error("network", "unRegister callback", e)
            }
            if (!ActivityManager.isUserAMonkey()) {
                GlobalScope.launch(Dispatchers.IO) {
                    // The floating window takes over in the background, started with the activity
                    // that stopped last.
                    FloatingWindowService.start(this@App, activity)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivityCount--
        if (createdActivityCount <= 0 && isMainProcess) {
            DialogGuard.active.set(false)
            DialogGuard.records.clear()
            DialogGuard.cachedViews.clear()
            DialogGuard.cachedDialogs.clear()
            DialogGuard.sequence.set(0)
        }
    }

    /**
     * Runs before onActivityCreated, so a count of 0 means the first activity is being created.
     * The floating window is dismissed so it does not overlap the new screen; errors from that are
     * ignored.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (createdActivityCount == 0) {
            try {
                val handle = floatingServiceRef?.get()
                if (handle != null) {
                    val service = handle as FloatingWindowService
                    service.floatingButton?.dismiss()
                    service.floatingBall?.dismiss(false)
                }
            } catch (e: Throwable) {

            }
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        // tablets follow the sensor, phones keep the current orientation
        activity.requestedOrientation =
            if (isTablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_LOCKED

        // Autofill skips the whole window content of every activity.
        activity.window.decorView.setImportantForAutofill(android.view.View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
    }

    /**
     * The order matters. initOnProcess must run first to set instance and isMainProcess. The
     * lifecycle callbacks are registered last, after the routes and isTablet are set, so the first
     * activity already sees both.
     */
    override fun onCreate() {
        initOnProcess()
        startupPending = true
        if (isMainProcess) {
            // MMKV must be initialised before MmkvStore is read on the next line.
            MMKV.initialize(this)
            val lastVersion = MmkvStore.instance.getInt("last_version", 0)
            // A stored last_version of 0 means MMKV holds no version yet. The old preferences are
            // migrated only if they contain guide_home or last_version, so a fresh install skips
            // the migration.
            if (lastVersion == 0) {
                val config = getSharedPreferences("config", Context.MODE_PRIVATE)
                if (config.contains("guide_home") || config.contains("last_version")) {
                    // The config file is imported as it is and then cleared, so the import runs
                    // only once.
                    MmkvStore.instance.mmkv.importFromSharedPreferences(config)
                    config.edit().clear().apply()
                    // The profile keys are copied one by one under a "u_" prefix, for example
                    // "sid" becomes "u_sid". Missing strings become empty strings and missing
                    // booleans become false, and the profile file is cleared afterwards.
                    val profile = getSharedPreferences("profile", Context.MODE_PRIVATE)
                    MmkvStore.instance.putString("u_app_id",
                        profile.getString("app_id", "") ?: "")
                    MmkvStore.instance.putString("u_sid",
                        profile.getString("sid", "") ?: "")
                    MmkvStore.instance.putString("u_skyroamId",
                        profile.getString("skyroamId", "") ?: "")
                    MmkvStore.instance.putString("u_skey",
                        profile.getString("skey", "") ?: "")
                    MmkvStore.instance
                        .putString("u_session_id", profile.getString("session_id", "") ?: "")
                    MmkvStore.instance.putString("u_account",
                        profile.getString("account",
                            "") ?: "")
                    MmkvStore.instance.putString("u_type",
                        profile.getString("type", "") ?: "")
                    MmkvStore.instance.putString("u_nickname",
                        profile.getString("nickname",
                            "") ?: "")
                    MmkvStore.instance.putString("u_country",
                        profile.getString("country",
                            "") ?: "")
                    MmkvStore.instance.putString("u_currency",
                        profile.getString("currency",
                            "") ?: "")
                    MmkvStore.instance.putString("u_locale",
                        profile.getString("locale",
                            "") ?: "")
                    MmkvStore.instance.mmkv.encode("u_already_kyc",
                        profile.getBoolean("already_kyc", false))
                    MmkvStore.instance.mmkv.encode("u_imei_account",
                        profile.getBoolean("imei_account", false))
                    MmkvStore.instance.mmkv.encode("u_phone_account",
                        profile.getBoolean("phone_account", false))
                    MmkvStore.instance.putString("u_avatar",
                        profile.getString("avatar",
                            "") ?: "")
                    MmkvStore.instance.putString("u_first_name",
                        profile.getString("first_name",
                            "") ?: "")
                    MmkvStore.instance.putString("u_middle_name",
                        profile.getString("middle_name",
                            "") ?: "")
                    MmkvStore.instance.putString("u_last_name",
                        profile.getString("last_name", "") ?: "")
                    MmkvStore.instance.mmkv.encode("u_sex", profile.getBoolean("sex", false))
                    MmkvStore.instance.putString("u_nin",
                        profile.getString("nin", "") ?: "")
                    MmkvStore.instance.putString("u_mcc",
                        profile.getString("mcc", "") ?: "")
                    MmkvStore.instance.putString("u_cc",
                        profile.getString("cc", "") ?: "")
                    MmkvStore.instance.putString("u_phone",
                        profile.getString("phone", "") ?: "")
                    MmkvStore.instance.putString("u_source",
                        profile.getString("source",
                            "") ?: "")
                    profile.edit().clear().apply()
                }
            }
            // The version number is stored on each start where the stored one differs; putInt
            // takes the value first and the key second.
            if (lastVersion != 7180) {
                MmkvStore.instance.putInt(7180,
                    "last_version")
            }

            // The system property takes precedence; the id stored in MMKV under last_distinct is
            // used only when the property is empty.
            distinctId = SystemUtils.getSystemProperty("sys.skyroam.did")
            if (TextUtils.isEmpty(distinctId)) {
                distinctId =
                    MmkvStore.instance
                        .getString("last_distinct")
            }

            val tracker = EventTracker
            val id = distinctId
            // The dynamic super properties add an empty JSON object to each event.
            val superProperties = SensorsDataDynamicSuperProperties { JSONObject() }
            // The default project is chosen when the address property starts with "gx-api-"
            // (case-sensitive, since ignoreCase is false) or when the tracker is in debug mode;
            // otherwise the production project is used.
            val serverUrl = if (SystemUtils.getSystemProperty("sys.skyroam.address.simo").startsWith("gx-api-", false) || tracker.debug) {
                "https://data-api.example/sa?project=default"
            } else {
                "https://data-api.example/sa?project=production"
            }
            val options = SAConfigOptions(serverUrl)
            // app start and app end
            options.setAutoTrackEventType(3)
            options.enableJavaScriptBridge(false)
            options.enableTrackAppCrash()
            // Started with the application context before identify and the profile calls, which
            // all go through sharedInstance.
            SensorsDataAPI.startWithConfigOptions(applicationContext, options)
            // identify runs only when an id is known and the SDK holds a different one, so a
            // repeated start does not identify the user again.
            if (!TextUtils.isEmpty(id) && SensorsDataAPI.sharedInstance().distinctId != id) {
                SensorsDataAPI.sharedInstance().identify(id)
            }
            SensorsDataAPI.sharedInstance().profileSetOnce("install_source", "palmStore")
            Logger.log("channel is " + "palmStore")
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(superProperties)

            // The listener is inserted at index 0 so it is called before any listeners already in
            // the dispatcher.
            val listener = messageListener
            val connectTask = Runnable { SimController.connect(this) }
            val controller = SimController
            controller.context = applicationContext.applicationContext
            controller.dispatcher.listeners.add(0, listener)
            // The thread is started before its looper is used. The handler then posts connect to
            // that thread, so SimController.connect runs off the main thread, and the reply
            // handler shares the same looper and starts with lastState -1.
            controller.thread = HandlerThread("messenger").also { it.start() }
            controller.handler = Handler(controller.thread.looper).also { it.post(connectTask) }
            controller.replyHandler = ReplyHandler(controller.thread.looper).also { it.lastState = -1 }
            // The push pull job (PushService) starts with the main process; its alarms and network callback bring it back.
            try {
                // A failure to start the service is logged and does not stop onCreate.
                startService(android.content.Intent(this, com.welnorix.push.PushService::class.java))
            } catch (e: Throwable) {
                Logger.error("PushService", "start", e)
            }
            // The ad id and the FCM token, once per start (MultiScreenSuspendLambda 22).
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(Dispatchers.IO, block = MultiScreenSuspendLambda(this, null, 22) as suspend CoroutineScope.() -> Unit)
        }
        // dark mode
        val darkMode = MmkvStore.instance.getInt("dark_mode", 0)
        // Runs in every process. When no mode is stored and the oobe_country property equals "NG",
        // mode 1 is stored and night mode is forced: through UiModeManager on Android 12 and
        // later, and through AppCompat on all versions. Because 1 is now stored, later starts take
        // the other branch.
        if (darkMode == 0 && SystemUtils.getSystemProperty("persist.sys.oobe_country") == "NG") {
            MmkvStore.instance.putInt(1,
                "dark_mode")
            val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {

            // Below Android 12 the stored mode is applied through AppCompat: 1 means night, 2
            // means day, and any other value leaves the default. From Android 12 on, nothing is
            // applied here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                when (darkMode) {
                    1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }

        // SupportNavigator receives the application and the same path map that ARouter is given
        // below.
        SupportNavigator.application = this
        // The map is the one built at construction, so it is already filled when onCreate reads
        // it.
        SupportNavigator.routes = moduleRegistry
        // ARouter's paths open the same classes: one route group per first path segment.
        moduleRegistry.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                entries.forEach { (path, cls) -> atlas[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, group, -1, Int.MIN_VALUE) }
            })
        }

        // Read from the ro.product.type system property; "tablet" lets activities follow the
        // sensor in onActivityPostCreated.
        isTablet = SystemUtils.getSystemProperty("ro.product.type") == "tablet"

        registerActivityLifecycleCallbacks(this)

        // Errors from starting the SDK are ignored, so onCreate finishes either way.
        try {
            val options = SdkOptions()
            SdkLauncher.start(this, SdkConfig(options))
        } catch (e: Throwable) {
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so on devices the listener removal
     * below does not run.
     */
    override fun onTerminate() {
        if (isMainProcess) {
            SimController.dispatcher.listeners.remove(messageListener)
        }
        // Undoes the registration made near the end of onCreate.
        unregisterActivityLifecycleCallbacks(this)
        super.onTerminate()
    }

    /**
     * Any exception from the base call is swallowed.
     */
    override fun onTrimMemory(level: Int) {
        try {
            super.onTrimMemory(level)
        } catch (e: Throwable) {
        }
    }

    /**
     * The loader is built on the application rather than the passed context, so it lives as long
     * as the process; Coil asks this factory once for its singleton loader.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                // From Android 9 the ImageDecoder-based decoder plays animated images; on older
                // versions GifDecoder handles GIFs only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                // Network images are fetched through OkHttp.
                add(coil3.network.okhttp.OkHttpNetworkFetcherFactory())
            }
            .build()
    }

    /**
     * Property initialisers run when App is constructed, so this map is ready before onCreate uses
     * it. Each key must start with "/" followed by a group name. For example, onCreate splits
     * "/account/login" into "", "account" and "login" and files the path under "account". A key
     * without a leading slash has no second part, and the split would throw.
     */
    val moduleRegistry: Map<String, Class<*>> = mapOf(
        "/app/main" to MainActivity::class.java,
        "/app/bottomSheet" to BottomSheet::class.java,

        "/account/login" to LoginActivity3::class.java,
        "/account/login2" to LoginActivity::class.java,
        "/account/captcha" to CaptchaActivity2::class.java,
        "/account/password/change" to ResetPasswordActivity::class.java,
        "/account/my" to AccountActivity::class.java,
        "/account/nick" to NickActivity::class.java,
        "/account/nin" to NINActivity2::class.java,
        "/account/security" to AccountSecurityActivity::class.java,
        "/account/deletion" to AccountDeletionActivity::class.java,

        "/settings/about" to AboutActivity::class.java,
        "/settings/message" to MessageActivity::class.java,
        "/settings/set" to SetUpActivity::class.java,
        "/settings/empty" to EmptyActivity::class.java,
        "/settings/sim" to SimActivity::class.java,
        "/shop/web" to WebViewActivity::class.java,
        "/shop/asset" to AssetsActivity2::class.java,
        "/shop/asset/history" to HistoryActivity2::class.java,
        "/net/stats" to NetStatsActivity::class.java,
        "/settings/theme" to ThemeActivity::class.java,

        "/Advertise/point/list" to PointListActivity::class.java,

        "/Advertise/point/redeem/detail" to RedeemDetailActivity::class.java,
        "/Advertise/point/sku/detail" to PointSkuDetailActivity2::class.java,
        "/Advertise/rfh" to RedeemFreeTimeActivity::class.java,
        "/Advertise/exchange" to PointExchangeDetailActivity::class.java,
        "/Advertise/exchange/result" to PointExchangeResultActivity::class.java,
        "/Advertise/balance/rewardlist" to RewardListActivity::class.java,
        "/Advertise/reward/flow" to WatchAdRewardFlowActivity::class.java,
        "/Advertise/newUserReward" to com.welnorix.geniex.advertise.newUserReward.NewUserRewardActivity::class.java,

        "/balance/pay" to BalancePayActivity::class.java,
        "/balance/password/set" to SetPayPassActivity::class.java,
        "/balance/password/reset" to ResetPayPassActivity::class.java,
        "/balance/unfreeze" to UnfreezeBalActivity::class.java,
        "/balance/history" to BalanceHistroyActivity::class.java,
        "/balance/detail" to BalanceDetailsActivity::class.java,
        "/balance/transfer" to BalanceTransferActivity::class.java,
        "/balance/recharge" to BalanceRechargeActivity::class.java,
        "/balance/recharge/accumulate" to RechargeAccumulateActivity::class.java,

        "/gotti/redeem/code" to MyCouponActivity::class.java,
        "/gotti/order" to OrderActivity::class.java,
        "/gotti/order/detail" to OrderDetailActivity::class.java,
        "/gotti/activity/universal" to ActivityDetailedActivity::class.java,
        "/gotti/activity/list" to ActivityListActivity::class.java,
        "/gotti/redeem/detail" to RedeemActivity::class.java,
        "/gotti/redeem/result" to RedeemResultActivity::class.java,

        "/gotti/coupon/commodity" to ApplicableSkuListActivity::class.java,
        "/gotti/coupon/center" to FreeCouponActivity::class.java,
        "/gotti/pay" to PayActivity::class.java,
        "/gotti/pay/result" to PayResultActivity::class.java,
        "/gotti/pay/code" to QrCodeActivity::class.java,

        "/tool/boost" to BoostMainActivity::class.java,
        "/tool/cold" to IxnoLixMainActivity::class.java,
        "/tool/battery" to PowerSaveActivity::class.java,
        "/tool/speed" to NetSpeedActivity::class.java,
        "/tool/detect" to DetectionMainActivity::class.java,

        )


    /** Whether the vSIM can be started again: the helper service is bound and takes requests. */
    fun setup(): Boolean = VsimManager.instance.isReady()

    /**
     * Starts the vSIM again after a failed start; [allotRsim] asks the helper for a new SIM
     * profile. The next activity start is handled like a first one (see onActivityStarted).
     */
    fun restart(allotRsim: Boolean) {
        // Set before the connect starts and not cleared here, so every later start takes the
        // foreground branch of onActivityStarted.
        restarting = true
        GlobalScope.launch(Dispatchers.IO) {
            // The connect runs on an IO coroutine and the caller returns at once.
            VsimManager.instance.connect(allotRsim)
        }
    }

    /** Whether the app is laid out right to left (the intro guide mirrors its highlights). */
    fun isRtl(): Boolean = resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

    /** The resumed activity, or null while none is in the foreground. */
    fun currentActivity(): Activity? = currentActivity

    /**
     * Another name for currentActivity; null while no activity is resumed.
     */
    fun topActivity(): Activity? = currentActivity

    fun getTopActivity(): Activity? = currentActivity

    /** The resumed activity, or the application while none is shown. */
    fun currentContext(): Context = currentActivity ?: this

    /**
     * The getter calls currentContext(), so it is worked out again on every read.
     */
    val currentContext: Context
        get() = currentContext()

    fun topContext(): Context = currentContext()

    /** True while at least one activity is started (the app is in the foreground). */
    val isActive: Boolean
        /**
         * The JvmName keeps this getter from clashing with the isActive() function below, since
         * both would otherwise compile to isActive().
         */
        @JvmName("getIsActive") get() = hasStartedActivities()

    fun isActive(): Boolean = hasStartedActivities()

    /** A reward-flow link is ignored while the reward flow screen is already in front. */
    fun isRewardFlowBlocked(): Boolean =
        currentActivity is WatchAdRewardFlowActivity

    /** Set after a sign-in: screens that show account data reload on their next resume. */
    var needRefresh: Boolean = false

    /** Set after a sign-out: screens drop what they showed for the previous account. */
    var needReset: Boolean = false

    /** Set after a voucher was used in a payment: the shop reloads its lists. */
    var refreshRequired: Boolean = false

    /** Set when the mall tab must reload once it is shown again. */
    var mallRefreshPending: Boolean = false

    /** The mall tab's pending reload under the name the tab reads it by ([mallRefreshPending]). */
    var refreshRequested: Boolean
        get() = mallRefreshPending
        set(value) {
            // Writes through to mallRefreshPending, so both names always read the same value.
            mallRefreshPending = value
        }

    /** Set to let the mall tab skip its next reload on resume (the tab clears it when it does). */
    var skipNextRefresh: Boolean = false

    /** Set by the web page after a purchase or reward: the home tab reloads. */
    var refreshHome: Boolean = false

    /** Set once the home's award check has handled the voucher awards of this start. */
    var genuEvaluated: Boolean = false

    /** Set when the web page's free-data notice was answered (closed, bought or quit). */
    var handled: Boolean = false

    /** Queries the vSIM state again (the home's start-up checks call it once they are online). */
    fun refresh() = launchBackgroundTask()

    /** The push service works in the app's main process only. */
    val enabled: Boolean
        get() = isMainProcess

    /** True while no activity is started (the app is in the background). */
    val isBackground: Boolean
        get() = !hasStartedActivities()

    /** Whether the last vSIM start failed (the connecting dialogs then show the error). */
    fun hasError(): Boolean =
        vsimState?.vsimState == VSimState.START_EXCEPTION || vsimState?.vsimState == VSimState.TIMEOUT

    /** Whether the navigation bar shows on the resumed activity's window. */
    fun isNavigationBarVisible(): Boolean {
        // Returns false when no activity is resumed, or when it has no window or insets yet, for
        // example before its view is attached.
        val decorView = currentActivity?.window?.decorView ?: return false
        val insets = androidx.core.view.ViewCompat.getRootWindowInsets(decorView) ?: return false
        return insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
    }

    /** Asks Firebase Messaging for this install's token; [onFcmToken] keeps and reports it. */
    fun requestFcmToken() {
        // The listener is the onFcmToken property, which is created together with the App
        // instance.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(onFcmToken)
    }

    /** Once Firebase's task is complete: the token is kept under "fcm_token" and the device reported (StartupCoroutine 2). */
    val onFcmToken = com.google.android.gms.tasks.OnCompleteListener<String> { task ->
        GlobalScope.launch(block = app.startup.StartupCoroutine(task, null, 2))
    }

    companion object {

        /**
         * Set by initOnProcess at the start of onCreate; reading it earlier throws because it is
         * lateinit.
         */
        lateinit var instance: App
            private set

        /** The running application, for callers that ask for it by function. */
        @JvmName("requireInstance")
        fun getInstance(): App = instance
        const val defaultValue = 0
    }

}
