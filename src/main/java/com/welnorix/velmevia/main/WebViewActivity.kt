/*
 * Shows one web page in a WebView that is built only after onCreate has passed its checks.
 * onCreate reads the "url" and "showTitle" extras and ends the activity for an empty url or one
 * with the rejected prefix. Otherwise it shows a loading dialog and then builds the WebView on the
 * main dispatcher through createWebView, which hands the activity to the page's client, chrome
 * client and download listener. shouldBlockRequest stops main-frame navigations to hosts the
 * firewall filter rejects and records the last image url. The lifecycle callbacks pass pause and
 * resume on to the WebView and tear it down on destroy.
 */
package com.welnorix.velmevia.main

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.a0_2
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.welnorix.geniex.R
import com.welnorix.velmevia.base.BaseActivity
import com.welnorix.velmevia.widget.EmptyView
import workmanager.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.overlay.Logger2 as AppPreferences
import app.dispatch2.setupToolbar
import app.inflate.PageWebViewClient
import app.inflate.WebViewChromeClient
import app.inflate.WebViewDownloadListener
import app.activity2.ActivityClickHandler
import webview.Constants2
import app.activity2.JsBridge
import app.host.ImageUtils
import webview.isBlocked

open class WebViewActivity : BaseActivity() {
    /**
     * Null until the launched createWebView call runs, and null again after onDestroy, so every
     * use checks for null first.
     */
    var webView: WebView? = null
    var errorView: View? = null
    var emptyView: EmptyView? = null
    var showTitle: Boolean = true
    var dialog: AlertDialog? = null
    /**
     * Created with the activity and exposed to page JavaScript as "Android" in createWebView.
     */
    val jsBridge: JsBridge = JsBridge(this)
    var containerLayout: LinearLayout? = null
    private val firewall = Constants2()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.velmevia_activity_web)
        setupToolbar(this, true, true, false)
        containerLayout = findViewById(R.id.container)

        // Stays true when the extra or the whole extras bundle is absent.
        intent.extras?.getBoolean("showTitle", true)?.let { showTitle = it }
        var url = ""
        title = ""

        this.intent.extras?.getString("url")?.let { url = it }

        // finish plus return skips all view lookups and never launches the WebView creation.
        if (TextUtils.isEmpty(url) || url.startsWith("https://hhacked.com", false)) {
            finish()
            return
        } else {
            errorView = findViewById(R.id.errorView)
            emptyView = findViewById(R.id.emptyView)
            emptyView?.setMsg(R.string.velmevia_web_error)

            findViewById<Toolbar>(R.id.toolbar1).setNavigationOnClickListener(ActivityClickHandler(1, this))
            // Kept in a field so that onDestroy can dismiss it.
            dialog = UiUtils.createLoadingDialog(this)
            dialog?.show()
        }

        // Dispatchers.Main posts the block, so the WebView is created after onCreate has returned,
        // not during it.
        lifecycleScope.launch(Dispatchers.Main) {
            createWebView(this@WebViewActivity, url)
        }
    }

    /**
     * Overwritten by each request whose Accept header starts with "image", so it holds only the
     * most recent one.
     */
    var lastImageUrl: String? = null

    /** Saves the image at [url] to the gallery as [fileName] (a download or a long press in the page). */
    suspend fun saveImage(url: String, fileName: String) = ImageUtils.saveImage(applicationContext, url, fileName)

    /**
     * 请求拦截
     */
    open fun shouldBlockRequest(
        view: WebView?,
        request: WebResourceRequest,
        isPay: Boolean
    ): Boolean
    {
        // Only main-frame requests are checked against the firewall; subframe and resource
        // requests go straight to the image check.
        val uri = request.url
        if (request.isForMainFrame) {
            val host = request.url.host
            if (host != null) {
                val filter = firewall.filter
                val firewalld = filter.isBlocked(host, isPay)
                AppPreferences.logTagged("fireWall", "url filter， url is $host, is pay $isPay, result is $firewalld")
                AppPreferences.logTagged("fireWall", filter.toString())
                if (firewalld) {
                    AppPreferences.logTagged("http", "block ${uri.host}")
                    // The blank page is loaded from lifecycleScope, which runs on the main thread
                    // and drops the load once the activity is destroyed; returning true reports
                    // the request as blocked.
                    lifecycleScope.launch {
                        view?.loadUrl("about:blank")
                    }
                    return true
                }
            }
        }

        val accept = request.requestHeaders["Accept"]
        if (accept != null && accept.startsWith("image", true)) {
            lastImageUrl = uri.toString()
        }

        return false
    }

    override fun onBackPressed() {
        // With history, a visible error view takes one press to hide and the next press goes back;
        // without history, the default back handling runs.
        if (webView!= null && webView!!.canGoBack()) {
            if (errorView?.isVisible == true) { // hide the error page first
                errorView?.visibility = View.GONE
            } else {
                if (webView != null) {
                    webView!!.goBack()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroy() {
        // Dismissed first so the dialog window does not outlive the activity.
        dialog?.dismiss()
        // The WebView is detached from its container before destroy, then the field is cleared so
        // later callbacks see null.
        containerLayout?.let { it.removeView(webView) }
        if (webView != null) {
            webView!!.removeAllViews()
        }
        if (webView != null) {
            webView!!.destroy()
        }
        webView = null
        super.onDestroy()
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun createWebView(activity: WebViewActivity, url: String) {
            activity.webView = WebView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                // Added to the container before its settings are applied; if containerLayout is
                // null, the view still loads but is not shown.
                activity.containerLayout?.addView(this)
                settings.apply {
                    // JavaScript is turned off while the UI is driven by the monkey test tool.
                    javaScriptEnabled = !ActivityManager.isUserAMonkey()
                    // Every page this WebView loads can call the bridge's exposed methods under
                    // the name "Android".
                    activity.jsBridge.let { addJavascriptInterface(it, "Android") }
                    javaScriptCanOpenWindowsAutomatically = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    setSupportZoom(false)
                    builtInZoomControls = true
                    displayZoomControls = false
                    loadsImagesAutomatically = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    allowContentAccess = false
                    textZoom = 100
                    // API 33 and up use the a0_2 call; API 29 to 32 match the app's night mode, so
                    // UI_MODE_NIGHT_YES gives FORCE_DARK_ON; below 29, no dark setting is applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        a0_2.allowAlgorithmicDarkening(this)
                    } else {
                        val nightModeFlags =
                            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            forceDark =
                                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
                        }
                    }
                }

                // Each of the three handlers receives the activity itself, not just a context.
                webChromeClient = WebViewChromeClient(1, activity)
                webViewClient = PageWebViewClient(1, activity)
                setDownloadListener(WebViewDownloadListener(1, activity))
                AppPreferences.logTagged("web", url)
                // The load comes last, so the first navigation already goes through the clients
                // set above.
                loadUrl(url)
            }

        }
    }
}
