/*
 * Loads one order for the detail screen and publishes it through the view model's state slots. It
 * records the id, publishes the recommendation config and then fetches the order; a missing order
 * ends the load there. For a found order it publishes the status banner and then builds the SKU
 * rows, status icon, text, FAQs and buttons from the order's status checks. It publishes that
 * detail state with a second advertisement and starts a payment countdown only for unpaid orders
 * that have time left. The `order` field is written last.
 */
package app.orders

import androidx.lifecycle.viewModelScope
import app.core2.MultiDispatcher
import app.dispatch2.RecommendMapper
import app.dispatch2.isMultiFrequency
import app.dispatch2.skuDescription
import app.dispatch2.splitDuration
import app.faq.FaqItem
import app.faq.UrlEndpoint
import app.velmevia.api.VelmeviaApi
import app.velmevia.api.OrderApi
import app.support.UserSession
import app.util3.FaqHelper
import app.util3.PriceFormatter
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import editor.ime.ActionInvoker

/**
 * Loads the order [orderId] and publishes the recommendation, detail and countdown states.
 * The payment countdown is only started for unpaid orders with time left.
 */
internal suspend fun OrderDetailViewModel.loadOrderDetail(orderId: String) {
    // The id is stored before any request, so it holds the requested id even when the order turns
    // out to be missing.
    this.orderId = orderId
    // runCatching turns any failure of the recommendation request into null, which is still passed
    // to RecommendMapper.map instead of aborting the load.
    recommendState.value = RecommendMapper.map(runCatching {
        VelmeviaApi.instanceOne.getRecommendConfig("orderDetail")
    }.getOrNull())
    val order = OrderApi.getOrderDetail(orderId)
    // A missing order returns before bannerState, detailState and countdownState are written, so
    // those keep their previous values.
    if (order == null) {
        this.order = null
        return
    }
    // The banner card of the order's status; the advertisement below is fetched again for the page's foot.
    bannerState.value = fetchAdvertisement(bannerKey(order))
    // A null SKU list gives an empty skuList, which makes lastNoApp true below because
    // lastOrNull() returns null.
    val skuList = order.commodityOrderListDTOList.orEmpty().map { sku ->
        OrderDetailedSkuUiState(
            logo = sku.skuLogo.orEmpty(),
            skuName = sku.skuName.orEmpty(),
            showBonusBadge = sku.give == true,
            spec = sku.skuDescription(sku.validity),
            skuPrice = PriceFormatter.format(
                sku.currency,
                sku.skuPrice
            ).orEmpty(),
            validity = if (!sku.preTimeText.isNullOrEmpty() || sku.isMultiFrequency()) {
                // A validity line is shown only when preTimeText is non-empty or the SKU is
                // multi-frequency; the text uses preTimeText and otherwise falls back to validity.
                App.instance.getString(
                    if (sku.timeType == "CURRENT_PERIOD") {
                        R.string.velmevia_value_until
                    } else {
                        R.string.velmevia_value_for
                    },
                    sku.preTimeText ?: sku.validity.orEmpty()
                )
            } else {
                null
            },
            appList = sku.appInfoDTOList?.takeIf { it.size > 1 }?.map { it.iconUrl.orEmpty() }
        )
    }
    // The status checks run in order, so an order matching several takes the first: isPaying wins
    // over refunded/closed, which wins over unpaid.
    val uiState = OrderDetailedUiState(
        statusIcon = when {
            order.isPaying() -> R.drawable.ic_pay_success
            order.isRefundedOrClosed() -> R.drawable.ic_pay_close
            order.isUnpaid() -> R.drawable.ic_pay_pending
            order.payStatus == "5" -> R.drawable.ic_pay_failure
            else -> R.drawable.ic_pay_failure
        },
        statusText = when {
            order.isPaying() -> App.instance.getString(R.string.velmevia_paid)
            order.isRefundedOrClosed() -> App.instance.getString(
                R.string.velmevia_closed
            )

            order.isUnpaid() -> App.instance.getString(
                R.string.velmevia_pending
            )

            order.payStatus == "5" -> App.instance.getString(R.string.velmevia_failed)
            else -> App.instance.getString(R.string.velmevia_failed)
        },
        phone = UserSession.instance.account,
        skuUiStates = skuList,
        activityDiscountAmount = order.discountCurrencyAmount,
        couponDiscountAmount = order.codeCurrencyPrice,
        finalAmount = order.finalCurrencyAmount.orEmpty(),
        advertisementConfig = null,
        orderNo = order.orderNo.orEmpty(),
        orderTime = order.orderTime.orEmpty(),
        payTime = if (order.isUnpaid() || order.isRefundedOrClosed()) {
            // Unpaid and refunded/closed orders show no pay time or payment type, and any other
            // status falls back to an empty string when the field is missing.
            null
        } else {
            order.payTime.orEmpty()
        },
        paymentTypeName = if (order.isUnpaid() || order.isRefundedOrClosed()) {
            null
        } else {
            order.paymentTypeName.orEmpty()
        },
        beneficiaryId = order.beneficiaryId,
        userId = order.userId,
        faqs = when {
            // Here refunded/closed and payStatus "5" are tested before unpaid, and paid orders get
            // no FAQ list at all.
            order.isRefundedOrClosed() -> // 【关闭】
                listOf(
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_CLOSED_1),
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_CLOSED_2),
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_CLOSED_3),
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_CLOSED_4)
                )

            order.payStatus == "5" -> // 【支付失败】
                listOf(
                    FaqItem(
                        App.instance.getString(UrlEndpoint.PAY_FAIL_1.titleRes),
                        UrlEndpoint.PAY_FAIL_1.url
                    ),
                    FaqItem(
                        App.instance.getString(UrlEndpoint.PAY_FAIL_2.titleRes),
                        UrlEndpoint.PAY_FAIL_2.url
                    )
                )

            order.isUnpaid() -> // 【待支付】
                listOf(
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_PENDING_1),
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_PENDING_2),
                    FaqHelper.toFaqItem(UrlEndpoint.PAY_PENDING_3)
                )

            else -> null
        },
        showHelpButton = !order.isPaying() && !order.isRefundedOrClosed(),
        showBuyAgainButton = !order.isUnpaid(),
        lastNoApp = skuList.lastOrNull()?.appList == null
    )
    // detailState is set only after this second fetch returns, so the screen's detail appears
    // together with its footer advertisement.
    val advertisement = fetchAdvertisement(bannerKey(order))
    detailState.value = uiState.copy(advertisementConfig = advertisement)
    // Integer division turns milliseconds into whole seconds, so 90500 gives 90 and anything under
    // 1000 or null gives 0, which skips the timer.
    val countdownSeconds = (order.countdown ?: 0L) / 1000
    if (countdownSeconds > 0 && order.isUnpaid()) {
        // The countdown is seeded with the full duration before the dispatcher starts ticking.
        countdownState.value = splitDuration(countdownSeconds)
        MultiDispatcher(3).start(
            countdownSeconds,
            ActionInvoker(26, this),
            Constants2(this, 1),
            viewModelScope
        )
    }
    // Because this is the last step, `order` still holds the previous order while loading and
    // stays unchanged if an earlier step throws.
    this.order = order
}
