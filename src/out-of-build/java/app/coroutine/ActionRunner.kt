/*
 * Maps an integer case id to one action on an untyped input, so that a single function object can
 * stand for many small lambdas. invoke casts the input to the type that case expects, then either
 * runs a side effect and yields Unit or builds and returns a new object. If the id and input do
 * not match, the cast throws ClassCastException. Any id not listed falls to the voucher branch, so
 * an unknown id needs a VoucherListFragment input.
 */
package app.coroutine

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.animation.LinearInterpolator
import app.background.PointTaskDialog
import app.coupon.adapter.VoucherListFragment
import app.paging.PagedFetcher
import app.support.SupportNavigator
import app.traffic.Repository
import app.velmevia.api.ApiServiceHolder
import com.welnorix.commonui.widget.MarqueeText
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.core.db.AppMessageDatabase_Impl
import com.welnorix.geniex.core.db.AppMessagedDao_Impl
import com.welnorix.geniex.core.util.ConfigDatabase_Impl
import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.coupon.ApplicableSkuListActivity
import java.util.concurrent.Callable

class ActionRunnerUnreached(
    private val caseId: Int,
    private val input: Any
) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        // Ids 3 and 4 only forward to the wrapped Callable or Runnable. The Runnable case yields
        // Unit because run returns nothing.
        3 -> (input as Callable<*>).call()

        4 -> (input as Runnable).run()

        7 -> with(input as WatchAdRewardFlowActivity) {
            val model = viewModel
            model.execute(ForceSignIn(model, null, 0), false)
            Unit
        }

        9 -> AppMessagedDao_Impl(input as AppMessageDatabase_Impl)

        13 -> Paint().also {
            it.color = (input as PointTaskDialog).context.getColor(R.color.md_theme_point_task_dl_dv)
        }

        14 -> with(input as WebViewActivity) {
            // When shouldOpenInBrowser is true, the page goes to an external browser. Otherwise
            // the app returns to its main screen.
            if (shouldOpenInBrowser()) {
                // Prefers originalUrl and falls back to the WebView's current URL. If both are
                // null or the string is empty, nothing happens.
                val str = originalUrl ?: webView?.url
                str?.let {
                    if (it.isNotEmpty()) {
                        try {
                            val intent = Intent("android.intent.action.VIEW")
                            // Pinning a package makes startActivity throw when that browser is
                            // absent. The catch below swallows this, so no other app is tried.
                            intent.setPackage("com.android.chrome")
                            val str2 = if (str.startsWith("http")) {
                                str
                            } else {
                                "https://$str"
                            }
                            intent.data =
                                Uri.parse(str2)
                            startActivity(intent)
                        } catch (th: Throwable) {
                            // opening the browser is best effort
                        }
                    }
                }
            } else {
                val app = SupportNavigator.app
                val map = SupportNavigator.map
                // The main screen class is looked up by route. A missing route throws
                // IllegalArgumentException, which sits outside the try and so propagates to the
                // caller.
                val cls = ((map as Map<*, *>)["/app/main"] as Class<*>?)
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, cls).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    it.putExtra("command", "start")
                    // The notice extra carries a link holding linkId only when showFreeNotice or
                    // freeTrial is set. Otherwise it is an empty string.
                    it.putExtra(
                        "notice",
                        if (showFreeNotice || freeTrial) {
                            "geniex://app/free?l=$linkId"
                        } else {
                            ""
                        }
                    )
                    it.putExtra("page", 0)
                }
                try {
                    startActivity(intent)
                } catch (th: Throwable) {
                    // starting the main screen is best effort
                }
            }
            Unit
        }

        23 -> PagedFetcher(ApiServiceHolder.service, (input as Coupon))

        // Animates offsetX from the single 0f in the new array. repeatCount -1 is
        // ObjectAnimator.INFINITE, and the linear interpolator keeps the speed constant.
        25 -> ObjectAnimator.ofFloat(input as MarqueeText, "offsetX", *FloatArray(1)).also {
            it.repeatCount = -1
            it.interpolator = LinearInterpolator()
        }

        27 -> Repository(input as ConfigDatabase_Impl)

        28 -> with(input as ApplicableSkuListActivity) {
            // Loads SKUs when no list is held yet, and only refreshes once a list exists.
            if (skuViewModel().skuList.current() == null) {
                loadSkus()
            } else {
                refreshController.refresh()
            }
            Unit
        }

        else -> if ((input as VoucherListFragment).getCouponStatus() == "GET") {
            (input as VoucherListFragment).requireActivity()
        } else {
            (input as VoucherListFragment)
        }
    }

}
