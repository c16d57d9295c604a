package app.ads

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.inflate.JsResultCallback
import app.overlay.Logger2
import app.util3.ViewFinder
import com.welnorix.geniex.R
import com.welnorix.geniex.web.WebViewActivity
import org.json.JSONObject

/**
 * Two values held together, in the forms the program builds this merged class in (the other forms
 * stand in AdHelperUnreached, AdHelper.java):
 * - 4: a web page's rewarded-ad request: [primary] is the WebViewActivity, [secondary] the page's
 *   request code, reported back to the page's script.
 * - 8: the binding of layout_dialog_claim_success, the "+coins" toast: [primary] is the root,
 *   [secondary] the points text.
 */
class AdHelper(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) : ViewBinding {

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): AdHelper {
            val root = layoutInflater.inflate(R.layout.layout_dialog_claim_success, null, false)
            var missingId = R.id.iv
            if (ViewFinder.findChildViewById(R.id.iv, root) as ImageView? != null) {
                missingId = R.id.tv_point
                val textView = ViewFinder.findChildViewById(R.id.tv_point, root) as TextView?
                if (textView != null) {
                    return AdHelper(8, root as ConstraintLayout, textView)
                }
            }
            // Names the first missing view. missingId is advanced to tv_point only after iv was found.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }

    override fun getRoot(): ConstraintLayout = primary as ConstraintLayout

    /** The "+coins" text of the claim toast (form 8). */
    val tvPoints: TextView get() = secondary as TextView

    /**
     * The loading dialog is dismissed for every code. The page is notified only when the code is
     * non-zero.
     */
    fun notifyRewardError(errorCode: Int) {
        val webViewActivity = primary as WebViewActivity
        webViewActivity.loadingDialog?.dismiss()
        Logger2.logTagged("demo", "ad loaded $errorCode")
        if (errorCode != 0) {
            // JSONObject.quote turns the value into a quoted, escaped script string. A null
            // secondary arrives as "null". For example, code 3 with "abc" runs
            // javascript:onRewardError(3,"abc").
            webViewActivity.webView?.evaluateJavascript(
                "javascript:onRewardError(" + errorCode + "," + JSONObject.quote((secondary as String?).toString()) + ")",
                JsResultCallback()
            )
        }
    }

    /** The rewarded ad's load ended: 0 when it loaded, the error code otherwise. */
    fun onLoadResult(code: Int) = notifyRewardError(code)
}
