/*
 * Shared helpers for the shop and coupon screens. They turn SKU, stock, price and countdown data
 * into display strings or spans, route coupon taps to screens through SupportNavigator's path map,
 * assemble a paging list adapter with two trailing adapters, and show dialogs and success tips.
 * Most text helpers read resources from the ShopHeaderHelper singleton, not from a passed context.
 * Gift SKUs are parsed lazily from a commodity's extInfo JSON through parserProvider and cached on
 * the commodity, and commodityTotalPrice builds on that cache. useCoupon chooses a destination
 * from the start time, scope, threshold and type, and shows a toast instead when the coupon has a
 * start time.
 */
@file:JvmName("CouponUtilsKt")

package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.g_2
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.ActivityCommodity
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.GiftBundle
import com.welnorix.velmevia.api.response.GiftSku
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.api.response.RewardCondition
import com.welnorix.velmevia.api.response.Sku
import concat.ConcatConfig
import app.host.ImageUtils
import com.google.gson.Gson
import app.overlay.FragmentHelper
import purchase.ActivityPurchaser
import app.support.SupportNavigator
import app.support2.ToastUtils2
import app.task2.FlowHandlerBase
import androidx.paging.LoadState
import app.util3.PriceFormatter
import app.util3.ShopHeaderHelper
import app.util3.ViewFinder
import widgets.DialogBuilder as createMessageAlertDialog
import app.dispatch2.AdRouter as LazyParserCompat
import java.math.BigDecimal

@Volatile
var parser: Gson? = null

/**
 * One shared instance whose getJsonConverter supplies the JSON converter that resolveGiftSkus
 * uses.
 */
val parserProvider = LazyParserCompat()

fun Activity.showConfirmDialog(message: String) {
    // Skips the dialog when the activity is already finishing.
    if (isFinishing) return
    val dialog =
        createMessageAlertDialog(this)
    dialog.setTitleRes(R.string.confirm_notice_title)
    dialog.setMessage(message)
    // The dialog's only button finishes the activity. It is made non-cancelable, so pressing this
    // button is the expected way out.
    dialog.setNegativeButton(R.string.keyboard_confirm) { _, _ -> finish() }
    dialog.setCancelable(false)
    dialog.createAndShowDialog()
}

fun startBuyAgain(info: OrderInfo, ctx: Context) {
    // A missing orderTypeId becomes -1, and the order type is passed only when the id is positive.
    // For MALL_BUY_SEND orders, items flagged give == true are dropped, so a list of 3 lines with
    // one give line buys 2. A null list becomes an empty list.
    val orderId = info.orderTypeId ?: -1L
    ActivityPurchaser.buy(
        ctx,
        if (info.orderType == "MALL_BUY_SEND") {
            info.commodityOrderListDTOList?.filterNot {
                it.give == true
            }
        } else {
            info.commodityOrderListDTOList
        } ?: emptyList(),
        "BUY_AGAIN",
        orderId,
        if (orderId > 0) info.orderType else null
    )
}

fun setupToolbar(activity: AppCompatActivity, showBackBtn: Boolean, showTitle: Boolean, edgeToEdge: Boolean) {
    if (edgeToEdge) {
        activity.enableEdgeToEdge()

        // System-bar insets are applied to the content view through leftRight. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById<View>(android.R.id.content)) { v, insets ->
            v.leftRight(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            insets
        }
    }
    // When the layout has no toolbar view, the whole block is skipped.
    activity.findViewById<Toolbar>(R.id.toolbar)?.also {
        // The title is cleared before setSupportActionBar, so the toolbar starts with no title.
        if (!showTitle) activity.title = ""
        activity.setSupportActionBar(it)
        if (showBackBtn) {
            it.setNavigationIcon(R.drawable.ic_back_white)
            it.setNavigationOnClickListener { activity.finish() }
        }
    }
}

fun prefixTextWithSpan(textView: TextView, prefix: String) {
    // The prefix is prepended and only it is spanned. With prefix "New " and text "Shoes", the
    // span covers 0..4. INCLUSIVE_EXCLUSIVE means text inserted at index 0 joins the span, but
    // text inserted at index 4 does not.
    textView.text = SpannableStringBuilder.valueOf(prefix + textView.text).apply {
        setSpan(
            LayoutInfo(0),
            0, prefix.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

fun gradientText(text: String): SpannableStringBuilder {
    return SpannableStringBuilder.valueOf(text).apply {
        // One span covers the whole text and is given two ARGB colors parsed from hex strings.
        setSpan(
            TextDefaults(Color.parseColor("#FFFF5D4A"), Color.parseColor("#FFCB2105")),
            0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun getSkuSizeLabel(sku: Sku): String? {
    // DIRECT commodities get a fixed label. Any other size is wrapped in U+202D/U+202C
    // (left-to-right override and pop) so it keeps left-to-right order inside right-to-left text.
    return if (sku.commodityType == "DIRECT") {
        ShopHeaderHelper.getInstance().getString(R.string.fee_type_dp)
    } else "\u202d${sku.size}\u202c"
}

fun Sku.isMultiFrequency(): Boolean {
    // A null frequency counts as 1, so a SKU is multi-frequency only when frequency is 2 or more.
    return (frequency ?: 1) > 1
}

fun Sku.skuDescription(defaultTimeText: String?): String {
    if (isMultiFrequency()) {
        // The multi-frequency form is "<size> <allocation>". For RELATIVE, timeValue is hours,
        // defaulting to 1 when missing or non-numeric. Below 24 it shows hours, otherwise whole
        // days: "5" gives 5 hours and "36" gives 1 day. Unknown period values or time types leave
        // the allocation part empty.
        return "${
            getSkuSizeLabel(this) ?: ""
        } ${
            if (this.timeType == "CURRENT_PERIOD") {
                when (this.timeValue) {
                    "CURRENT_MONTH" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_monthly_allocation)
                    "CURRENT_DAY" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_daily_allocation)
                    "CURRENT_SEASON" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_quarter_allocation)
                    "CURRENT_WEEK" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_weekly_allocation)
                    "CURRENT_YEAR" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_year_allocation)
                    else -> ""
                }
            } else if (this.timeType == "RELATIVE") {
                val hour = this.timeValue?.toIntOrNull() ?: 1
                val day = hour / 24
                if (day == 0) ShopHeaderHelper.getInstance()
                    .getString(R.string.velmevia_hour_allocation, hour.toString()) else ShopHeaderHelper.getInstance()
                    .getString(R.string.velmevia_day_allocation, day.toString())
            } else ""
        }"
    }

    // The single-frequency form joins availabilityTime, a period text and the size label with " |
    // ", skipping null parts. A non-empty preTimeText wins. Otherwise CURRENT_PERIOD maps to a
    // "this month/week…" string, and anything else falls back to defaultTimeText, which drops the
    // part when it is null.
    return buildList {
        availabilityTime?.also(::add)
        (this@skuDescription.preTimeText?.takeIf { it.isNotEmpty() } ?: if (this@skuDescription.timeType == "CURRENT_PERIOD") {
            when (this@skuDescription.timeValue) {
                "CURRENT_MONTH" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_this_month)
                "CURRENT_DAY" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_this_today)
                "CURRENT_SEASON" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_this_quarter)
                "CURRENT_WEEK" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_this_week)
                "CURRENT_YEAR" -> ShopHeaderHelper.getInstance().getString(R.string.velmevia_this_year)
                else -> defaultTimeText
            }
        } else defaultTimeText)?.also(::add)
        getSkuSizeLabel(this@skuDescription)?.also(::add)
    }.joinToString(" | ")
}

fun ActivityDetailed.isTakeDownSoon(): Boolean {
    // takeDownTime is read as milliseconds left, and null or non-positive means false. With whole
    // days floored, more than 7 gives false and less than 7 gives true. At exactly 7 days it is
    // true only with no remainder: 604800000 gives true and 604800001 gives false.
    return takeDownTime?.takeIf { it > 0 }?.let {
        val days = it / 86400000L
        if (days > 7) false
        else if (days == 7L) it - days * 86400000L <= 0
        else true
    } ?: false
}

fun ActivityCommodity.commodityTotalPrice(): BigDecimal? {
    // Adds the sum of gift SKU prices to originalPrice, counting null prices as zero: 100 plus
    // gifts of 20 and null gives 120. With no gifts the result is originalPrice, and a null
    // originalPrice gives null.
    return originalPrice?.add(resolveGiftSkus()?.map { it.giftSkuPrice ?: BigDecimal.ZERO }?.fold(BigDecimal.ZERO) { acc, item ->
        acc + item
    } ?: BigDecimal.ZERO)
}

fun ActivityCommodity.resolveGiftSkus(): List<GiftSku>? {
    // Parsing runs only while giftSkus is null. A failed parse or missing extInfo leaves it null,
    // so the next call tries again.
    if (giftSkus == null) giftSkus =
        runCatching {
            val converter = parserProvider.getJsonConverter()
            // Because runCatching is inline, this return leaves resolveGiftSkus with null and
            // skips the assignment.
            val ext = extInfo ?: return null
            converter.fromJson(ext, GiftBundle::class.java)
        }.getOrNull()?.giftList
    return giftSkus
}

fun ActivityCommodity.stockLabel(): SpannableStringBuilder? {
    return when {
        // A displayType of 0 or null shows no stock label.
        displayType == 0 || displayType == null -> {
            null
        }

        displayType == 1 -> {
            // The span runs from index 0 for as many characters as soldQuantity has digits, so 128
            // colors 0..3. This assumes the formatted string starts with the number.
            val formattedText = ShopHeaderHelper.getInstance().getString(R.string.velmevia_commodity_sold).format(soldQuantity)
            SpannableStringBuilder.valueOf(formattedText).apply {
                setSpan(
                    ForegroundColorSpan(ShopHeaderHelper.getInstance().getColor(R.color.white)),
                    0,
                    soldQuantity?.toString()?.length ?: 0,
                    0
                )
            }
        }

        displayType == 2 -> {
            // The plural form is picked by remainingQuantity as an Int, with null counting as 0.
            // The leading digits are colored the same way as in the sold label.
            SpannableStringBuilder.valueOf(
                ShopHeaderHelper.getInstance().resources.getQuantityString(
                    R.plurals.velmevia_commodity_remaining,
                    remainingQuantity?.toInt() ?: 0,
                    remainingQuantity
                )
            ).apply {
                setSpan(
                    ForegroundColorSpan(ShopHeaderHelper.getInstance().getColor(R.color.orange_ff983f)),
                    0,
                    remainingQuantity?.toString()?.length ?: 0,
                    0
                )
            }
        }

        else -> {
            null
        }
    }
}

fun expiryCountdownText(expireCountdown: Long?): String {
    // Input is milliseconds, and the text uses the largest non-zero unit. 90,000,000 gives 1 day
    // and 5,400,000 gives 1 hour. Anything under a minute, including zero or negative input, reads
    // as 1 minute. Null passes the plain string "0".
    return ShopHeaderHelper.getInstance().run {
        if (expireCountdown == null) return@run getString(R.string.velmevia_ticket_expiring_for, "0")
        val day = expireCountdown / 86400000L
        if (day > 0) return@run getString(
            R.string.velmevia_ticket_expiring_for,
            resources.getQuantityString(R.plurals.velmevia_day, day.toInt(), day)
        )
        val hour = (expireCountdown - day * 86400000L) / 3600000L
        if (hour > 0) return@run getString(
            R.string.velmevia_ticket_expiring_for,
            resources.getQuantityString(R.plurals.velmevia_hour, hour.toInt(), hour)
        )
        val minute = (expireCountdown - (hour * 3600000L + day * 86400000L)) / 60000L
        if (minute > 0) getString(
            R.string.velmevia_ticket_expiring_for,
            resources.getQuantityString(R.plurals.velmevia_minute, minute.toInt(), minute)
        )
        else getString(
            R.string.velmevia_ticket_expiring_for,
            resources.getQuantityString(R.plurals.velmevia_minute, 1, 1)
        )
    }
}

fun Coupon.hasNoStartTime(): Boolean {
    // Both null and an empty string count as having no start time.
    return useStartTime.isNullOrEmpty()
}

/**
 * Returns true once a launch was attempted, even when startActivity failed inside runCatching.
 * Returns false only for coupons with a start time. The scope/threshold check runs first, so a
 * COMMODITY coupon with CATEGORY scope opens the commodity list, not the redeem page.
 */
fun useCoupon(context: Context, coupon: Coupon): Boolean {
    // Used for coupons that can be applied without a dedicated page
    val useCoupon: (Coupon) -> Unit = { openCouponUsage(context, it) }

    if (coupon.hasNoStartTime()) {
        // Category/SKU scoped or threshold coupons open the matching commodity list
        if (coupon.fitScopeType == "CATEGORY" ||
            coupon.fitScopeType == "SKU" ||
            coupon.useThreshold == 1) {
            val app = SupportNavigator.app
            // An unregistered route throws IllegalArgumentException, and nothing here catches it.
            val target = SupportNavigator.map["/gotti/coupon/commodity"]
                ?: throw IllegalArgumentException("path not found")
            // The intent is built against SupportNavigator.app but started from the caller's
            // context.
            val intent = Intent(app, target).apply {
                putExtra("recordId", coupon.couponRecordId ?: 0L)
                putExtra("sourceId", coupon.couponTaskId ?: 0L)
                // FIX_MONEY coupons are sent as EXCHANGE_CODE. Every other type is sent as COUPON.
                putExtra("sourceType", if (coupon.couponType == "FIX_MONEY") {
                    "EXCHANGE_CODE"
                } else {
                    "COUPON"
                })
            }
            // Launch failures are swallowed, and true is still returned.
            runCatching {
                context.startActivity(intent)
            }
            return true
        }
    }

    // Commodity coupons open the redeem detail page
    if (coupon.hasNoStartTime() && coupon.couponType == "COMMODITY") {
        val app = SupportNavigator.app
        val target = SupportNavigator.map["/gotti/redeem/detail"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target).apply {
            putExtra("exchangeCodeId", coupon.couponTaskId ?: 0L)
            // A null couponCode is sent as an empty string.
            putExtra("code", coupon.couponCode.orEmpty())
        }
        runCatching {
            context.startActivity(intent)
        }
        return true
    }

    // Handle regular coupons (direct use)
    if (coupon.hasNoStartTime()) {
        // Coupons with no start time that match none of the checks above go to openCouponUsage.
        useCoupon(coupon)
        return true
    }

    // Coupons that can't be used yet tell when they become usable
    val message = context.getString(R.string.velmevia_coupon_unavailable_reason_3, coupon.useStartTime)
    runCatching {
        ToastUtils2.show(message)
    }
    return false
}

/**
 * Collect-state coupons (TO_BE_COLLECTED, LOADING, FINISHED, LIMIT_EXCEEDED) with VALIDITY_TIME
 * show "valid for N days". Every other case shows "valid till" validityText when there is no start
 * time, or "use from" the start time otherwise.
 */
fun Coupon.validityLabel(ctx: Context): String {
    val hasNoStartTime = (this as? Coupon)?.run {
        useStartTime.isNullOrEmpty() == true
    } == true

    return when {
        (this as? Coupon)?.couponTaskReceiveStatus == "TO_BE_COLLECTED" ||
                (this as? Coupon)?.couponTaskReceiveStatus == "LOADING" ||
                (this as? Coupon)?.couponTaskReceiveStatus == "FINISHED" ||
                (this as? Coupon)?.couponTaskReceiveStatus == "LIMIT_EXCEEDED" -> {

            if ((this as? Coupon)?.useTimeType == "VALIDITY_TIME") {
                // N is expireCountdown in whole days, at least 1: 2.5 days gives 2 and half a day
                // gives 1.
                val validDays = (((this as? Coupon)?.expireCountdown?.div(86400000L) ?: 0L).toInt().takeIf { it > 0 } ?: 1)

                ctx.resources.getQuantityString(R.plurals.velmevia_valid_for_collect, validDays, validDays)
            } else {
                // Handle validity period display
                if (hasNoStartTime) {
                    ctx.getString(R.string.velmevia_valid_till).format(
                        (this as? Coupon)?.validityText
                    )
                } else {
                    if(!hasNoStartTime) {
                        ctx.getString(R.string.velmevia_use_from).format(
                            ((this as? Coupon)?.useStartTime)
                        )
                    }else{
                        ""
                    }
                }
            }

        }

        else -> {
            // Regular coupons - handle validity period
            if (hasNoStartTime) {
                ctx.getString(R.string.velmevia_valid_till).format(
                    (this as? Coupon)?.validityText
                )
            } else {
                if(!hasNoStartTime) {
                    ctx.getString(R.string.velmevia_use_from).format(
                        ((this as? Coupon)?.useStartTime)
                    )
                }else{
                    ""
                }
            }
        }
    }
}

inline fun Coupon.discountText(isPercentage: Boolean): String {
    // With no discount, the formatted reduceAmount is shown. Otherwise the amount off is shown as
    // a percentage: 0.75 gives 100 - 75 = 25, or "25%" when isPercentage is set.
    return if (discount == null) PriceFormatter.format(
        currency,
        reduceAmount
    ).orEmpty() else "${(100 - ((discount?.times(100))?.toInt() ?: 100))}${if (isPercentage) "%" else ""}"
}

/**
 * Order in the result is this adapter, then config, then statusAdapter.
 */
fun FlowHandlerBase.createConcatAdapter(): ConcatAdapter {
    val statusAdapter =
        ConcatConfig()
            .apply {
                // ConcatConfig starts disabled until the first load state arrives.
                enabled = false
            }
    val config =
        g_2()
            .apply { appendState = LoadState.NotLoading(false) }
    // Listeners are registered on this adapter. Each change passes the full states to
    // statusAdapter and only the append state to config.
    addLoadStateListener { statusAdapter.onLoadStateChanged(it, this@createConcatAdapter) }
    addLoadStateListener { config.appendState = it.append }
    return ConcatAdapter(this, config, statusAdapter)
}

fun ComponentActivity.showRewardSuccess(rewardCondition: RewardCondition) {
    // SKU and GX_BALANCE_SKU rewards get their own messages, and every other type gets a generic
    // one.
    showSuccessTips(
        when (rewardCondition.rewardType) {
            "SKU" -> getString(R.string.velmevia_successfully_collected4)
            "GX_BALANCE_SKU" -> getString(R.string.velmevia_successfully_collected5)
            else -> getString(R.string.velmevia_successfully_collected2)
        }
    )
}

fun ComponentActivity.showSuccessTips(tipsMsg: String) {
    val root: View =
        layoutInflater.inflate(R.layout.velmevia_layout_apply_success_center_tips2, null, false)
    var missingId = R.id.content
    val tv = ViewFinder.findChildViewById(R.id.content, root) as TextView?
    if (tv != null) {
        missingId = R.id.fl
        val fl = ViewFinder.findChildViewById(R.id.fl, root) as FrameLayout?
        if (fl != null) {
            // The layout's root view is expected to be a FrameLayout.
            val layout = root as FrameLayout
            // The background is built by ImageUtils from a fixed ARGB color.
            fl.background =
                ImageUtils.createBackground(
                    Color.parseColor("#cc000000")
                )

            // The text is set first because setTagText is handed tv.text as its string.
            tv.text = tipsMsg
            LazyParserCompat.setTagText(
                layout.context, tv, tv.text.toString(), R.drawable.velmevia_ic_firework_emoji, 2, 0, 0
            )
            FragmentHelper.showTips(this, this, layout)
            return
        }
    }
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
}

fun splitDuration(totalSeconds: Long): DurationParts {
    // Splits seconds into days, hours, minutes and seconds: 90061 gives 1, 1, 1, 1. hasTime is
    // true only for positive input.
    val day = totalSeconds / 86400
    val hour = (totalSeconds - day * 86400) / 3600
    val minute = (totalSeconds - (hour * 3600 + day * 86400)) / 60
    val second = totalSeconds - (minute * 60 + hour * 3600 + day * 86400)
    return DurationParts(
        hasTime = totalSeconds > 0,
        days = day,
        hours = hour,
        minutes = minute,
        seconds = second
    )
}

fun isExpiringSoon(duration: Long?): Boolean {
    // Input is milliseconds and is truncated to whole hours: 72h59m gives true and 73h gives
    // false. Null gives false, and negative input gives true.
    return (duration != null) && (duration / 3600000) <= 72
}

/**
 * A coupon with no scope and no threshold applies to any purchase, so using it opens the shop tab
 * (page 2) of the main screen, the same way the other shop entries do.
 */
fun openCouponUsage(context: Context, coupon: Coupon) {
    val target = SupportNavigator.map["/app/main"]
        ?: throw IllegalArgumentException("path not found")
    val intent = Intent(SupportNavigator.app, target).apply {
        // If the main activity is already in the task, the activities above it are cleared and
        // that instance receives the intent instead of a new one being created.
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("page", 2)
    }
    // Launch failures are swallowed.
    runCatching { context.startActivity(intent) }
}
