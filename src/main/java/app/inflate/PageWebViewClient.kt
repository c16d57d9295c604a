/*
 * Drives two web activities from one WebViewClient, choosing each callback's behaviour by mode and
 * casting host to the matching WebViewActivity type, so a host of the other type fails with a
 * ClassCastException on its first callback. A finished page dismisses the loading dialog and sets
 * the title bar's visibility. A failed main-frame load shows the error view, and a lost renderer
 * finishes the activity. shouldInterceptRequest blocks listed main-frame hosts, and
 * shouldOverrideUrlLoading sends custom schemes, intent: URIs and links to other apps, leaving to
 * the WebView only what nothing else takes.
 */
package app.inflate

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import accumulate.ui.AccumulateUi
import com.welnorix.geniex.R
import java.net.URISyntaxException
import kotlinx.coroutines.launch

/** Mode 0 serves the geniex web screen, any other mode the velmevia one. */
class PageWebViewClient(
    val mode: Int,
    val host: AppCompatActivity
) : WebViewClient() {

    /**
     * Mode 0 hides the title bar only when showTitle is false and the current URL holds either
     * marker string; the other mode hides the toolbar whenever showTitle is false.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                super.onPageFinished(view, url)
                val activity = host as com.welnorix.geniex.web.WebViewActivity
                activity.loadingDialog?.dismiss()
                if (!activity.showTitle) {
                    val titleBar = activity.findViewById<View>(R.id.titlebar)
                    titleBar?.let {
                        // Reads view.url rather than the url argument; a null view or URL leaves
                        // the bar visible.
                        val visibility = if (view?.url?.let { u -> u.contains("geniex") } == true || view?.url?.let { u -> u.contains("203.0.113.24") } == true) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        it.visibility = visibility
                    }
                }
            }
            else -> {
                super.onPageFinished(view, url)
                val activity = host as com.welnorix.velmevia.main.WebViewActivity
                activity.dialog?.dismiss()
                if (!activity.showTitle) {
                    val toolbar = activity.findViewById<View>(R.id.toolbar)
                    toolbar?.visibility = View.GONE
                }
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            0 -> {
                val activity = host as com.welnorix.geniex.web.WebViewActivity
                super.onReceivedError(view, request, error)
                // Failures of subresources change nothing on screen; only a main-frame failure
                // stops loading and shows errorView, and only while the activity is not finishing.
                if (request.isForMainFrame && !activity.isFinishing) {
                    view?.stopLoading()
                    // When the title is hidden, the title bar is passed to AccumulateUi.show so
                    // the error screen is not left without it.
                    if (activity.isTitleHidden) {
                        val titleBar = activity.findViewById<View>(R.id.titlebar)
                        AccumulateUi.show(titleBar)
                    }
                    activity.errorView?.visibility = View.VISIBLE
                    app.overlay.Logger2.logTagged("web", "onReceivedError ${error.errorCode}, ${error.description}")
                }
            }
            else -> {
                val activity = host as com.welnorix.velmevia.main.WebViewActivity
                // Unlike mode 0, every error is logged here, subresource failures included, before
                // the main-frame check.
                app.overlay.Logger2.logTagged("web", "error $error")
                super.onReceivedError(view, request, error)
                if (request.isForMainFrame && !activity.isFinishing) {
                    view?.stopLoading()
                    activity.emptyView?.refresh()
                    activity.errorView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returning true tells the WebView the renderer loss was handled, so the app process is not
     * killed; the activity is finished because its WebView can no longer be used.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        when (mode) {
            0 -> {
                val activity = host as com.welnorix.geniex.web.WebViewActivity
                activity.finish()
            }
            else -> {
                val activity = host as com.welnorix.velmevia.main.WebViewActivity
                activity.finish()
            }
        }
        return true
    }

    /**
     * Runs off the main thread. A blocked main-frame host gets an empty response, so it never
     * loads; every null return leaves the load to the WebView.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        when (mode) {
            0 -> {
                val activity = host as com.welnorix.geniex.web.WebViewActivity
                val asset = request.url
                var needBlock = false
                val isMainFrame = request.isForMainFrame
                // While an order is pending, reaching the payment status path or the close URL
                // finishes the activity and returns null; otherwise the request goes on to the
                // block check.
                if (!activity.hasOrderNo || ("/payment/status.html" != asset.path && "https://standard.paystack.co/close" != asset.toString())) {
                    if (isMainFrame && asset.host != null) {
                        val mgr = app.traffic.NetworkListManager
                        val host = asset.host!!
                        // The second argument to matchesDomain is true when lastUpdateTime is zero
                        // or more or any of the listed activity flags is set.
                        val blocked = activity.lastUpdateTime >= 0L || activity.hasOrderNo || activity.isGame || activity.isFreeH5 || activity.isBlackBackground
                        needBlock = mgr.matchesDomain(host, blocked)
                        if (needBlock) {
                            app.overlay.Logger2.logTagged("web", "block ${asset.host}")
                            // pendingTitle takes the blocked host before the coroutine starts, so
                            // the work launched on lifecycleScope can find it.
                            activity.pendingTitle = asset.host
                            activity.lifecycleScope.launch(block = androidx.lifecycle.r(view, activity, null, 4))
                            // A null data stream gives the frame an empty text body in place of
                            // the blocked page.
                            return WebResourceResponse("text/plain", "utf-8", null)
                        }
                    }
                } else {
                    activity.finish()
                    return null
                }
                // The Accept header is matched case-insensitively; each image request overwrites
                // pendingUrlExtra, so the latest one wins.
                val accept = request.requestHeaders["Accept"]
                if (accept != null && accept.startsWith("image", true)) {
                    activity.pendingUrlExtra = asset.toString()
                }
                return super.shouldInterceptRequest(view, request)
            }
            else -> {
                val activity = host as com.welnorix.velmevia.main.WebViewActivity
                // A true result returns an empty response without calling super.
                if (activity.shouldBlockRequest(view, request, false)) {
                    return WebResourceResponse("text/plain", "utf-8", null)
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    /**
     * A true result stops the WebView from loading the URL itself; false hands the navigation back
     * to it.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            0 -> {
                val activity = host as com.welnorix.geniex.web.WebViewActivity
                app.overlay.Logger2.logTagged("web", "shouldOverrideUrlLoading ${request?.url}")
                val scheme = request?.url?.scheme
                // geniex links are routed inside the app and never reach the WebView.
                if ("geniex" == scheme) {
                    val url = request!!.url.toString()
                    app.util3.DeepLinkRouter.openGenieXLink(activity, url, "", -1)
                    return true
                } else if ("intent" == request?.url?.scheme) {
                    // A malformed intent: URI is dropped by returning true, so the WebView never
                    // tries to load it.
                    val intent = try {
                        Intent.parseUri(request!!.url.toString(), Intent.URI_INTENT_SCHEME)
                    } catch (_: URISyntaxException) {
                        return true
                    }
                    // The page is untrusted: let it reach only browsable activities, never an explicit target
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.component = null
                    intent.selector = null
                    try {
                        activity.startActivity(intent)
                    } catch (_: Throwable) {
                        // With no activity for the intent, its browser_fallback_url extra, if any,
                        // is opened as a browsable VIEW, and a failure there is ignored.
                        val fallback = intent.getStringExtra("browser_fallback_url")
                        if (fallback != null) {
                            try {
                                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fallback)).addCategory("android.intent.category.BROWSABLE"))
                            } catch (_: Throwable) {
                            }
                        }
                    }
                    // Every intent: URI is consumed, whether or not an activity was started.
                    return true
                } else {
                    // Any other URL is offered to another app first. Example: an https link with
                    // no non-browser handler makes startActivity throw, and super lets the WebView
                    // load it. A linkaja link with no handler opens the market page for the wallet
                    // app, and other non-http schemes are simply dropped.
                    val uri = request?.url
                    if (uri != null) {
                        try {
                            val intent = Intent("android.intent.action.VIEW", uri)
                            intent.addCategory("android.intent.category.BROWSABLE")
                            // New task, and only a non-browser app may handle it
                            intent.flags = 0x10000400
                            activity.startActivity(intent)
                        } catch (_: Throwable) {
                            if ("http" != uri.scheme && "https" != uri.scheme) {
                                if ("linkaja" == uri.scheme) {
                                    app.util3.DeepLinkRouter.openMarket(activity, "com.telkom.mwallet", false)
                                }
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                        // An app outside the WebView took the link, so the WebView does not load
                        // it.
                        return true
                    }
                    // A null request or URL leaves the decision to the default WebViewClient
                    // behaviour.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            else -> {
                // Same routing as mode 0, against the velmevia activity; change both branches
                // together.
                val activity = host as com.welnorix.velmevia.main.WebViewActivity
                // Logs the requested URL before routing, as mode 0 does.
                app.overlay.Logger2.logTagged("web", "shouldOverrideUrlLoading ${request?.url}")
                val scheme = request?.url?.scheme
                if ("geniex" == scheme) {
                    val url = request!!.url.toString()
                    app.util3.DeepLinkRouter.openGenieXLink(activity, url, "", -1)
                    return true
                } else if ("intent" == request?.url?.scheme) {
                    val intent = try {
                        Intent.parseUri(request!!.url.toString(), Intent.URI_INTENT_SCHEME)
                    } catch (_: URISyntaxException) {
                        return true
                    }
                    // The page is untrusted: let it reach only browsable activities, never an explicit target
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.component = null
                    intent.selector = null
                    try {
                        activity.startActivity(intent)
                    } catch (_: Throwable) {
                        val fallback = intent.getStringExtra("browser_fallback_url")
                        if (fallback != null) {
                            try {
                                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fallback)).addCategory("android.intent.category.BROWSABLE"))
                            } catch (_: Throwable) {
                            }
                        }
                    }
                    return true
                } else {
                    // Same fallback order as mode 0: another app first, then the WebView for http
                    // and https, with linkaja handled by opening the market page.
                    val uri = request?.url
                    if (uri != null) {
                        try {
                            val intent = Intent("android.intent.action.VIEW", uri)
                            intent.addCategory("android.intent.category.BROWSABLE")
                            // New task, and only a non-browser app may handle it
                            intent.flags = 0x10000400
                            activity.startActivity(intent)
                        } catch (_: Throwable) {
                            if ("http" != uri.scheme && "https" != uri.scheme) {
                                if ("linkaja" == uri.scheme) {
                                    app.util3.DeepLinkRouter.openMarket(activity, "com.telkom.mwallet", false)
                                }
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }
}
