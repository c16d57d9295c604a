/*
 * Runs the tab-switch follow-ups started by VoucherTipCoroutine: showVoucherTip for the shop
 * fragment and showPointDialog for the coin fragment. Each does nothing when its fragment is
 * absent or not added. For the two coupon listener values, showVoucherTip overlays a tip built
 * from mainViewModel.couponValue; for any other value, it scrolls the shop to a category whose
 * name matches the listener. VoucherTipCoroutine adapts the chosen function to a (CoroutineScope,
 * Continuation) block so it can start as a coroutine body.
 */
package app.home

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.DEBUG
import app.overlay.FragmentHelper
import app.shop.CategoryRequest
import app.host.ImageUtils
import app.util3.ViewBindingUtils
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun showVoucherTip(activity: MainActivity, listener: String?, isError: Boolean) {
    if (isError) {
        // This is a single 100 ms pause, not a poll. If the fragment is still not added
        // afterwards, the call only logs.
        delay(100)
    }
    (activity.shopFragment)?.let { shopFragment ->
        val couponValue = activity.mainViewModel.couponValue
        if (!shopFragment.isAdded) {
            DEBUG.l("velmevia", "current fragment not added activity")
        } else
            if (!listener.isNullOrEmpty()) {
                if (listener == "COUPON_DISCOUNT" || listener == "COUPON_REDUCE") {
                    // A null or empty couponValue ends the coupon case with no tip and no
                    // exception.
                    if (couponValue != null && couponValue.isNotEmpty()) {
                        // The sticky layout scrolls to the recycler view only when the content
                        // container has children and no sticky view is showing.
                        if ((shopFragment.mallBinding?.contentContainer?.childCount ?: 0) > 0) {
                            if (shopFragment.mallBinding?.stickyLayout?.currentStickyView == null) {
                                shopFragment.mallBinding?.let {
                                    it.stickyLayout.scrollTo(it.recyclerView)
                                }
                            }
                        }
                        val inflate: View =
                            shopFragment.layoutInflater.inflate(R.layout.velmevia_layout_use_voucher_tips, null, false)
                        // id reported when a required child view is missing
                        var missingId = R.id.content1
                        val tip1 = ViewBindingUtils.findChildViewById(R.id.content1, inflate) as TextView?
                        if (tip1 != null) {
                            // missingId advances as each lookup succeeds, so the exception names
                            // the first child that was not found: content1, then content2, then
                            // icon.
                            missingId = R.id.content2
                            val tip2 = ViewBindingUtils.findChildViewById(R.id.content2, inflate) as TextView?
                            if (tip2 != null) {
                                missingId = R.id.icon
                                val icon = ViewBindingUtils.findChildViewById(R.id.icon, inflate) as ImageView?
                                if (icon != null) {
                                    val root: FrameLayout = inflate as FrameLayout
                                    root.background = ImageUtils.createBackground(Color.parseColor("#cc000000"))
                                    // COUPON_DISCOUNT uses velmevia_off_d and COUPON_REDUCE uses
                                    // velmevia_save_c, both formatted with couponValue; tip1 keeps
                                    // the text from the layout.
                                    tip2.text =
                                        if (listener == "COUPON_DISCOUNT") shopFragment.getString(
                                            R.string.velmevia_off_d,
                                            couponValue
                                        ) else shopFragment.getString(R.string.velmevia_save_c, couponValue)
                                    // With no activity the overlay is skipped, but the return
                                    // still avoids the exception below.
                                    shopFragment.activity?.let {
                                        FragmentHelper.showOverlay(it, it, root)
                                    }
                                    return
                                }
                            }
                        }
                        // Reached only when one of the three lookups returned null; the ID's
                        // resource name comes from the inflated view's resources.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId))
                        )
                    }
                } else {
                    // An index of -1 is treated as no match. Only "Weekly Plans" and "Social
                    // Bundle" then fall back to a CategoryRequest, with 2 and false or true; any
                    // other name does nothing.
                    val index = shopFragment.scrollToCategoryPosition { it.name == listener }
                    if (index == -1) {
                        if (listener == "Weekly Plans") {
                            shopFragment.scrollToCategoryPosition(CategoryRequest(2, false))
                        } else if (listener == "Social Bundle") {
                            shopFragment.scrollToCategoryPosition(CategoryRequest(2, true))
                        }
                    }
                }
            }
    }
}

suspend fun showPointDialog(activity: MainActivity, listener: String?, isError: Boolean) {
    if (isError) {
        delay(100)
    }
    val fragment = activity.coinFragment
    if (fragment != null && fragment.isAdded) {
        // Only a listener of exactly "1" shows the exchange dialog, and a null dialog is skipped.
        if (listener == "1") {
            fragment.exchangeDialog?.show()
        }
    }
}

/**
 * The tip shown when the main screen switches to a tab (MainActivity.selectTab): kind 0 runs
 * showVoucherTip for the shop tab, kind 1 showPointDialog for the coins tab. [isError] is set when
 * the tab has just been switched to, so the tip waits for the fragment first.
 */
class VoucherTipCoroutine(
    val isError: Boolean,
    val activity: MainActivity,
    val listener: String?,
    completion: Continuation<*>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = when (kind) {
            0 -> { { showVoucherTip(activity, listener, isError) } }
            else -> { { showPointDialog(activity, listener, isError) } }
        }
        // Runs the chosen block directly in the caller's context with no dispatch. It returns
        // COROUTINE_SUSPENDED if the block suspends, and otherwise the block's result.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
