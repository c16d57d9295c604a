/*
 * Opens an advertisement's landing page based on its landing page type: an in-app web page, an
 * external browser, another installed app, or an in-app screen named by a URL with scheme "gotti"
 * and host "app". For in-app screens, the URL path picks a fixed case. Each case resolves a
 * destination class through SupportNavigator.map and starts it from the top activity, or from the
 * application context with a new-task flag when there is no top activity. The file also rewrites
 * legacy URLs to the geniex scheme, hands out one shared lazily built Gson, and prefixes a
 * TextView's text with a labeled image tag.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import app.overlay.Logger2
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.util3.ActivityStack
import app.util3.DeepLinkRouter
import app.views.ViewUtils
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Advertisement

class AdRouter {

    /**
     * Locking on the class object means concurrent callers build the Gson at most once and all get
     * the instance kept in ConverterHolder.converter. The !! is reached only after the null check
     * has filled the holder inside the same lock.
     */
    fun getJsonConverter(): Gson {
        return synchronized(AdRouter::class.java) {
            if (ConverterHolder.converter == null) {
                ConverterHolder.converter = Gson()
            }
            ConverterHolder.converter!!
        }
    }

    companion object {

        /**
         * Key looked up in SupportNavigator.map for the voucher screen, used only when a user is
         * logged in.
         */
        private const val OPERATION_VOUCHER_PATH = "/gotti/redeem/code"

        @JvmStatic
        fun rewriteLegacyUrl(url: String): String {
            val uri = Uri.parse(url)
            if (uri.scheme != "gotti" || uri.host != "app") return url
            // The path loses its leading slash before matching; a null path takes the else branch.
            val raw = uri.path?.removePrefix("/")
            return when (raw) {
                "activity" -> toGeniexUrl(url).replace("activity", "mallActivity")
                "my/vouchers" -> toGeniexUrl(url).replace("my/vouchers", "myVoucher")
                else -> toGeniexUrl(url)
            }
        }

        @JvmStatic
        fun openAdLanding(activity: Activity?, ad: Advertisement) {
            // A null or finishing activity opens nothing and writes no log.
            if (activity == null || activity.isFinishing) return
            // A type that matches none of the four branches falls out of this when and reaches the
            // final log call.
            when (ad.landingPageType) {
                "WEB_LINK_INSIDE" -> {
                    // With a null URL nothing opens, but the return still skips the final log.
                    ad.landingPageUrl?.let {
                        DeepLinkRouter.openWebUrl(activity, it, "", -1, false, false)
                    }
                    return
                }
                "WEB_LINK_OUTSIDE" -> {
                    val landingPageUrl = ad.landingPageUrl ?: return
                    val webUrl = if (landingPageUrl != null && landingPageUrl.startsWith("http", false)) landingPageUrl else "https://$landingPageUrl"
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(webUrl)
                        // NEW_TASK lets the browser start in its own task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If no app can handle the view intent, the exception is only logged.
                    try {
                        activity.startActivity(intent)
                    } catch (t: Exception) {
                        Log.e("velmevia", "RouterUtils jump startActivity", t)
                    }
                    return
                }
                "APP_JUMP" -> {
                    // For APP_JUMP the landing URL holds a package name. When the package manager
                    // returns no launch intent, or startActivity throws, the user sees the same
                    // toast and the same error is logged.
                    val packageName = ad.landingPageUrl ?: ""
                    val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
                    try {
                        if (intent != null) activity.startActivity(intent)
                        else {
                            val message = activity.getString(R.string.velmevia_toast_no_specified_activity)
                            try {
                                // A toast that throws is swallowed so the log line after it still
                                // runs.
                                ToastUtils2.show(message)
                            } catch (t: Throwable) {
                                // a failing toast is ignored
                            }
                            Log.e("startActivity", "No Activity found to start $packageName")
                        }
                    } catch (t: Exception) {
                        val message = activity.getString(R.string.velmevia_toast_no_specified_activity)
                        try {
                            ToastUtils2.show(message)
                        } catch (t2: Throwable) {
                            // a failing toast is ignored
                        }
                        Log.e("startActivity", "No Activity found to start $packageName")
                    }
                    return
                }
                "PAGE_JUMP" -> {
                    // PAGE_JUMP requires a non-null landingPageUrl; the !! throws otherwise.
                    val uri = Uri.parse(ad.landingPageUrl!!)
                    if (uri.scheme != "gotti" || uri.host != "app") {
                        DeepLinkRouter.openGenieXLink(activity, ad.landingPageUrl ?: "", "", -1)
                        return
                    }
                    // Paths with no matching case do nothing and return without the final log.
                    when (uri.path?.removePrefix("/")) {
                        "activity" -> {
                            (uri.getQueryParameter("id") ?: return).let {
                                val app = SupportNavigator.app
                                val intent = try {
                                    // A non-numeric id becomes 0L. A missing map entry throws
                                    // IllegalArgumentException out of openAdLanding, because only
                                    // NumberFormatException is caught here.
                                    val destination = SupportNavigator.map["/gotti/activity/universal"] as Class<*>?
                                        ?: throw IllegalArgumentException("path not found")
                                    Intent(app, destination).apply {
                                        putExtra("activityId", it.toLongOrNull() ?: 0L)
                                    }
                                } catch (e1: NumberFormatException) {
                                    e1.printStackTrace()
                                    Log.e("velmevia", "activity id \u8f6c\u6362\u5931\u8d25, activity id is $it")
                                    return
                                }
                                try {
                                    // The top activity is preferred. Without one, the application
                                    // context needs NEW_TASK to start an activity.
                                    val context = ActivityStack.topActivity()
                                    if (context == null) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        app.startActivity(intent)
                                    } else {
                                        context.startActivity(intent)
                                    }
                                } catch (t: Throwable) {
                                    // navigation failures are ignored
                                }
                            }
                        }
                        "my/vouchers" -> {
                            // Logged-out users are sent to the login screen instead of the
                            // vouchers screen.
                            val path = if (UserSession.instance.isLoggedIn) OPERATION_VOUCHER_PATH else "/account/login"
                            val app = SupportNavigator.app
                            // A missing mapping throws out of openAdLanding, since this lookup
                            // sits outside the try.
                            val destination = SupportNavigator.map[path] as Class<*>?
                                ?: throw IllegalArgumentException("path not found")
                            val intent = Intent(app, destination)
                            try {
                                val context = ActivityStack.topActivity()
                                if (context == null) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    app.startActivity(intent)
                                } else {
                                    context.startActivity(intent)
                                }
                            } catch (t: Throwable) {
                                // navigation failures are ignored
                            }
                        }
                        "coupon/center" -> {
                            val app = SupportNavigator.app
                            val destination = SupportNavigator.map["/gotti/coupon/center"] as Class<*>?
                                ?: throw IllegalArgumentException("path not found")
                            val intent = Intent(app, destination)
                            try {
                                val context = ActivityStack.topActivity()
                                if (context == null) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    app.startActivity(intent)
                                } else {
                                    context.startActivity(intent)
                                }
                            } catch (t: Throwable) {
                                // navigation failures are ignored
                            }
                        }
                        "pay" -> {
                            try {
                                // acId is parsed to a Long, and a missing or non-numeric value
                                // gives -1. Nothing opens without skus; acType and from are passed
                                // on even when null.
                                val commodityId = uri.getQueryParameter("acId")
                                val skuId = uri.getQueryParameter("skus")
                                val row = uri.getQueryParameter("acType")
                                val from = uri.getQueryParameter("from")
                                if (skuId != null) {
                                    val acId = commodityId?.toLongOrNull() ?: -1L
                                    SupportNavigator.openGottiPay(activity, skuId, from, acId, row, null)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger2.log("openInner commodityId or skuId  format error")
                            }
                        }
                        else -> {}
                    }
                    return
                }
            }
            // Reached only when landingPageType matches none of the four handled types.
            Logger2.logTagged("velmevia", "\u65e0\u6cd5\u5904\u7406\u7684\u8df3\u8f6c\u903b\u8f91")
        }

        /** Opens the landing page of [ad] as openAdLanding does. */
        @JvmStatic
        fun open(activity: Activity?, ad: Advertisement) = openAdLanding(activity, ad)

        /** Opens the landing page of the ad [ad] shown at some place, as openAdLanding does. */
        @JvmStatic
        fun jumpAdvertisementByLocation(activity: Activity?, ad: Advertisement) = openAdLanding(activity, ad)

        @JvmStatic
        fun toGeniexUrl(url: String): String = url.replace("gotti", "geniex")

        @JvmStatic
        fun setTagText(context: Context, textView: TextView, content: String, drawableId: Int, widthRate: Int, baseLineOffset: Int, verticalAlignment: Int) {
            // The leading space is the single character at index 0 that the image span covers.
            val text = " $content"
            // A positive drawableId uses that drawable with no label. Otherwise the default gift
            // tag drawable is used together with the bonus label string.
            val drawable = ContextCompat.getDrawable(context, if (drawableId > 0) drawableId else R.drawable.velmevia_gift_tag)
            val tag = if (drawableId > 0) null else context.getString(R.string.velmevia_tag_bonus)
            val spannableString = SpannableString.valueOf(text)
            if (drawable != null) {
                // The drawable is sized to its intrinsic size. The span also receives the width
                // rate, baseline offset, alignment, label and an 8 dp value converted to pixels.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = LabeledImageSpan(drawable, widthRate, baseLineOffset, verticalAlignment, tag, ViewUtils.dpToPx(8))
                // If the drawable cannot be loaded, the text is shown without a tag.
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            textView.text = spannableString
        }

        @JvmStatic
        fun setTagTextWithDefaults(context: Context, textView: TextView, content: String, baseLineOffset: Int, verticalAlignment: Int, flags: Int) {
            // Bit 0x10 of flags picks width rate 1 and otherwise 3, so flags 0x11 gives 1 and 0x01
            // gives 3. A drawableId of -1 always selects the default tag and label.
            setTagText(context, textView, content, -1, if ((flags and 0x10) != 0) 1 else 3, baseLineOffset, verticalAlignment)
        }
    }
}
