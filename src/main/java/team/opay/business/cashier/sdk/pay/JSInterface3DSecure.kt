/*
 * Connects the payment page's JavaScript to the activity that hosts it. Each of the three methods
 * takes a JSON string from the page, parses it into a WebJsResponse, sets it as the activity
 * result under RESULT_PAYMENT and then finishes the activity. The methods differ only in the name
 * the page calls and in the extra logging on the reference-code path, so the caller can only tell
 * them apart by the parsed payload. PaymentWebActivity registers one instance on its WebView under
 * LIBRARY_NAME.
 */
package team.opay.business.cashier.sdk.pay

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import team.opay.business.cashier.sdk.api.WebJsResponse
import team.opay.business.cashier.sdk.pay.PaymentTask.Companion.RESPONSE_DATA
import team.opay.business.cashier.sdk.pay.PaymentTask.Companion.RESULT_PAYMENT
import team.opay.business.cashier.sdk.utils.Logger
import team.opay.business.cashier.sdk.utils.ThreadUtils

class JSInterface3DSecure(private val activity: Activity?) {

    @JavascriptInterface
    fun clickResultOKBtn(jsonStr: String): Boolean {
        // JavascriptInterface methods run on a WebView background thread, so the Activity calls
        // are posted to the main thread. The Boolean returned to JavaScript is whatever
        // postOnMainThread returns, not whether a result was delivered.
        return ThreadUtils.postOnMainThread {
            // An empty string sets no result and leaves the activity open.
            if (jsonStr.isNotEmpty()) {
                // Malformed JSON makes Gson throw inside the posted block, before any result is
                // set.
                val webJsResponse = Gson().fromJson(jsonStr, WebJsResponse::class.java)
                val intent = Intent().apply {
                    putExtra(RESPONSE_DATA, webJsResponse)
                }
                //success return
                activity?.setResult(RESULT_PAYMENT, intent)
                //finish
                activity?.finish()
            }
        }
    }

    @JavascriptInterface
    fun clickResultCancelBtn(jsonStr: String): Boolean {
        return ThreadUtils.postOnMainThread {
            if (jsonStr.isNotEmpty()) {
                val webJsResponse = Gson().fromJson(jsonStr, WebJsResponse::class.java)
                val intent = Intent().apply {
                    putExtra(RESPONSE_DATA, webJsResponse)
                }
                //canceled return
                activity?.setResult(RESULT_PAYMENT, intent)
                //finish
                activity?.finish()
            }
        }
    }

    @JavascriptInterface
    fun clickReferenceCodeReturnBtn(jsonStr: String): Boolean {
        return ThreadUtils.postOnMainThread {
            Logger.e("------clickReferenceCodeReturnBtn = $jsonStr")
            if (jsonStr.isNotEmpty()) {
                val webJsResponse = Gson().fromJson(jsonStr, WebJsResponse::class.java)
                val intent = Intent().apply {
                    putExtra(RESPONSE_DATA, webJsResponse)
                }
                //reference code return
                activity?.setResult(RESULT_PAYMENT, intent)
                //finish
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * The page's script reaches this object by this name, and PaymentWebActivity removes the
         * interface by the same name when it clears the page.
         */
        const val LIBRARY_NAME = "dispatchMessageToOPayClient"
    }
}
