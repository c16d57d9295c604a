/*
 * Shows a web page in a WebView set up from the launching intent's extras, with a JavaScript
 * bridge for the app's own pages and several modes: payment, game, free H5, dark and full screen.
 * onCreate reads the extras, loads host filter rules off the main thread and only then builds the
 * WebView in loadWebView, whose clients send requests through shouldBlockUrl and hand foreign or
 * app-scheme links to LinkRouter. The loading dialog and the top bar act as shared page state:
 * progress, page finish, blocking, errors and the free-data count can each dismiss the dialog or
 * reveal the bar. Pages call back through JsCallback, whose flags change how back presses and host
 * filtering behave. Analytics page and session calls opened in onCreate are closed again in
 * onDestroy.
 */
package com.welnorix.geniex.shop

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.ServerConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.welnorix.commonui.widget.CommonDialog
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.request.WebRequest
import com.welnorix.geniex.core.widget.checkLoginAndNetwork
import com.welnorix.geniex.core.widget.dpToPxIntInt
import com.welnorix.geniex.core.widget.hideView
import com.welnorix.geniex.core.widget.makeInvisible
import com.welnorix.geniex.core.widget.observeNetwork
import com.welnorix.upgrade.UpgradeViewModel
import config.DownloadConfig
import core.App
import core.UserManager
import databinding.LayoutSignTipsBinding
import download.DownloadManager
import download.DownloadState
import filter.HostFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.LinkRouter
import shop.UserViewModel
import silver.SilverManager
import snack.SnackBarProgress
import snack.SnackTextProvider
import ui.DrawableUtils
import ui.createLoadingDialog
import ui.highlight
import ui.onSingleClick
import ui.statusBarHeight
import util.Analytics
import util.Logger
import util.NetworkUtils
import util.ToastUtils
import util.WebViewUtils
import util.getVersion
import webaction.WebActionHandler
import common.R as CommonR
import core.R as CoreR

/**
 * Routed activity; every behaviour below is chosen from intent extras read once in onCreate, so a
 * caller changes the page's mode only through those extras.
 */
@Route(path = "/shop/web")
class WebViewActivity : BaseActivity() {
    /**
     * Parent that loadWebView adds the WebView to; it also hosts the delayed reset posted by the
     * bridge's usage call.
     */
    private var container: LinearLayout? = null
    /**
     * Stays null until loadWebView has started loading, so back handling, resume calls and JS
     * calls made earlier do nothing.
     */
    private var webView: WebView? = null
    private var loadingDialog: Dialog? = null
    /**
     * Whether the title bar stays visible after loading; it is forced false in full-screen mode.
     */
    private var showTitle: Boolean = true
    private var url: String = ""
    /**
     * A non-empty order number switches on paymentMode, which closes the page on payment result
     * URLs and on any back press.
     */
    private var orderNo: String? = null
    private var paymentMode = false
    private var gameMode = false
    private var freeH5Mode = false
    /**
     * Set when the intent supplies a title, so titles reported by the page never replace it.
     */
    private var hasTitle = false
    private var darkMode = false
    /**
     * Time of the last accepted upgrade bridge call, used to drop repeats within one second.
     */
    private var lastUpgradeTime: Long = 0L
    private var topBar: View? = null
    /**
     * Set by the page through enableBackPress; when true, back presses are passed to the page's
     * onBackPressed script instead of being handled here.
     */
    private var backPressEnabled = false
    /**
     * Pending file chooser callback, answered in onActivityResult when the picker returns.
     */
    private var fileCallback: ValueCallback<Array<Uri>?>? = null

    /**
     * Hides the title bar from the start, unlike showTitle, which only hides it once loading
     * finishes.
     */
    private var hideTitle: Boolean = false

    private val userViewModel: UserViewModel by viewModels()
    private val upgradeViewModel: UpgradeViewModel by viewModels()


    companion object {
        // Request code that ties the file picker result back to fileCallback.
        private const val REQUESTCODE_FROM_NATIVE_VIEW = 105
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        findViewById<Toolbar?>(CoreR.id.toolbar)?.apply {
            setSupportActionBar(this)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // Full screen lays the content behind the status bar, so the title bar is padded down by
        // the status bar height to stay readable.
        val full = intent.extras?.getBoolean("full", false) ?: false
        if (full) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            findViewById<View>(R.id.titlebar).setPadding(
                0,
                (statusBarHeight().toInt()),
                0,
                0
            )
        }
        container = findViewById(R.id.container)
        showTitle = intent.extras?.getBoolean("showTitle", true) ?: true
        // A full-screen page never keeps the title bar, whatever showTitle says.
        showTitle = showTitle && !full


        // The title starts empty so that, without a title extra, only the page's own title can
        // fill it in.
        title = ""
        intent.extras?.getString("title")?.let {
            hasTitle = true
            title = it
        }
        darkMode = intent.extras?.getBoolean("dark") ?: false
        url = intent.extras?.getString("url") ?: ""
        Logger.log(
            "web",
            "full = $full, " +
                    "showtitle = $showTitle, " +
                    "$url"
        )

        val showLoading = intent.extras?.getBoolean("showLoading", true)
        orderNo = intent.extras?.getString("orderNo")
        // Payment mode depends only on the order number being present, not on its value.
        paymentMode = !TextUtils.isEmpty(orderNo)
        gameMode = intent.extras?.getBoolean("game") ?: false
        freeH5Mode = intent.extras?.getBoolean("freeH5") ?: false

        hideTitle = intent.extras?.getBoolean("hideTitle", false) ?: false

        // The sign-up tips stub is inflated only when the caller asks for it.
        if (intent.extras?.getBoolean("showSignTips", false) == true) {
            bindSignTipsStub()
        }

        if (hideTitle) {
            findViewById<View>(R.id.titlebar).apply {
                hideView()
            }
        }


        // A missing or empty URL closes the activity at once; the free-data observers below are
        // still registered in that case.
        if (TextUtils.isEmpty(url)) {
            finish()
        } else {
            topBar = findViewById(R.id.topBar)
            findViewById<ComposeView>(R.id.compose).let {
                // The snack text depends on whether the vSIM is running, and the action button to
                // start it is shown only while it is not.
                it.setContent {
                    val message = SnackTextProvider.text(
                        isVsimRunning(),
                        stringResource(id = R.string.free_data_snack_message)
                    )
                    val actionLabel =
                        if (!isVsimRunning()) stringResource(id = CommonR.string.start_vsim) else null
                    SnackBarProgress(
                        message = message,
                        actionLabel = actionLabel,
                        action = {
                            startVsimAction()
                        })
                }
            }

            findViewById<Toolbar>(R.id.title_toolbar).apply {
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
            // The loading dialog is created whenever showLoading is true but shown only when a
            // network is available, so offline it never appears.
            if (showLoading == true) {
                loadingDialog = createLoadingDialog(this, !darkMode)
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadingDialog?.show()
                }
            }

            // Host rules must be loaded before the WebView exists, because shouldBlockUrl checks
            // them on the first request; hence the IO load comes first and loadWebView runs after
            // it on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    HostFilter.getInstance().loadRules()
                }
                try {
                    loadWebView(link = url, full = full)
                } catch (e: Exception) {
                    loadingDialog?.dismiss()
                    topBar?.isVisible = true
                }
            }

            // Each session started here for game or free H5 mode is ended in onDestroy under the
            // same name.
            Analytics.getInstance().onPageStart(url)
            if (gameMode) {
                Analytics.getInstance().startSession("Games")
            }
            if (freeH5Mode) {
                Analytics.getInstance().startSession("freeH5")
            }
        }

        // Game and free H5 pages watch the free-data count, which opens the dialog in
        // onCountChanged, and refresh it whenever the network state changes.
        if (gameMode || freeH5Mode) {
            userViewModel.getFreeDataCount().observe(this) {
                onCountChanged(it)
            }

            lifecycle.observeNetwork({
                userViewModel.refreshFreeData()
            }, {
                userViewModel.refreshFreeData()
            })
        }
    }

    // Opens the main page and asks it to start the vSIM unless it is already running.
    private fun startVsimAction() {
        if (!isVsimRunning()) {
            // CLEAR_TOP with SINGLE_TOP brings back an existing main page on tab 0 and passes the
            // startvsim command in the notify bundle.
            val postcard = ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withInt("page", 0)
            val bundle = Bundle()
            bundle.putString("command", "startvsim")
            postcard.withBundle("notify", bundle).navigation(this)
        }
    }

    /**
     * The inflate listener is set before inflate() is called, so bindSignTips runs as part of the
     * inflation.
     */
    private fun bindSignTipsStub() {
        findViewById<ViewStub>(R.id.stub_sign_tips).apply {
            setOnInflateListener { _, root ->
                bindSignTips(this, root)

            }

        }.run {
            inflate()
        }
    }

    private fun bindSignTips(stub: ViewStub, root: View) {
        val binding = LayoutSignTipsBinding.bind(root)
        binding.root.layoutParams.apply {
            // -1 is MATCH_PARENT, so the tips bar spans the full width at a fixed 44 dp height.
            width = -1
            height = 44.dpToPxIntInt()
        }
        binding.tvSignUp.background =
            DrawableUtils.roundRect(getColor(CommonR.color.sign_up_background), 16F)
        binding.tvSignUpTips.text = getString(R.string.sign_up_tips)
        // Only the highlight string inside the tips text gets the colour and bold spans.
        binding.tvSignUpTips.highlight(
            listOf(getString(R.string.sign_up_highlight)),
            listOf(ForegroundColorSpan(Color.parseColor("#FFCA00")), StyleSpan(Typeface.BOLD))
        )
        binding.tvSignUp.text = getString(R.string.sign_up)
        binding.tvSignUp.onSingleClick {
            onSignUpClick(it)
        }
        // The tips view is bound but left invisible, so it keeps its space while not being shown
        // yet.
        binding.root.makeInvisible()
    }

    private fun onSignUpClick(view: View) {
        // Navigates to login and closes this page only when the login and network check passes.
        if (checkLoginAndNetwork()) {
            ARouter.getInstance().build("/account/login").navigation(
                this
            )
            finish()
        }
    }

    /**
     * Hands the back press to the page; the script result is ignored.
     */
    private fun callJsOnBackPressed() {
        lifecycleScope.launch {
            webView?.evaluateJavascript("javascript:onBackPressed()") {
            }
        }
    }

    /**
     * Tells the page it has been resumed; called on every onResume, and before the WebView exists
     * it does nothing.
     */
    private fun refreshJs() {
        lifecycleScope.launch {
            webView?.evaluateJavascript("javascript:onResume()") {
            }
        }
    }

    /**
     * A negative value means no usage window is active; while it is zero or more, shouldBlockUrl
     * skips the host filter.
     */
    private var usageSeconds = -1L

    /**
     * Created once, so each WebView gets the same bridge object.
     */
    private val jsBridge = JsCallback()

    /**
     * Methods the page calls through the Android object. The WebView invokes them on its own
     * background thread, so any UI work is launched in lifecycleScope.
     */
    inner class JsCallback {
        @JavascriptInterface
        fun hasLogin(): Boolean {
            return isLoggedIn()
        }

        @JavascriptInterface
        fun getUserId(): Int {
            // A null or empty uid gives 0; otherwise the uid string is parsed as an integer.
            return if (TextUtils.isEmpty(UserManager.getInstance().getUid())) 0 else {
                UserManager.getInstance().getUid()?.toInt() ?: 0
            }
        }

        @JavascriptInterface
        fun getDistinctId(): String {
            return Analytics.getInstance().getDistinctId()
        }

        @JavascriptInterface
        fun getModel(): String {
            return Build.MODEL
        }

        @JavascriptInterface
        fun getSilverVersion(): Int {
            return SilverManager.getInstance().getVersion()
        }

        @JavascriptInterface
        fun traceOnline() {
        }

        // Lets the page take over back presses; see onBackPressed.
        @JavascriptInterface
        fun enableBackPress(enable: Boolean) {
            backPressEnabled = enable
        }

        @JavascriptInterface
        fun usage(seconds: Long) {
            usageSeconds = seconds
            if (usageSeconds > 0) {
                container?.postDelayed({
                    resetUsage(this@WebViewActivity)
                }, seconds * 1000)
            }
        }

        private fun resetUsage(activity: WebViewActivity) {
            activity.usageSeconds = -1
        }

        @JavascriptInterface
        fun getParams(): String {
            return WebRequest().toJson()
        }

        @JavascriptInterface
        fun onBackPressed() {
            this@WebViewActivity.finish()
        }

        @JavascriptInterface
        fun getVersion(packageName: String): Int {
            return packageManager.getVersion(packageName)
        }

        @JavascriptInterface
        fun track(key: String, value: String) {
            Analytics.getInstance().track(key, value)
        }

        @JavascriptInterface
        fun install(
            packageName: String,
            spIsNeedInstall: Boolean,
            key: String,
            name: String,
            code: Int,
            url: String,
            icon: String,
            md5: String
        ): Int {
            val version = packageManager.getVersion(key)
            if (version > 0 && code <= version) {
                return 4
            }

            // The download manager is given its config before each task is added.
            DownloadManager.getInstance().setConfig(DownloadConfig.getInstance())
            val model = DownloadManager.getInstance().addTask(
                "web",
                packageName,
                url,
                true,
                icon,
                key,
                name,
                code,
                true,
                true,
                md5,
            )
            // Only idle or failed tasks are started, so a running or finished task is not
            // restarted by repeated calls.
            if (model.isIdle() || model.isFailed()) {
                model.start(
                    spIsNeedInstall,
                    true
                )
            }

            return getState(key)
        }

        @JavascriptInterface
        fun getState(key: String): Int {
            val appModel = DownloadManager.getInstance().getTask(key)
            val version = packageManager.getVersion(key)
            // An installed version counts as current when it is at least the task's version code,
            // or at least 0 without a task: installed 5 and no task gives 4.
            if (version > 0 && version >= (appModel?.getAppInfo()?.getVersionCode() ?: 0)) {
                return if (appModel?.getState() is DownloadState.Installing) 3 else 4
            }

            return when (appModel?.getState()) {
                is DownloadState.Installing -> 3
                is DownloadState.Paused -> {
                    if (appModel!!.isUserPaused() || !appModel.isFreeDataPaused()) {
                        -1
                    } else {
                        -2
                    }
                }
                is DownloadState.Downloading -> 1
                is DownloadState.Downloaded -> 2
                is DownloadState.Installed -> 4
                else -> 0
            }
        }


        @JavascriptInterface
        fun getConnect(): Int {
            return when {
                NetworkUtils.isWifiConnected(App.getInstance()) -> 0
                NetworkUtils.isVsimConnected() -> 1
                NetworkUtils.isMobileConnected() -> 2
                NetworkUtils.isNetworkAvailable(App.getInstance()) -> 3
                else -> 4
            }
        }

        @JavascriptInterface
        fun open(link: String) {
            // Links with the app scheme go to the scheme router, anything else to the URL router,
            // on the main thread.
            lifecycleScope.launch {
                if (link.startsWith("geniex:/")) {
                    LinkRouter.openScheme(this@WebViewActivity, link, "", -1)
                } else {
                    LinkRouter.openUrl(this@WebViewActivity, link)
                }
            }
        }

        @JavascriptInterface
        fun openExt(link: String) {
            try {
                val intent = Intent().also {
                    it.action = Intent.ACTION_VIEW
                    it.data = Uri.parse(link)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } catch (ex: Exception) {

            }
        }

        private fun getUpgradeViewModelInstance(): UpgradeViewModel {
            return upgradeViewModel
        }

        @JavascriptInterface
        fun upgrade(appPkgList: String, url: String?) {
            if (System.currentTimeMillis() - lastUpgradeTime < 1000L) return
            lastUpgradeTime = System.currentTimeMillis()
            if (packageName == appPkgList) {
                getUpgradeViewModelInstance().checkUpgrade(
                    this@WebViewActivity,
                    getVersion(this@WebViewActivity.packageName),
                    false
                )
            } else if (url != null) {
                LinkRouter.openPage(this@WebViewActivity, url, "", -1, true)
                getUpgradeViewModelInstance().observeInstall(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun webAction(msg: String?) {
            // A null message is passed on as an empty string.
            WebActionHandler.handle(
                msg ?: ""
            )
        }

        @JavascriptInterface
        fun toast(msg: String) {
            // Messages from the page are shown only in debug builds.
            if (App.getInstance().isDebugMode()) {
                ToastUtils.show(msg)
            }
        }
    }

    // Closes the page on payment result URLs and blocks main-frame hosts rejected by the host filter.
    private fun shouldBlockUrl(view: WebView?, isMainFrame: Boolean, uri: Uri): Boolean {
        if (paymentMode && ("/payment/status.html" == uri.path || "https://standard.paystack.co/close" == uri.toString())) {
            val txRef = uri.getQueryParameter("tx_ref")
            val transactionId = if (txRef != null) uri.getQueryParameter("transaction_id") else null
            finish()
            return true
        }

        // Subresource requests and requests without a host are never checked against the host
        // filter here.
        if (isMainFrame && uri.host != null && usageSeconds < 0L) {
            val hosts = HostFilter.getInstance().isBlocked(uri.host!!, paymentMode || gameMode || freeH5Mode)
            if (hosts) {
                Logger.log("http", "block ${uri.host}")
                lifecycleScope.launch {
                    view?.stopLoading()
                    loadingDialog?.dismiss()
                    topBar?.isVisible = true
                }
                // Returning true makes shouldInterceptRequest answer with an empty text response
                // instead of loading the resource.
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only one picked item is returned; a cancel or missing data sends null, which tells the
        // WebView the chooser produced nothing.
        if (REQUESTCODE_FROM_NATIVE_VIEW == requestCode) {
            fileCallback?.let {
                val res = if (data?.data != null) {
                    arrayOf(data.data!!)
                } else {
                    null
                }
                it.onReceiveValue(res)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order of precedence: payment pages close at once, page-handled back goes to the script, and
     * otherwise WebView history is used. With history, a visible top bar is hidden first and only
     * the next press goes back.
     */
    override fun onBackPressed() {
        if (paymentMode) {
            finish()
        } else if (backPressEnabled) {
            callJsOnBackPressed()
        } else {
            if (webView?.canGoBack() == true) {
                if (topBar?.isVisible == true) {
                    topBar?.isVisible = false
                } else {
                    webView?.goBack()
                }
            } else {
                // Leaving a game or free H5 page marks the home screen for refresh.
                if (gameMode || freeH5Mode) {
                    App.getInstance().setRefreshHome(true)
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Builds a fresh WebView, adds it to the container, sets up its clients and starts loading;
     * webView is assigned only after loading starts.
     */
    private fun loadWebView(link: String, full: Boolean) {
        val tmpView = WebView(this)
        // A transparent background lets the dark or full-screen layout behind show through.
        if (darkMode || full) {
            tmpView.setBackgroundColor(Color.TRANSPARENT)
        }
        tmpView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        container?.addView(tmpView)
        tmpView.settings.apply {
            // JavaScript is turned off during automated monkey test runs.
            javaScriptEnabled = !ActivityManager.isUserAMonkey()
            // Only the app's own pages get the bridge; any other page loads without it.
            if (ServerConfig.isOwnPage(link)) {
                tmpView.addJavascriptInterface(
                    jsBridge,
                    "Android"
                )
            }
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            // Pinch zoom is off because zoom support is off, and the on-screen zoom controls are
            // hidden too.
            builtInZoomControls = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            domStorageEnabled = true
            // Pages cannot read local files or content URIs through the WebView.
            allowFileAccess = false
            allowContentAccess = false
            // A fixed text zoom keeps page layout independent of the system font size.
            textZoom = 100
            CookieManager.getInstance().setAcceptThirdPartyCookies(tmpView, true)
        }

        tmpView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The dialog is dismissed once progress passes 98, which can happen before
                // onPageFinished.
                if (newProgress > 98) {
                    loadingDialog?.dismiss()
                    if (!showTitle) {
                        findViewById<View>(R.id.titlebar)?.isVisible = false
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A page title is used only when a title bar is shown and the intent gave no
                // title.
                if (showTitle && !hasTitle) {
                    setTitle(title)
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The WebView waits on this callback until onActivityResult answers it.
                fileCallback = filePathCallback
                var i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                // Any file type can be picked, whatever the page's accept settings.
                i.type = "*/*"
                this@WebViewActivity.startActivityForResult(
                    i,
                    REQUESTCODE_FROM_NATIVE_VIEW
                )
                // Returning true tells the WebView that the app will deliver the result through
                // the callback.
                return true
            }
        }
        tmpView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingDialog?.dismiss()
                if (!showTitle) {
                    findViewById<View>(R.id.titlebar)?.isVisible = false
                }
            }

            @TargetApi(21)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return if (shouldBlockUrl(
                        view,
                        request.isForMainFrame,
                        request.url
                    )
                ) {
                    // A null data stream gives the page an empty response for blocked URLs.
                    WebResourceResponse("text/plain", "utf-8", null)
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }

            @TargetApi(24)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null URL, or any scheme other than http, https and the app scheme, cancels the
                // navigation with nothing opened.
                val url = request?.url
                if (url != null) {
                    if (url.scheme == "http" || url.scheme == "https") {
                        // The bridge stays with the app's own pages: another site opens apart from them.
                        if (ServerConfig.isOwnPage(link) && !ServerConfig.isOwnPage(url.toString())) {
                            LinkRouter.openUrl(this@WebViewActivity, url.toString())
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    } else if (url.scheme == "geniex") {
                        LinkRouter.openScheme(this@WebViewActivity, request.url.toString(), "", -1)
                        return true
                    }
                }
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Subresource errors are ignored; a failed main page stops loading and reveals the
                // top bar.
                if (request.isForMainFrame && !isFinishing) {
                    view?.stopLoading()

                    if (hideTitle) {
                        findViewById<View>(R.id.titlebar).makeInvisible()
                    }

                    topBar?.isVisible = true
                }
            }

            @TargetApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // The activity closes when the renderer dies; returning true tells the WebView the
                // app has handled it, so the process is not killed.
                finish()
                return true
            }
        }

        tmpView.loadUrl(link)
        JSHookAop.loadUrl(tmpView, link)
        webView = tmpView
        // In game mode the loading dialog is dismissed after three seconds even if the page has
        // not reported progress yet.
        if (gameMode) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(3000L)
                if (isActive && loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Shows the free-data dialog for any positive count and picks texts by count: 1 single, 2 no
     * asset, anything else default, unless the config leads to redeem, which uses the redeem
     * texts. For example, count 3 without redeem shows the default texts, its positive button
     * refreshes the count, and the click is tracked as Web Free with continue.
     */
    private fun onCountChanged(count: Int) {
        if (count > 0) {
            val freeDataConfig = userViewModel.getFreeDataConfig()
            val freeData = freeDataConfig?.isLeadToRedeem ?: false
            CommonDialog(this).apply {
                setup(
                    context.getString(
                        if (freeData) R.string.free_data_redeem_title else CommonR.string.free_data_title
                    ),
                    context.getString(
                        if (freeData) R.string.free_data_redeem_message
                        else when (count) {
                            1 -> R.string.free_data_message_single
                            2 -> R.string.free_data_message_no_asset
                            else -> R.string.free_data_message_default
                        }
                    ),
                    context.getString(
                        if (freeData) CommonR.string.redeem
                        else when (count) {
                            1 -> R.string.free_data_positive_single
                            2 -> R.string.free_data_positive_no_asset
                            else -> R.string.free_data_positive_default
                        }
                    ),
                    { di, i ->
                        if (count <= 2) {
                            if (freeData) {
                                ARouter.getInstance().build("/Advertise/rfh").navigation(this@WebViewActivity)
                                finish()
                            } else {
                                App.getInstance().setRefreshHome(true)
                                ARouter.getInstance().build("/app/main")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .withInt("page", 1).navigation(context)
                                finish()
                            }
                        } else
                            userViewModel.refreshFreeData()

                        Analytics.getInstance().trackDialogClick(
                            if (count == 2) "Web No Asset" else "Web Free",
                            if (count <= 2) "buy" else "continue"
                        )
                        SensorsDataAutoTrackHelper.trackDialog(di, i)
                    },
                    context.getString(if (freeData) CommonR.string.cancel else R.string.free_data_close),
                    { dialog, i ->
                        App.getInstance().setRefreshHome(true)
                        Analytics.getInstance().trackDialogClick(
                            if (count == 2) "Web No Asset" else "Web Free",
                            "close"
                        )
                        finish()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, i)
                    }
                )
                // The dialog cannot be dismissed without picking one of its two buttons.
                cancelable(false)
                setContentGravity(Gravity.CENTER)
            }.show()
            Analytics.getInstance().trackDialogShow(
                if (count == 2) "Web No Asset" else "Web Free"
            )
        } else {
            // A count of zero or less shows no dialog; it only clears the loading dialog and
            // reveals the top bar.
            loadingDialog?.dismiss()
            topBar?.isVisible = true
        }
    }

    override fun onDestroy() {
        // Tears down in order: upgrade observers, the dialog, then the WebView, which is cleared
        // so no later call reaches it, followed by the analytics end calls matching onCreate.
        upgradeViewModel.release(this)
        loadingDialog?.dismiss()
        WebViewUtils.destroy(webView)
        webView = null
        if (!TextUtils.isEmpty(url)) {
            Analytics.getInstance().onPageEnd(url)
        }
        if (gameMode) {
            Analytics.getInstance().endSession("Games")
        }
        if (freeH5Mode) {
            Analytics.getInstance().endSession("freeH5")
        }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Pauses the WebView along with the activity.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.run {
            onResume()
        }
        refreshJs()
    }

    override fun onStart() {
        super.onStart()
        // Hides the sign-up tips when they are visible and the user has logged in meanwhile.
        val webVpn = findViewById<View>(R.id.stub_sign_tips)
        if (webVpn.isVisible && UserManager.getInstance().isLogin()) {
            webVpn.hideView()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun isLoggedIn() = UserManager.getInstance().isLogin()

}
