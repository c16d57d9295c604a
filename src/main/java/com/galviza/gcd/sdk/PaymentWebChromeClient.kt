/*
 * Mirrors WebView load progress onto the host fragment's progress bar, hiding it at 100 and
 * showing it with the current value otherwise.
 */
package com.galviza.gcd.sdk

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.view.View

internal class PaymentWebChromeClient(private val host: OpenUrlFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Only exactly 100 hides the bar; any lower value shows it again, so a new page load
            // brings it back.
            if (newProgress == 100) {
                if (host.progressBar != null) host.progressBar?.visibility = View.GONE
            } else {
                if (host.progressBar != null) {
                    host.progressBar?.visibility = View.VISIBLE
                }
                host.progressBar?.progress = newProgress
            }
    }
}
