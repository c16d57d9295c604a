/*
 * Watches page loads for the host fragment and submits verification once the fixed close page
 * finishes loading.
 */
package com.galviza.gcd.sdk

import android.webkit.WebView
import android.webkit.WebViewClient

internal class PaymentWebViewClient(private val host: OpenUrlFragment): WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Exact string match, so a query string or a trailing slash does not trigger it.
        if ("https://standard.paystack.co/close" == url) {
            host.submitVerification(5, "")
        }
    }

}
