/*
 * Reacts to my-coupons screen events, with kind choosing the branch. A change signal triggers
 * MyCouponActivity.update. An apply-coupon result either clears the input and shows a centred
 * success tip or toasts the API error. An available-coupon count retitles the first tab. The
 * success tip layout is inflated fresh each time and checked for its required children before it
 * is shown.
 */
package app.coupon.adapter

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.Analytics
import app.velmevia.api.ApiException
import app.host.ImageUtils
import app.overlay.FragmentHelper
import app.support2.ToastUtils2
import app.util3.ViewFinder as ViewLookup
import com.welnorix.geniex.R
import com.welnorix.velmevia.coupon.MyCouponActivity

/**
 * Callbacks of [MyCouponActivity]: [kind] 0 reacts to a boolean change, 1 receives the result
 * of applying a coupon and any other value the count of available coupons.
 */
class MyCouponActivityCallback(
    val activity: MyCouponActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // The boolean value itself is not read; any change triggers the update.
            0 -> MyCouponActivity.update(activity)

            1 -> {
                val result = value as Result<*>
                // The progress indicator is hidden before the result is inspected, so it goes away
                // on success and failure alike.
                activity.progress.setVisible(false)
                if (result.isSuccess) {
                    activity.binding.editText.setText("")
                    // Inflated without a parent. Its root must be a FrameLayout for the cast
                    // below, and a missing child ends at the throw naming it.
                    val view = activity.layoutInflater
                        .inflate(R.layout.velmevia_layout_apply_success_center_tips, null, false)
                    // id of the view reported when a required child is missing
                    var missingId = R.id.content
                    if (ViewLookup.findChildViewById<TextView>(R.id.content, view) != null) {
                        missingId = R.id.icon
                        if (ViewLookup.findChildViewById<ImageView>(R.id.icon, view) != null) {
                            missingId = R.id.ll
                            val ll = ViewLookup.findChildViewById<LinearLayout>(R.id.ll, view)
                            if (ll != null) {
                                val layout = view as FrameLayout
                                ll.background = ImageUtils.createBackground(Color.parseColor("#cc000000"))
                                FragmentHelper.showCenterTips(activity, activity, layout)
                                // After the tip is shown, the pager jumps to page 0 without
                                // animation.
                                activity.binding.viewPager.setCurrentItem(0, false)
                                Analytics.instance.send("g_refresh", 4)
                                return
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // Failures that are not an ApiException, or that carry no message, produce no
                // toast.
                val exception = result.exceptionOrNull() as? ApiException
                if (exception != null) {
                    val msg = exception.message
                    if (msg != null) {
                        try {
                            ToastUtils2.show(msg)
                        } catch (e: Throwable) {
                            // a toast that cannot be shown is ignored
                        }
                    }
                }
            }

            else -> {
                val count = value as Int?
                activity.binding.tabLayout.getTabAt(0)?.apply {
                    // The tab keeps its base title and gains a suffix only for a positive count: 3
                    // gives the title followed by (3), while null or 0 gives the bare title.
                    setText(
                        activity.getString(R.string.velmevia_home_vouchers_available) +
                            if (count != null && count > 0) "($count)" else ""
                    )
                }
            }
        }
    }
}
