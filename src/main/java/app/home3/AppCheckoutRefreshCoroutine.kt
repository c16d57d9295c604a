package app.home3

import androidx.lifecycle.g
import app.coupon.CouponLoadCoroutine
import app.velmevia.api.ApiException
import app.pay.PayViewModel
import app.pay.toPaySummary
import app.plan.PlanLoadCoroutine
import app.util3.formatPrice
import com.welnorix.velmevia.api.response.CalculateCodeAmount
import com.welnorix.velmevia.api.response.Coupon
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The mode of the merged refresh block that the app builds (the original, with the home's
 * pull-to-refresh mode 0, is CheckoutRefreshCoroutineUnreached): mode 1 recalculates the checkout
 * (PayViewModel.loadOrder). The Boolean slot carries loadCoupons; the continuation is the
 * caller's and is not kept.
 */
internal class CheckoutRefreshCoroutine(
    private val viewModel: PayViewModel,
    private val loadCoupons: Boolean,
    private val skuList: List<*>,
    private val planId: Long?,
    private val code: String?,
    private val couponCode: String?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        viewModel.codeAmount = null
        val confirmationJob = scope.launch {
            PlanLoadCoroutine(viewModel, skuList, planId, code, null, 12).invoke(this)
        }
        // Coupons load alongside the plan and are joined after the SKU step.
        val couponJob = if (loadCoupons) {
            scope.launch(block = CouponLoadCoroutine(planId, viewModel, null, 10))
        } else {
            null
        }
        // The SKU filter below needs orderConfirmation from the plan load.
        confirmationJob.join()

        // Load the SKUs that are not sent as gifts.
        val confirmSkus = viewModel.orderConfirmation?.confirmSkuDTOList
        if (confirmSkus != null) {
            // A send of null counts as not sent; a null skuId becomes 0L.
            val skuIds = confirmSkus.filter { it.send != true }.map { it.skuId ?: 0L }
            if (skuIds.isNotEmpty()) {
                scope.launch(block = androidx.lifecycle.n0_2(viewModel, planId, skuIds, null, 29)).join()
            }
        }
        // Coupons must be loaded before one is chosen below.
        couponJob?.join()

        // Prefer the coupon with the requested code, else the first available one.
        val coupon: Coupon? = viewModel.couponUse.value?.availableList
            ?.firstOrNull { couponCode == it.couponCode }
            ?: viewModel.couponUse.value?.availableList?.getOrNull(0)
        val amount: CalculateCodeAmount? = if (coupon == null) {
            null
        } else {
            try {
                viewModel.calculateCodeAmount(planId, code, coupon)
            } catch (e: ApiException) {
                e.printStackTrace()
                null
            }
        }

        if (amount == null) {
            // A missing total shows as zero.
            val actualTotal = viewModel.orderConfirmation?.actualTotal ?: BigDecimal.ZERO
            viewModel.payAmount.g(viewModel.formatAmount(actualTotal))
        } else {
            val payPrice = amount.payPrice
                ?: viewModel.orderConfirmation?.actualTotal
                ?: BigDecimal.ZERO
            viewModel.payAmount.g(viewModel.formatAmount(payPrice))
        }

        if (viewModel.orderConfirmation != null) {
            // The summary is rebuilt only while there is no payment result.
            if (viewModel.payState.value?.result == null) {
                viewModel.refreshPayState()
                val confirmation = viewModel.orderConfirmation
                val summary = if (confirmation != null) {
                    val baseSummary = toPaySummary(confirmation)
                    val discountText = formatPrice(amount?.currency, amount?.totalDiscountPrice)
                    val discount = amount?.totalDiscountPrice ?: BigDecimal.ZERO
                    val saveTotal = viewModel.orderConfirmation?.saveTotal ?: BigDecimal.ZERO
                    // Saving is the coupon discount plus the order saving, e.g. 5 + 3 = 8.
                    // Base text is used when formatting yields null.
                    val saveText = formatPrice(amount?.currency, discount.add(saveTotal))
                        ?: baseSummary.saveText
                    val payText = formatPrice(amount?.currency, amount?.payPrice)
                        ?: baseSummary.payText
                    val waitReceiveCount = viewModel.couponUse.value?.waitReceiveList?.size ?: 0
                    val availableCount = viewModel.couponUse.value?.availableList?.size ?: 0
                    baseSummary.copy(
                        discountText = discountText,
                        saveText = saveText,
                        payText = payText,
                        availableCouponCount = availableCount,
                        waitReceiveCouponCount = waitReceiveCount,
                    )
                } else {
                    null
                }
                viewModel.orderSummary.g(summary)
            }
        }
        // Reached only when the steps above finish without throwing.
        viewModel.isCalculating = false
    }
}
