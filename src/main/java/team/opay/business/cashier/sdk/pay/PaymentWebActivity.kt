/*
 * Shows the cashier page in a WebView and returns the outcome to the caller as an activity result.
 * onCreate reads the merchant id and order info from the launching intent, and initWebView wires
 * the clients and the JS bridge, loads cashierUrl and starts TimeOutHandler. The page normally
 * ends the flow through JSInterface3DSecure, which sets a RESULT_PAYMENT result and finishes; the
 * back key instead sets a PENDING result. The view client, the progress callback and the timeout
 * check all share receivedError: once it is set, a load that reaches 100 no longer cancels the
 * timeout, so the timeout clears the page.
 */
package team.opay.business.cashier.sdk.pay

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.enableEdgeToEdge
import team.opay.business.cashier.sdk.R
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.WebJsResponse
import team.opay.business.cashier.sdk.utils.Logger
import team.opay.business.cashier.sdk.utils.TimeOutHandler

class PaymentWebActivity : AppCompatActivity() {

    /**
     * Set only by the request-based onReceivedError and never reset.
     */
    private var receivedError = false

    private var errorLayout: View? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var orderInfo: OrderInfo? = null
    /**
     * Empty when the intent has no merchant_id. It is copied into the back-key result.
     */
    private var merchantId = ""

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.w("url = $url")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.w("url = $url")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.w("url = $url")
            return false
        }

        // http and https fall through to the default, which returns false, so the WebView loads
        // them. Other schemes go to the system as intents and return true, so the WebView does not
        // load them. If startActivity throws, for example because no app handles the scheme, the
        // error is swallowed and true is still returned.
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            Logger.w("----request.url = ${request?.url}")
            var flag = true
            when (request?.url?.scheme) {
                "http", "https" ->
                    flag = super.shouldOverrideUrlLoading(view, request)
                else -> try {
                    // Parsed as an intent URI. Adding BROWSABLE and clearing component and
                    // selector make the system resolve it by intent filters rather than by a
                    // component named inside the URL.
                    if (request?.url.toString().contains("partnerapp://payment_new")) {
                        val finalUrl = "${request?.url}"
                        val intent = Intent.parseUri(finalUrl, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        flag = true
                    } else {
                        // Any other non-web scheme, such as tel:, is opened with ACTION_VIEW.
                        val intent = Intent(Intent.ACTION_VIEW, request?.url)
                        startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
            }
            return flag
        }

        // This older overload only logs and does not set receivedError.
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Logger.e("description = $description, url = $failingUrl")
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // This callback fires for subresources as well as the main page, so one failed image
            // or script is enough to mark the load as failed.
            receivedError = true
            Logger.e("description = ${error?.description}, errorCode = ${error?.errorCode}, url = ${request?.url}")
        }

        // HTTP error statuses are only logged and do not count as receivedError.
        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            Logger.e("statusCode = ${errorResponse?.statusCode}, url = ${request?.url}")
        }
    }

    /**
     * Removes the bridge so the blank page cannot call back, drops the in-memory cache (false
     * keeps disk files) and shows the error layout over about:blank.
     */
    private fun clear3DSecureWebView() {
        webView?.let { web ->
            web.clearCache(false)
            web.removeJavascriptInterface(JSInterface3DSecure.LIBRARY_NAME)
            web.loadUrl(BLANK_URL)
            errorLayout?.visibility = View.VISIBLE
        }
    }

    private fun initWebView() {
        webView?.let { web ->
            val webChromeClient: WebChromeClient = object : WebChromeClient() {

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar?.progress = newProgress
                    if (newProgress == 100) {
                        progressBar?.visibility = View.GONE
                        // The error layout is hidden only when the finished page is not the blank
                        // page, so the layout shown by clear3DSecureWebView stays visible.
                        if (view?.url != BLANK_URL) errorLayout?.visibility = View.GONE
                        // A clean full load cancels the timeout. After an error, the timeout is
                        // left to fire and clear the page.
                        if (!receivedError) TimeOutHandler.cancel()
                    }
                }
            }
            web.webChromeClient = webChromeClient
            // The bridge holds this activity so the page can set its result and finish it.
            web.addJavascriptInterface(JSInterface3DSecure(this), JSInterface3DSecure.LIBRARY_NAME)
            web.webViewClient = mWebViewClient
            val webSettings: WebSettings = web.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            val url = orderInfo?.cashierUrl ?: ""
            web.loadUrl(url)
        }
        // Starts the timeout even when webView is null.
        retryDelayed()
    }

    /**
     * Clears the web view when the page has not fully loaded before the timeout.
     */
    private fun retryDelayed() {
        TimeOutHandler.start {
            // Example: a timeout at progress 80 clears the page, and so does one at progress 100
            // with receivedError set. Only progress 100 without an error is left alone.
            val needTimeout = webView?.progress != 100 || receivedError
            if (needTimeout) clear3DSecureWebView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.sdk_activity_payment)
        merchantId = intent?.getStringExtra("merchant_id") ?: ""
        // The launching intent must carry order_info as a serialized OrderInfo, because the
        // non-null cast throws otherwise.
        orderInfo = intent?.getSerializableExtra("order_info") as OrderInfo
        errorLayout = findViewById(R.id.errorLayout)
        progressBar = findViewById(R.id.progressBar)
        webView = findViewById(R.id.webAuth)
        initWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Every back press sets a PENDING result tagged KEYCODE_BACK with the order
                // number. The key then goes to the default handling, so the result is in place
                // before the activity closes.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    val orderNo = orderInfo?.orderNo ?: ""
                    val webJsResponse = WebJsResponse("KEYCODE_BACK", "PENDING", orderNo, merchantId = merchantId)
                    val intent = Intent().apply {
                        putExtra(PaymentTask.RESPONSE_DATA, webJsResponse)
                    }
                    //canceled return
                    setResult(PaymentTask.RESULT_PAYMENT, intent)
                }
            }
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Used both to blank the page and as a marker in onProgressChanged that the page was
         * cleared.
         */
        private const val BLANK_URL = "about:blank"
    }
}
