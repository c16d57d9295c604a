/*
 * Shows a payment page in a WebView with JavaScript enabled, with retry and OTP both turned off.
 * PaymentWebChromeClient drives the progress bar through the public webView and progressBar
 * fields. PaymentWebViewClient reports completion through submitVerification. The title bar's back
 * action opens the unfinished dialog instead of leaving the page.
 */
package com.galviza.gcd.sdk

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.galviza.gcd.sdk.ui.view.TitleBar

internal class OpenUrlFragment : BasePaymentFragment() {
    private val cachedViews = mutableMapOf<Int, View>()

    override fun getLayoutResId(): Int {
        return R.layout.gcd_verify_open_url_layout
    }

    override fun isRetryAllowed(): Boolean {
        return false
    }

    override fun isOtpRequired(): Boolean {
        return false
    }

    // Looks the view up in the fragment's root view and caches it once found.
    private fun findCachedView(id: Int): View? {
        val cached = cachedViews[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    override fun setupView() {
        webView = mParentView?.findViewById<WebView>(R.id.gcd_webview)
        progressBar = mParentView?.findViewById<ProgressBar>(R.id.gcd_progressbar)
        val title_bar = findCachedView(R.id.gcd_title_bar) as TitleBar
        title_bar.setOnBackListener {
            showUnfinishedDialog()
        }
    }

    var webView: WebView? = null
    var progressBar: ProgressBar? = null

    override fun initData() {
        // Requires setupView to have run first; a max of 100 matches the 0 to 100 progress the
        // chrome client reports.
        progressBar!!.max = 100
        webView?.requestFocus()
        val webSettings: WebSettings? = webView?.settings
        webSettings?.setJavaScriptEnabled(true)

        webView?.webViewClient = PaymentWebViewClient(this)
        webView?.webChromeClient = PaymentWebChromeClient(this)
    }


    override fun processLogic() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache lets a recreated view be looked up afresh.
        cachedViews.clear()
    }

    companion object
}
