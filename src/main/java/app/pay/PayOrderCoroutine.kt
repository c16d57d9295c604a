/*
 * Submits one payment order as a suspend callable object. It pre-orders through OrderApi, creates
 * the order and stores the result in the view model's errorLiveData, then marks the applied coupon
 * as pending in the local cache, counts purchases per app and sends an analytics event. The view
 * model's isSubmitting flag is set for the whole run and cleared in finally, even if a call
 * throws.
 */
package app.pay

import app.support.UserSession
import analytics.Analytics
import app.velmevia.api.OrderApi
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.api.response.PayType
import app.overlay.Logger2 as Logger
import app.overlay.NetworkState
import app.push2.BuyRecord
import kotlinx.coroutines.delay
import trace.ActivityAnalytics

/**
 * Holds the inputs for one submission; payOrderId decides which pre-order call is used.
 */
class PayOrderCoroutine(val viewModel: PayViewModel,
                        val payOrderId: Long?,
                        val bizOrderNo: String?,
                        val payType: PayType,
                        val skuList: List<ConfirmSku>,
                        val orderType: String){

    /**
     * As an operator, this lets the caller run the object as if it were a function, from inside a
     * coroutine.
     */
    suspend operator fun invoke() {
        try {
            viewModel.isSubmitting = true
            // A null payOrderId goes through preOrder; any other value goes through
            // preActivityOrder with that id as orderNo.
            val orderInfo = if (payOrderId == null) {
                // An applied coupon is sent as a one-element list, with its record id defaulting
                // to 0; with no coupon the list is null. couponTipsId is null while the step is 0.
                OrderApi.preOrder(viewModel.appliedCoupon?.let { listOf(it.couponRecordId ?: 0L) },
                    bizOrderNo = bizOrderNo,
                    paymentChannelId = payType.paymentChannelId,
                    paymentTypeId = payType.paymentTypeId,
                    skuRecordIds = skuList,
                    mainPayRuleId = payType.id ?: 0,
                    couponTipsId = if (viewModel.getStep() == 0)null else viewModel.getSelectedText())
            } else {
                OrderApi.preActivityOrder(viewModel.appliedCoupon?.let { listOf(it.couponRecordId ?: 0L) },
                    orderNo = payOrderId,
                    bizOrderNo = bizOrderNo,
                    paymentChannelId = payType.paymentChannelId,
                    paymentTypeId = payType.paymentTypeId,
                    skuRecordIds = skuList,
                    mainPayRuleId = payType.id ?: 0,
                    couponTipsId = if (viewModel.getStep() == 0) null else viewModel.getSelectedText())

            }
            // If the pre-order returns null, createOrder is skipped and errorLiveData keeps its
            // earlier value.
            orderInfo?.let{ order ->
                viewModel.isCalculating = true
                // doCouponPayment is 0 when the channel type equals MOMO, ignoring case, and -1
                // otherwise.
                viewModel.errorLiveData.value = OrderApi.createOrder(orderNo = order.orderNo ?: "",
                    orderType = orderType, doCouponPayment = if (payType.paymentChannelType?.equals("MOMO", true) == true) 0 else -1  )
            }

            // Mark the cached record of the applied coupon as pending
            runCatching {
                // runCatching swallows any exception here, so a cache failure does not stop the
                // later steps; with no applied coupon the block returns early.
                val couponDao = viewModel.couponDao.value
                val couponCode = viewModel.appliedCoupon?.couponCode ?: return@runCatching
                val record = couponDao.findByCode(couponCode)
                if (record == null) {
                    Logger.log("the code" + viewModel.appliedCoupon?.couponCode + " not in cache or query fail")
                }
                record?.let {
                    it.status = "PENDING"
                    viewModel.couponDao.value.update(it)
                }
            }

            // Count the purchases per app for the current user
            runCatching {
                // Each SKU with an appName adds one, so two SKUs of the same app add 2; an app
                // with no record yet gets a new record starting at 1.
                skuList.mapNotNull { it.appName }.forEach { appName ->
                    val dao = viewModel.balanceRepository.value
                    val record = dao.find(UserSession.userId, appName)
                    if (record == null) {
                        viewModel.balanceRepository.value.insert(
                            BuyRecord(0L, appName, 1, System.currentTimeMillis(), UserSession.userId))
                    } else {
                        record.buyCount++
                        record.updateTime = System.currentTimeMillis()
                        viewModel.balanceRepository.value.update(record)
                    }
                }
            }

            // Flags: 4 = coupon applied, 1 = existing order id, 8 = always set
            ((if (viewModel.appliedCoupon != null) 4 else 0) or
                    (if ((viewModel.orderId ?: 0L) > 0L) 1 else 0) or 8)
                .takeIf { it > 0 }
                ?.let { Analytics.bizParaserEvent("g_refresh", stepCode = it) }


        }finally {
            // The 100 ms pause runs on success and on failure, before the submitting flag is
            // cleared.
            delay(100)
            viewModel.isSubmitting = false
            // With no error value, the event is 2 when online and 3 when offline; otherwise the
            // event is sent with null.
            if (viewModel.errorLiveData.value == null){
                ActivityAnalytics.event(if (NetworkState.hasInternet) 2 else 3)
            }else ActivityAnalytics.event(null)
        }
    }
}
