/*
 * A payment web page that catches the payment flow's completion URLs and opens a result screen in
 * place of loading them. onCreate records the order number from the extras. shouldBlockRequest and
 * onBackPressed each look up the activity mapped in SupportNavigator.map under resultRoute, start
 * it with the order number and finish this page, but only when an order number was supplied.
 * Without one, both defer to WebViewActivity.
 */
package com.welnorix.velmevia.pay

import analytics.ActivityAnalytics
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.welnorix.velmevia.main.WebViewActivity
import app.support.SupportNavigator

class PayWebViewActivity : WebViewActivity() {

    /**
     * True only when the orderNo extra is non-null and non-empty; it gates both hand-offs to the
     * result screen.
     */
    private var hasOrderNo = false
    private var orderNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        orderNo = bundle?.getString("orderNo")
        hasOrderNo = !TextUtils.isEmpty(orderNo)
    }

    override fun shouldBlockRequest(
        view: WebView?,
        request: WebResourceRequest,
        shouldOverrideUrlLoading: Boolean
    ): Boolean {
        val uri = request.url
        // Matches the path "/payment/status.html" on any host, or exactly the close URL string.
        if (hasOrderNo && (("/payment/status.html" == uri.path)
                    || ("https://standard.paystack.co/close" == uri.toString()))
        ) {
            val reference = uri.getQueryParameter("tx_ref")
            // transaction_id is forwarded only when the URL also carries tx_ref; otherwise the
            // result screen receives a null transId.
            val transactionId = if (reference != null) {
                uri.getQueryParameter("status") == "successful"
                uri.getQueryParameter("transaction_id")
            } else {
                null
            }
            val path = resultRoute
            val app = SupportNavigator.app
            // An unmapped route throws IllegalArgumentException out of this callback.
            val route = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
            val intent = Intent(app, route).apply {
                putExtra("orderNo", orderNo)
                putExtra("transId", transactionId)
            }
            // Any failure to start the result screen is ignored, and this page still finishes.
            try {
                startActivity(intent)
            } catch (t: Throwable) {

            }
            finish()
            // Returning true reports the request as handled, so the web view does not load it.
            return true
        }
        return super.shouldBlockRequest(view, request, hasOrderNo)
    }

    /**
     * Falls back to "/gotti/pay/result" when the extra is missing or empty.
     */
    private val resultRoute: String
        get() = intent.getStringExtra("payResultRoute")?.takeIf { it.isNotEmpty() } ?: "/gotti/pay/result"

    override fun onBackPressed() {
        // Back first steps through web history, but when the error view is showing, it hides that
        // view instead of navigating.
        if (webView?.canGoBack() == true) {
            if (errorView?.visibility == View.VISIBLE) {
                errorView?.visibility = View.GONE
            } else
                webView?.goBack()
            return
        }
        if (hasOrderNo) {
            val path = resultRoute
            val app = SupportNavigator.app
            val route = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
            // This hand-off carries only orderNo, with no transId.
            val intent = Intent(app, route).apply {
                putExtra("orderNo", orderNo)
            }
            try {
                startActivity(intent)
            } catch (t: Throwable) {

            }
            finish()
        } else
            super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        ActivityAnalytics.trackPage("H5Pay")
    }
}
