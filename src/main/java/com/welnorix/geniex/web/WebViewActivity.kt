package com.welnorix.geniex.web

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.balance.DialogClickHandler
import app.balance.MultiStepSuspendLambda
import app.balance.ObserverAdapter
import app.balance.SuspendTask2
import app.dialog.LoadingConfig
import app.ui.dialog.LoadingDialog
import app.inflate.WebAppBridge
import app.inflate.WebDialogClickListener
import app.inflate.WebViewChromeClient
import app.inflate.WebViewClickListener
import app.inflate.WebViewDownloadListener
import app.inflate.WebViewInsetsListener
import app.inflate.PageWebViewClient
import app.inflate.ViewStubInflater
import app.inflate.EmptyPageComposable
import app.inflate.DialogResultHandler as WebActivityCallback
import app.inflate.WebPageResumeCoroutine
import app.inflate.FreeDataTimer as PointExchangeViewModel
import app.overlay.EventTracker
import app.host.ImageUtils
import app.overlay.Logger
import app.traffic.ConfigEntry
import app.support.ServerConfig
import app.support.UserSession
import app.util3.createBuilder
import app.util3.ease
import ads.reward.AdLauncher
import result.ActivityResultHandler
import sign.SignManager
import ui.ActivityStyler
import upgrade.UpgradeViewModel
import views.hide
import workmanager.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.compose.launch
import org.json.JSONObject
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.google.android.gms.ads.MobileAds
import com.transsion.widgetslib.view.OSLoadingView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity

class WebViewActivity : BaseActivity() {
    /**
     * Set in setupWebView only after loadUrl and nulled in onDestroy after destroy(), so every use
     * goes through ?. and is skipped before setup and after teardown.
     */
    var webView: WebView? = null
    var webContainer: LinearLayout? = null
    @JvmField var loadingDialog: Dialog? = null
    /**
     * True when the intent carried a non-empty orderNo; back then finishes at once, skipping page
     * history, the error state and the ad.
     */
    var hasOrderNo = false
    var isGame = false
    var isFreeH5 = false
    var isBlackBackground = false
    var isTitleHidden = false            // 隐藏自定义标题
    /**
     * Built with this activity at construction; setupWebView exposes it to page scripts under the
     * name Android.
     */
    val jsBridge = WebAppBridge(this)
    /**
     * Pending page file request; onActivityResult for request 105 hands it the returned Uri, or
     * null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Empty means there is nothing to load: initContent finishes the activity and onDestroy sends
     * no leave event.
     */
    var pageUrl = ""
    var isDarkMode = false
    /**
     * Checked before page history in onBackPressed: while true, back never leaves the activity.
     */
    var isErrorShown = false
    var isAdPage : Boolean = false
    var lastTimestamp: Long = -1L

    /** The page's usage timer as the page client reads it ([lastTimestamp]; -1 while none runs). */
    val lastUpdateTime: Long get() = lastTimestamp

    /** Saves the image at [url] under [fileName] (the page's image downloads). */
    suspend fun saveImage(url: String, fileName: String) = ImageUtils.saveImage(applicationContext, url, fileName)


    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; the permission result goes to ActivityResultHandler with 5.
     */
    @JvmField val filePickerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(5, this))

    @JvmField var errorView: View? = null

    var startTime: Long = 0

    /**
     * Both visibility hooks restart the free-data loading, so its state is reloaded whenever the
     * page is shown or hidden.
     */
    override fun onShow() {
        getViewModel().refresh()
    }

    override fun onHide() {
        getViewModel().refresh()
    }

    /**
     * Runs from onCreate only when no night-mode switch is pending. An empty pageUrl calls
     * finish() but still falls through to the game/freeH5 observer setup at the end.
     */
    fun initContent() {
        setContentView(R.layout.activity_pay_web)

        var fullScreen = false
        // 1)统一设置 Toolbar
        findViewById<Toolbar?>(R.id.titlebar)?.let { tb ->
            setSupportActionBar(tb)
            tb.setNavigationOnClickListener(WebViewClickListener(this, 1))
        }

        // 2)全屏逻辑
        fullScreen = intent.extras?.getBoolean("full", false) == true
        // fullScreen is true only for an explicit full=true extra; the insets listener gets that
        // value here, and it also forces the title off below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), WebViewInsetsListener(fullScreen, this))

        // 3)WebView 容器 & showTitle
        webContainer = findViewById(R.id.container)

        // Defaults to true when the key or the whole bundle is missing; for example showTitle=true
        // with full=true still ends false.
        showTitle = intent.extras?.getBoolean("showTitle", true) ?: true
        showTitle = showTitle && !fullScreen    // 全屏强制隐藏
        var title: String? = ""
        // An empty title clears the inherited label; only a title extra replaces it and marks
        // hasCustomTitle.
        setTitle(title)

        intent.extras?.getString("title")?.let {
            hasCustomTitle = true
            setTitle(it)
        }

        // 4)其他参数解析（暗色起始、URL、orderNo）
        isDarkTheme = intent.extras?.getBoolean("dark") == true
        pageUrl = intent.extras?.getString("url").orEmpty()
        Logger.i("web", "full = $fullScreen, showtitle = $showTitle, $pageUrl")
        // A missing and an empty orderNo both leave hasOrderNo false.
        hasOrderNo = !TextUtils.isEmpty(intent.extras?.getString("orderNo"))

        // 游戏模式启动
        isGame = intent.extras?.getBoolean("game") == true

        // 免费 H5 模式启动
        isFreeH5 = intent.extras?.getBoolean("freeH5") == true

        isBlackBackground = intent.extras?.getBoolean("black") == true

        // 读取“隐藏自定义标题”开关
        isTitleHidden = intent.extras?.getBoolean("hideTitle", false) == true
        if (isTitleHidden) {
            findViewById<View>(R.id.titlebar).hide()
        }

        // The check runs on the raw data string; for such links the url and background come from
        // the l and b query parameters and override the extras.
        val isGeniexWeb = intent.dataString?.startsWith("geniex://web") == true
        if (isGeniexWeb) {
            val uri = intent.data
            // An outside link may open only the app's own pages: the page gets the app's JS bridge.
            pageUrl = uri?.getQueryParameter("l")?.takeIf { ServerConfig.isOwnPage(it) }.orEmpty()
            // Background is black unless b parses to exactly 1: b=1 gives light, while a missing,
            // empty or non-numeric b gives black.
            val isLightBg = uri?.getQueryParameter("b")?.toIntOrNull() == 1
            isBlackBackground = !isLightBg
        }

        // The sign tips stub is inflated only on request; onStart hides the tips once the user is
        // signed.
        if (intent.extras?.getBoolean("showSignTips", false) == true) {
            findViewById<ViewStub>(R.id.stub_sign_tips).apply {
                setOnInflateListener(ViewStubInflater(0, this@WebViewActivity))
                inflate()
            }
        }

        // For example, a deep link whose l is missing or not an own page leaves pageUrl empty and
        // closes the activity without building the page.
        if (TextUtils.isEmpty(pageUrl)) {
            finish()
        } else {
            errorView = findViewById(R.id.errorView)
            // Retry from the empty-page view hides the error view and reloads; while webView is
            // still null the reload is skipped.
            findViewById<ComposeView>(R.id.cv).setContent {
                EmptyPageComposable {
                    errorView?.visibility = View.GONE
                    webView?.reload()
                }
            }

            findViewById<Toolbar>(R.id.toolbar1).setNavigationOnClickListener(WebViewClickListener(this, 2))

            // 弹出 loading
            if (intent.extras?.getBoolean("showLoading", true) == true) {
                // Reached only when the bundle exists and showLoading is absent or true; with no
                // bundle no dialog is shown. Deep links always get this styled mask dialog, other
                // intents only with web=true, and the rest get UiUtils' dialog.
                val showDialog = if (isGeniexWeb) true else intent.extras?.getBoolean("web", false) == true
                if (showDialog) {
                    loadingDialog = LoadingDialog(this, R.style.OS_Dialog_Loading, 0).also {
                        // Back and outside touches cannot close it; only a dismiss call does, such
                        // as the one in onDestroy.
                        it.setCancelable(false)
                        it.setCanceledOnTouchOutside(false)
                        it.window?.setGravity(Gravity.CENTER)

                        if (LoadingConfig.isFold) {
                            it.setTitle(getString(R.string.os_string_fold_dialog_title_verify))
                        }

                        // ------ 先准备消息文案 ------
                        val msg = resources.getString(R.string.loading_msg)

                        // ------ 构造自定义 View ------
                        val loadingView = LayoutInflater.from(this)
                            .inflate(R.layout.os_dialog_loading_mask, null, true)
                        val loadingDotView = loadingView.findViewById<OSLoadingView>(R.id.osLoading)
                        // The listener may be null when the layout lacks osLoading, which is why
                        // the color step below checks for it.
                        it.listener = loadingDotView
                        loadingView.findViewById<TextView>(R.id.messageTv).text = msg

                        if (loadingDotView != null) {
                            //  设置点颜色
                            loadingDotView.setDotColor(R.color.os_color_white100)
                        }

                        // ------ 把自定义 View 交给 Dialog ------
                        it.setContentView(
                            loadingView,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        )
                        it.window?.run {
                            setBackgroundDrawableResource(R.drawable.os_loading_dialog_ims_bg)
                            setWindowAnimations(R.style.OsInputDialogAnimStyle)
                        }

                        // Shown last so the content view, background and animation are already in
                        // place.
                        it.show()
                    }
                } else {
                    loadingDialog = UiUtils.createLoadingDialog(this, null, 14)
                    loadingDialog!!.show()
                }
            }

            // Runs on the main thread with the fullScreen value; initContent itself never calls
            // setupWebView.
            lifecycleScope.launch(Dispatchers.Main, block = SuspendTask2(this, fullScreen, null, 1))

            // A plain substring test, so ad=1 anywhere in the URL turns on ad mode, as does the ad
            // extra.
            isAdPage = intent.getBooleanExtra("ad", false) || pageUrl.contains("ad=1")
            if (isAdPage) {
                lifecycleScope.launch(Dispatchers.IO, block = MultiStepSuspendLambda(this, null, 20))
            }

            // The open event pairs with the WebPageLeave event sent in onDestroy, both skipped
            // while tracking is disabled.
            if (!EventTracker.disabled) {
                val properties = JSONObject()
                properties.put("url", pageUrl)
                SensorsDataAPI.sharedInstance().track("WebPageOpen", properties)
            }
            if (isGame) {
                EventTracker.trackPageShow("Games")
            }

            if (isFreeH5) {
                EventTracker.trackPageShow("freeH5")
            }
        }

        // Only game and freeH5 pages observe the free-data state, with the observer bound to this
        // activity's lifecycle.
        if (!isGame && !isFreeH5) {
            return
        }
        getViewModel().state.observe(this, ObserverAdapter(WebActivityCallback(this, 1), 3))
        getViewModel().refresh()
    }

    companion object {
        /**
         * Used as a color, 0 is fully transparent ARGB, so a dark page shows the window background
         * instead of white.
         */
        const val UNSET_VALUE = 0

        @JvmStatic
        fun callSuperOnBackPressed(activity: WebViewActivity) {
            activity.superOnBackPressed()
        }

        @SuppressLint("SetJavaScriptEnabled")
        @JvmStatic
        fun setupWebView(activity: WebViewActivity, url: String, isDarkMode: Boolean) {
            activity.apply {
                // 创建 WebView
                WebView(this).also { wv ->
                    if (isDarkTheme || isDarkMode) {
                        wv.setBackgroundColor(UNSET_VALUE)
                    }
                    wv.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    webContainer?.addView(wv)
                    // JavaScript is turned off while the device reports a monkey test, and the
                    // bridge is attached regardless.
                    with(wv.settings) {
                        // 基本配置
                        javaScriptEnabled = !ActivityManager.isUserAMonkey()
                        // 允许 JavaScript 和 JS 接口
                        wv.addJavascriptInterface(jsBridge, "Android")
                        // Pages may open windows from script without a user gesture.
                        javaScriptCanOpenWindowsAutomatically = true
                        // 视图和缩放
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        // supportZoom false keeps zoom off even with built-in controls on, and
                        // displayZoomControls false hides the on-screen buttons.
                        setSupportZoom(false)
                        builtInZoomControls = true
                        displayZoomControls = false
                        // 加载与存储
                        loadsImagesAutomatically = true
                        domStorageEnabled = true
                        allowFileAccess = false
                        allowContentAccess = false
                        // 固定文字缩放为 100%
                        setTextZoom(100)
                        // Text zoom stays at 100% whatever the system font size, and media may
                        // autoplay without a tap.
                        mediaPlaybackRequiresUserGesture = false

                        // 按 Android 版本分支算法暗色
                        when {
                            // API 33 and up allow algorithmic darkening; API 29 to 32 force dark
                            // from the current night bits; older versions change nothing.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                                isAlgorithmicDarkeningAllowed = true

                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                val isNight =
                                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                                forceDark = if (isNight) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
                            }
                            // 否则不处理
                            else -> {}
                        }
                    }

                    // Third-party cookies are accepted for this view only.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true)

                    // 将 WebView 交给查询信息生成器
                    MobileAds.registerWebView(wv)

                    // The clients and the download listener are attached before loadUrl so the
                    // first load already goes through them.
                    wv.webChromeClient = WebViewChromeClient(0, activity)
                    wv.webViewClient = PageWebViewClient(0, activity)
                    wv.setDownloadListener(WebViewDownloadListener(0, activity))
                    Logger.i("web", url)
                    wv.loadUrl(url)
                    webView = wv
                }

                // Game pages start an IO task once the view exists.
                if (isGame) {
                    lifecycleScope.launch(Dispatchers.IO, block = MultiStepSuspendLambda(this, null, 19))
                }
            }
        }
    }

    /**
     * Order: an order page finishes; the error state hides the error view or resumes the page;
     * history goes back; game and freeH5 flag the session for refresh; ad pages hand off to
     * AdLauncher; otherwise the default back runs.
     */
    override fun onBackPressed() {
        if (hasOrderNo) {
            finish()

            return
        }

        // 处理错误页面显示状态
        if (isErrorShown) {
            when {
                errorView?.visibility == View.VISIBLE -> {
                    errorView?.visibility = View.GONE
                    return
                }
                else -> {
                    // The error view is already hidden, so back resumes the page through
                    // WebPageResumeCoroutine instead of leaving.
                    lifecycleScope.launch(block = WebPageResumeCoroutine(this, null, 0))
                    return
                }
            }
        }

        // 处理WebView回退
        if (webView?.canGoBack() == true) {
            when {
                // With history, a visible error view is hidden first; the next back then goes back
                // a page.
                errorView?.visibility == View.VISIBLE -> {
                    errorView?.visibility = View.GONE
                }
                else -> {
                    webView?.goBack()
                }
            }
            return
        }

        // 处理游戏/freeH5模式
        if (isGame || isFreeH5) {
            // Set before the ad branch, so a game page in ad mode still flags the session.
            UserSession.getInstance().needRefresh = true
        }

        // 处理广告页面
        if (isAdPage) {
            // Returns without leaving; pendingRequest may be null, and the ad result goes to
            // WebActivityCallback(this, 0).
            AdLauncher.showAd(this, lifecycleScope, pendingRequest, WebActivityCallback(this, 0)::invoke)
            return
        }

        // 执行默认的返回操作
        super.onBackPressed()
    }

    /**
     * Private, so it is reached only through the companion's callSuperOnBackPressed.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        webView?.onResume()

        // Runs on every resume, including the first, after the WebView's own resume.
        lifecycleScope.launch(block = WebPageResumeCoroutine(this, null, 2))
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Acts only when a view with the stub's id exists and is visible, and hides it once
        // SignManager reports signed.
        val signTips = findViewById<View?>(R.id.stub_sign_tips)
        if (signTips != null && signTips.visibility == View.VISIBLE) {
            if (SignManager.isSigned) {
                findViewById<View>(R.id.stub_sign_tips).hide()
            }
        }
    }

    override fun onDestroy() {
        // Reading value creates the view model if needed; unregisterReceiver throws when the
        // receiver was never registered, and the empty catch absorbs that.
        val upgradeViewModel = webViewModelLazy.value
        try {
            unregisterReceiver(upgradeViewModel.receiver)
            upgradeViewModel.isRegistered = false
        } catch (e: Exception) {
        }

        // Dismissed here because the dialog cannot be cancelled by the user.
        loadingDialog?.dismiss()
        loadingDialog = null

        webView?.let { wv ->
            try {
                (wv.parent as ViewGroup?)?.removeView(wv)
                // The view is already detached from its parent; loading is stopped and the page
                // replaced by about:blank before clients are dropped and destroy() runs.
                wv.onPause()
                wv.stopLoading()

                wv.loadUrl("about:blank")

                // 解除 WindowManager 的典型内存引用
                wv.handler?.removeCallbacksAndMessages(null)

                // 清除页面
                wv.clearView()

                // 移除事件监听器
                wv.webChromeClient = null
                wv.webViewClient = null
                wv.setTag(null)

                wv.clearHistory()
                wv.clearSslPreferences()
                wv.freeMemory()

                // 清理 accessibilityNodeProvider
                wv.getAccessibilityNodeProvider()?.ease()

                // 最终销毁
                wv.destroy()
            } catch (t: Throwable) {
                // A failure in any step is only logged, and webView is still nulled below.
                Logger.e("demo", "clear webview", t)
            }
        }
        // Nulled outside the try so no later call can reach a destroyed view.
        webView = null

        // Sends the leave event only when a page URL was set, matching the open event in
        // initContent.
        if (!TextUtils.isEmpty(pageUrl)) {
            if (!EventTracker.disabled) {
                val properties = JSONObject()
                properties.put("url", pageUrl)
                SensorsDataAPI.sharedInstance().track("WebPageLeave", properties)
            }
        }

        if (isGame) {
            EventTracker.trackPageLeave("Games")
        }

        if (isFreeH5) {
            EventTracker.trackPageLeave("freeH5")
        }

        // Clears AdLauncher's callback so it no longer refers to this activity.
        AdLauncher.callback = null;
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for 105 are consumed here and never reach the superclass.
        if (requestCode == 105) {
            filePathCallback?.let { callback ->
                val results: Array<Uri>? = if (data?.data != null) arrayOf(data.data!!) else null
                // Only the single data Uri is passed on; a null intent or null data gives null.
                callback.onReceiveValue(results)
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits are compared; for example uiMode 0x21 (NIGHT_YES with TYPE_NORMAL)
        // while isDarkMode is false flips it and recreates.
        val currentMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val newDarkMode = currentMode == Configuration.UI_MODE_NIGHT_YES
        if (isDarkMode != newDarkMode) {
            isDarkMode = !isDarkMode
            // set up anew in a new instance: onDestroy releases this one's WebView, dialog and observers
            recreate()
        }
    }

    /**
     * For deep links the uiMode extra 2 means dark, and any other value light. When the current
     * night bits differ, localNightMode is set and onCreate returns without initContent; the
     * delegate then recreates the activity, and the new instance, now matching, builds the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStyler.apply(this)
        // Also the value that onConfigurationChanged compares against.
        isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val dataString = intent.dataString
        if (dataString != null && dataString.startsWith("geniex://web")) {
            val uiMode = intent.getIntExtra("uiMode", 0)
            if (uiMode == 2) {
                // Painted before any mode switch so a dark request does not flash a light window.
                window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            }
            // 与请求的深浅色不一致时先切换夜间模式，重建后再初始化
            if (isDarkMode != (uiMode == 2)) {
                delegate.localNightMode =
                    if (uiMode == 2) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                return
            }
        }
        initContent()
    }

    /**
     * 定位权限弹窗提示
     * @param isPermanent 是否是永久被拒绝的状态，如果是则按钮为去设置，否则为重新申请。
     */
    fun showLocationPermissionDialog(isPermanent: Boolean) {
        // A closing activity gets no dialog.
        if (isFinishing) {
            return
        }
        // The negative button label depends on isPermanent, and its listener gets the same flag;
        // the positive button is the deny choice.
        createBuilder().also {
            it.setTitleRes(R.string.permission_dialog_title)
            it.setMessageRes(R.string.permission_dialog_location)
            it.setNegativeButton(
                when (isPermanent) {
                    true -> R.string.permission_settings
                    else -> R.string.permission_request
                },
                WebDialogClickListener(isPermanent, this, 0)
            )
            it.setPositiveButton(R.string.permission_deny, DialogClickHandler(2, this))
        }.createAndShowDialog()
    }

    fun getViewModel(): PointExchangeViewModel = viewModelLazy.value

    /**
     * viewModels() creates the instance on first access and keeps one per activity, so refresh
     * calls and the state observer share it.
     */
    val viewModelLazy: kotlin.Lazy<PointExchangeViewModel> = viewModels()

    val webViewModelLazy: kotlin.Lazy<UpgradeViewModel> = viewModels()

    /**
     * Set from the dark extra; in setupWebView either this or the isDarkMode argument makes the
     * page background transparent.
     */
    var isDarkTheme = false
    var hasCustomTitle = false
    var showTitle = true               // 默认展示标题
    var pendingTitle: String? = null
    var pendingUrlExtra: String? = null
    @JvmField var geolocationCallback: GeolocationPermissions.Callback? = null
    @JvmField var pendingOrigin: String? = null
    var hasPendingGeoRequest: Boolean = false

    /**
     * Passed to AdLauncher when back is pressed on an ad page; it may still be null.
     */
    var pendingRequest : ConfigEntry? = null
}

/** The page's free-time state (1 time's up, 2 no data plan, 3 time's up with data left), as the page reads it. */
private val PointExchangeViewModel.state get() = status

/** Loads the page's free-data config and starts its free-time checks (once). */
private fun PointExchangeViewModel.refresh() = startLoading()
