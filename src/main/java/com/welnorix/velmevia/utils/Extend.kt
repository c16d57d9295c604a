/*
 * Shared helpers for the shop screens: dp-to-pixel conversion, view and toolbar setup, URL query
 * building, banner exposure reporting, coupon routing, notice popups, paging footers, network
 * observation and bit-flag tag styling. Most helpers stand alone and keep no state between calls.
 * Coupon clicks go through routeCouponUse, which only uses the mall-link lambda when no dedicated
 * page fits. Tag rendering reuses the TextView children of a LinearLayout and styles each one
 * through getTagBackground and getTagTextColor, which both read the same flag bits. The network
 * observer stays registered until its Lifecycle sends ON_DESTROY.
 */
package com.welnorix.velmevia.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import databinding.FireworkNoticeBinding

import com.welnorix.commonui.widget.CommonDialog
import com.welnorix.geniex.tools.NotificationLikeHandler
import app.util3.AppContextHolder
import core.NavigationHub
import com.welnorix.velmevia.R
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.code.ExchangeCommodityActivity
import com.welnorix.velmevia.code.VoucherCommodityActivity
import com.zhpan.bannerview.BannerViewPager

import ad.AdvertisementTracker
import banner.BannerBindingHelper
import com.welnorix.geniex.core.BaseActivity as BaseActivity2
import app.dispatch2.hasNoStartTime as canUse
import app.dispatch2.discountText as getFullDiscount
import coupons.isVoucher
import drawable.DrawableFactory
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter as t0_2
import toast.ToastHelper
import ui.BooleanStateHolder
import ui.StateDispatcher

/**
 * unit dp is typeValue 1
 * 单位为dp typeValue为1转为精确的像素值
 * */
fun dpToPxPrecise(dpValue: Int): Float {
    // Uses the system display metrics rather than an activity's resources, so the result ignores
    // per-context density overrides; at density 2.5, 3 dp gives 7.5f.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), Resources.getSystem().displayMetrics)
}

/** [dpToPxPrecise] in the receiver form the shop's dialogs call it by. */
@JvmName("dpToPxPreciseOf")
fun Int.dpToPxPrecise(): Float = dpToPxPrecise(this)

/**
 * unit dp is typeValue 1
 * 单位为dp typeValue为1转为整数像素值
 * */
fun dpToPxInt(dpValue: Int): Int {
    // toInt truncates instead of rounding, so 3 dp at density 2.5 gives 7 px, not 8.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

/**
 *
 * 单位为dp typeValue为1转为Float像素值
 * */
fun dpToFloatPx(dpValue: Int): Float {
    // Returns the same value as dpToPxPrecise for the same input.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), Resources.getSystem().displayMetrics)
}

/**
 * The spacing depends on the adapter's total item count, so the offsets change as items are added
 * or removed.
 */
fun RecyclerView.addItemSpacing() {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With no adapter attached the count is null and no offsets are set.
            val count = parent.adapter?.itemCount
            count?.apply {
                when (this) {
                    // A lone item gets 16 dp on both sides.
                    1 -> {
                        outRect.left = dpToPxInt(16)
                        outRect.right = dpToPxInt(16)
                    }
                    // With two items, the first gets 10 dp on its left and the last gets 10 dp on
                    // its right; inner edges get nothing.
                    2 -> {
                        when (parent.getChildAdapterPosition(view)) {
                            this - 1 -> outRect.right += dpToPxInt(10)
                            0 -> outRect.left += dpToPxInt(10)
                        }
                    }
                    else -> {
                        // With three or more items (and also with zero), only the outer edges get
                        // 14 dp, and middle items get no offset.
                        when (parent.getChildAdapterPosition(view)) {
                            this - 1 -> outRect.right += dpToPxInt(14)
                            0 -> outRect.left += dpToPxInt(14)
                        }
                    }
                }
            }
        }
    })
}

/**
 * 显示
 */
fun View.showView() {
    if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
}

/**
 * 隐藏占位
 */
fun View.invisibleView() {
    if (this.visibility != View.INVISIBLE) this.visibility = View.INVISIBLE
}

/**
 * 隐藏不占位
 */
fun View.hideView() {
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

/**
 * The deprecated systemUiVisibility flags need the suppression; with fullScreen the content is
 * laid out behind the status bar.
 */
@Suppress("DEPRECATION")
fun AppCompatActivity.initToolbar(
    enableNavIcon: Boolean,
    showTitleInsteadOfAppname: Boolean = true,
    fullScreen: Boolean = true
) {
    if (fullScreen)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    // If the layout has no view with R.id.toolbar, only the window flags above are applied.
    findViewById<Toolbar>(R.id.toolbar)?.apply {
        // The title is cleared on the activity before the toolbar becomes the support action bar,
        // so the bar starts with no text.
        if (!showTitleInsteadOfAppname) this@initToolbar.title = ""
        this@initToolbar.setSupportActionBar(this)
        if (enableNavIcon) {
            setNavigationIcon(R.drawable.ic_common_back)
            setNavigationOnClickListener {
                // The navigation icon routes to the activity's back handling instead of finishing
                // the activity directly.
                this@initToolbar.onBackPressed()
            }
        }
    }
}

/**
 * initToolbar in the form the voucher pages call it: [useToolbar] shows the activity's title,
 * [useStatusBar] lays the page out behind the status bar.
 */
@JvmName("initToolbarOf")
fun initToolbar(activity: AppCompatActivity, enableNavIcon: Boolean, useToolbar: Boolean, useStatusBar: Boolean) =
    activity.initToolbar(enableNavIcon, useToolbar, useStatusBar)

/**
 * 构建携带params的url
 */
fun String.buildUrlWithParams(params: Map<String, String>): String {
    // A blank URL yields "" even when params are given, while empty params return the receiver
    // untrimmed.
    if (this.isBlank()) return ""
    if (params.isEmpty()) return this
    val builder = StringBuilder()
    // Keys and values are appended as given, in the map's iteration order.
    params.keys.forEach {
        builder.append(it)
            .append("=")
            .append(params[it])
            .append("&")
    }
    // Drops the trailing "&" added after the last pair.
    builder.deleteCharAt(builder.length - 1)

    val targetUrl = this.trim()
    val askIndex = targetUrl.indexOf("?")
    // With params x=1, "a.com/p" gives "a.com/p?x=1", "a.com/p?" gives "a.com/p?x=1", and
    // "a.com/p?y=2" gives "a.com/p?y=2&x=1".
    return "$targetUrl${when {
        askIndex > -1 -> {
            if (targetUrl.length - 1 == askIndex) builder.toString()
            else "&$builder"
        }
        else -> {
            "?$builder"
        }
    }}"
}

/**
 * 广告抽象 -> UI可绑定数据
 */
fun bindAdvertisementBanner(it: AdvertisementConfig, pager: BannerViewPager<Advertisement>, lifecycle: Lifecycle) {
    BannerBindingHelper.bind(it, pager, lifecycle)
    pager.M(object : ViewPager2.OnPageChangeCallback() {
        //最终选中的页面
        override fun onPageSelected(position: Int) {
            // On each selected page, reports an exposure for the advertisement at that index.
            // Indexes outside the list report nothing, missing ids are sent as 0L and a missing
            // name as "".
            it.advertisementList
                ?.getOrNull(position)
                ?.let { advertisement -> AdvertisementTracker.instance.reportExposure(it.position?.id ?: 0L, advertisement.id ?: 0L, advertisement.advertisementName ?: "") }
        }
    })
}

/**
 * 操持添加到统一点击分发
 */
fun handleCouponClick(
    context: Context,
    coupon: Coupon,
) = context.routeCouponUse(coupon) {
    // Used only for usable coupons that no dedicated page handles. The tag depends on whether
    // discount is non-null; if NavigationHub.current() is null nothing opens, but the call still
    // returns true.
    NavigationHub.current()?.navigate(
        context,
        "geniex://app/mall?tag=${if (coupon.discount != null) "COUPON_DISCOUNT" else "COUPON_REDUCE"}&discount=${coupon.getFullDiscount(false)}",
        "page"
    )
}

/**
 * 定义优惠券路由-mall稍后归纳定义#
 */
fun Context.routeCouponUse(coupon: Coupon, mallPageLink: (coupon: Coupon) -> Unit): Boolean {
    val context: Context = this
    // The first matching branch wins. Vouchers and coupons with useThreshold 1 both open the
    // voucher page, COMMODITY coupons open the exchange page with 0L and "" defaults, and any
    // other coupon for which canUse() is true goes to mallPageLink. When canUse() is false, a
    // toast shows useStartTime and the result is false.
    return when {
        coupon.canUse() && coupon.isVoucher() -> true.also {
            VoucherCommodityActivity.startFromCoupon(context, coupon)
        }
        coupon.canUse() && coupon.useThreshold == 1 -> true.also {
            VoucherCommodityActivity.startFromCoupon(context, coupon)
        }
        coupon.canUse() && coupon.couponType == "COMMODITY" -> true.also {
            ExchangeCommodityActivity.start(
                context,
                coupon.couponTaskId ?: 0L,
                coupon.couponCode ?: ""
            )
        }
        coupon.canUse() -> true.also {
            mallPageLink(coupon)
        }
        else -> false.also {
            ToastHelper.show(context.getString(R.string.coupon_unavailable, coupon.useStartTime))
        }
    }
}

/**
 * Builds the notice from the inflated layout, picks the win or lose text from isSuccess, adds the
 * emoji drawable and shows the root view centered over the activity.
 */
fun showFireworkNotice(activity: BaseActivity2, isSuccess: Boolean) {
    FireworkNoticeBinding.inflate(activity.layoutInflater).let { binding ->
        binding.container.background = DrawableFactory.roundRect(Color.parseColor("#cc000000"), 8f, shadowRadius = 4f)
        binding.content.text = activity.getString(if (isSuccess) R.string.firework_win else R.string.firework_lose)
        TextDrawableHelper.setDrawable(binding.root.context, binding.content, R.drawable.firework_emoji)
        NotificationLikeHandler.showCentered(activity, activity, binding.root)
    }
}

/**
 * 展示长时Dialog
 */
fun Activity.showNoticeDialog(message: String) {
    // The dialog cannot be dismissed, so confirming is the only way out; it cancels the dialog and
    // then finishes the activity.
    CommonDialog(this).apply {
        //不用cancel callback 直接处理
        setup("Notice", message, "Confirm") { dialog, _ ->
            dialog?.cancel()
            this@showNoticeDialog.finish()
        }
        setGravity(Gravity.CENTER)
        setDismissible(false)
        show()
    }
}

/**
 * Callers must attach the returned ConcatAdapter, not the receiver alone. It places the paging
 * items first, then the error-state adapter, then the end-of-list adapter, so both appear below
 * the list.
 */
fun t0_2<*, *>.createPagingController(): ConcatAdapter {
    val loading2Status = BooleanStateHolder()
    val error = StateDispatcher()
    addLoadStateListener {
        // true as soon as either refresh or append reports that pagination has reached its end.
        loading2Status.setValue(it.refresh.endOfPaginationReached || it.append.endOfPaginationReached)
        // Runs after the line above and overrides it: an empty list whose append is idle or failed
        // always ends with false.
        if ((it.append is LoadState.NotLoading || it.append is LoadState.Error) && itemCount == 0) {
            loading2Status.setValue(false)
        }
    }
    addLoadStateListener {
        // Each refresh state, whether loading, error or not loading, is passed on, so the error
        // adapter follows every change.
        error.dispatch(it.refresh)
    }
    return ConcatAdapter(this, error, loading2Status)
}

/**
 * registerNetworkCallback needs the ACCESS_NETWORK_STATE permission, so the check is suppressed
 * and the manifest must declare it.
 */
@SuppressLint("MissingPermission")
fun observeNetworkAvailability(
    lifecycle: Lifecycle,
    onNetworkLost: (() -> Unit)? = null,
    onAvailable: (Network) -> Unit
) {
    val connectivityManager =
        AppContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Several transport types in one request match a network that has any of them, so either
    // cellular or Wi-Fi qualifies.
    val networkRequest = NetworkRequest.Builder().apply {
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }.build()

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // May fire once for each matching network, and right after registration if one is already
        // connected, so onAvailable must tolerate repeated calls.
        override fun onAvailable(network: Network) {
            onAvailable.invoke(network)
            super.onAvailable(network)
        }

        // Called for each matching network that goes away, even if another matching network is
        // still up.
        override fun onLost(network: Network) {
            super.onLost(network)
            onNetworkLost?.invoke()
        }
    }
    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    // Each call registers its own callback, and only ON_DESTROY of the given lifecycle unregisters
    // it.
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    })
}

/**
 * Bits are checked in the order 32, 16, 8, 1, 2, and the first set bit decides the style. Bit 512
 * picks the alternate variant in every branch except bit 8. For flags = 48 (32|16) the bit-32
 * gradient wins; for 528 (512|16) the bit-16 stroke uses its 512 color.
 */
fun getTagBackground(flags: Int): Drawable = when {
    flags.containsFlags(32) -> {
        if (flags.hasFlagBit200()) {
            DrawableFactory.solid(Color.parseColor("#FF60666D"), 1f)
        } else {
            DrawableFactory.gradient(
                colors = intArrayOf(Color.parseColor("#26F300FF"), Color.parseColor("#26FB32CB")),
                orientation = GradientDrawable.Orientation.TL_BR,
                radiusGrade = 1f
            )
        }
    }
    flags.containsFlags(16) -> {

        if (flags.hasFlagBit200()) {
            DrawableFactory.stroke(
                color = Color.TRANSPARENT,
                strokeWidth = 2f,
                originRadius = 0.5f,
                strokeColor = Color.parseColor("#FF484C51")
            )
        } else {
            DrawableFactory.stroke(
                color = Color.TRANSPARENT,
                strokeWidth = 2f,
                originRadius = 0.5f,
                strokeColor = Color.parseColor("#FFF46E15")
            )
        }
    }
    flags.containsFlags(8) -> {
        DrawableFactory.stroke(
            color = Color.TRANSPARENT,
            strokeWidth = 2f,
            originRadius = 0.5f,
            strokeColor = Color.parseColor("#FFFFF159")
        )
    }
    flags.containsFlags(1) -> {

        if (flags.hasFlagBit200()) {
            DrawableFactory.stroke(
                color = Color.TRANSPARENT,
                strokeWidth = 1f,
                originRadius = 0.5f,
                strokeColor = Color.parseColor("#998095AF")
            )
        } else {
            DrawableFactory.stroke(
                color = Color.TRANSPARENT,
                strokeWidth = 1f,
                originRadius = 0.5f,
                strokeColor = Color.parseColor("#FFE3C348")
            )
        }
    }
    flags.containsFlags(2) -> {
        if (flags.hasFlagBit200()) {
            DrawableFactory.solid(Color.parseColor("#338095AF"), 1f)
        } else {
            DrawableFactory.gradient(
                colors = intArrayOf(Color.parseColor("#FF8D00FF"), Color.parseColor("#FFFF4ED5")),
                orientation = GradientDrawable.Orientation.TL_BR,
                radiusGrade = 1f
            )
        }
    }
    else -> if (flags.hasFlagBit200()) {
        DrawableFactory.solid(Color.parseColor("#338095AF"), 1f)
    } else {
        DrawableFactory.gradient(
            colors = intArrayOf(Color.parseColor("#ff5d15"), Color.parseColor("#ff6f10")),
            orientation = GradientDrawable.Orientation.TL_BR,
            radiusGrade = 1f
        )
    }
}

/**
 * 标签的0x200位，置位时使用灰色样式
 */
fun Int.hasFlagBit200(): Boolean = this and 512 != 0
/**
 * True only when every bit of flags is set; flags = 0 is always true.
 */
fun Int.containsFlags(flags: Int): Boolean = this and flags == flags

/**
 * The order differs from getTagBackground because 16 is tested before 32, so flags = 48 takes its
 * background from bit 32 but its text color from bit 16. Bit 2 has no branch here, so flags = 2
 * gives white and 514 gives the plain 512 color.
 */
fun getTagTextColor(flags: Int): Int = when {
    flags.containsFlags(16) -> Color.parseColor(if (flags.hasFlagBit200()) "#FF484C51" else "#FFF46E15")
    flags.containsFlags(32) -> Color.parseColor(if (flags.hasFlagBit200()) "#FF3C4147" else "#FFF50BF5")
    flags.containsFlags(8) -> {
        Color.parseColor("#FFFFF159")
    }
    flags.containsFlags(1) ->
        Color.parseColor(if (flags.hasFlagBit200()) "#998095AF" else "#FFE3C348")

    flags.hasFlagBit200() ->
        Color.parseColor("#998095AF")
    else -> Color.WHITE
}

fun LinearLayout.renderTagViews(
    tags: List<Pair<Int, String>>,
    tagLayoutWidth: Int? = null,
    tagLayoutHeight: Int? = dpToPxInt(13)
) {
    // Every existing TextView child is blanked first. Children beyond tags.size are not removed
    // and stay empty, keeping their layout params.
    val lastIndex = this.childCount - 1
    (0..lastIndex).forEachIndexed perform@{ index: Int, _: Int ->
        (this.getChildAt(index) as? TextView)?.let {
            it.text = ""
            it.background = null
        }
    }

    tags.forEachIndexed perform@{ index, pair ->

        val tagView = if (this.getChildAt(index) is TextView) {
            this.getChildAt(index) as TextView
        } else {
            TextView(context).apply {

                addView(this, ViewGroup.MarginLayoutParams(
                    tagLayoutWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    tagLayoutHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = dpToPxInt(4)
                })
            }.let { this.getChildAt(index) as? TextView }
        }

        // Tags with bit 1 or bit 16 get 4 dp of horizontal padding, and all others get 3 dp.
        val hPadding = if (pair.first.containsFlags(1) || pair.first.containsFlags(16)) dpToPxInt(4) else dpToPxInt(3)
        tagView?.apply {
            text = pair.second

            maxLines = 1
            // The setter takes scaled pixels, so the 9 sp size follows the user's font scale.
            textSize = 9f
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setPadding(hPadding, 0, hPadding, 0)
            gravity = Gravity.CENTER
            background = getTagBackground(pair.first)
            setTextColor(getTagTextColor(pair.first))
            ellipsize = TextUtils.TruncateAt.END
        }
        return@perform Unit
    }
}
