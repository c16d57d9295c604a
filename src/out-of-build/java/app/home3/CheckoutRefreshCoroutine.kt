/*
 * Runs one of two coroutine jobs, chosen by the constructor used. Mode 0 keeps pull-to-refresh
 * state in step with isRefreshing: the message text, pull progress, visibility and a replaceable
 * message job. The other mode recalculates a checkout on a PayViewModel. It launches the plan load
 * and the optional coupon load in parallel, waits for the plan, loads the non-gift SKUs, then
 * waits for the coupons. After that it picks a coupon, computes the pay amount and rebuilds the
 * order summary.
 */
package app.home3

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import app.coupon.CouponLoadCoroutine
import app.velmevia.api.ApiException
import app.pay.PayViewModel
import app.pay.toPaySummary
import app.plan.PlanLoadCoroutine
import app.refresh.RefreshMessageCoroutine
import app.util3.formatPrice
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.CalculateCodeAmount
import com.welnorix.velmevia.api.response.Coupon
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every field is nullable because each mode fills only its own set, and invoke asserts that set
 * with !!, so any field a mode reads must be non-null for that mode.
 */
internal class CheckoutRefreshCoroutineUnreached private constructor(
    private val mode: Int,
    private val isRefreshing: Boolean,
    private val pullState: Animatable<Float, AnimationVector1D>?,
    private val currentContext: Context?,
    private val scrollState: k1.r?,
    private val refreshingJob: MutableState<Job?>?,
    private val refreshMessage: MutableState<String>?,
    private val isRefreshVisible: MutableState<Boolean>?,
    private val viewModel: PayViewModel?,
    private val skuList: List<*>?,
    private val planId: Long?,
    private val code: String?,
    private val couponCode: String?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Selects checkout mode 1. loadCoupons is stored in the isRefreshing slot, and the
     * refresh-only fields stay null.
     */
    constructor(
        viewModel: PayViewModel,
        loadCoupons: Boolean,
        skuList: List<*>,
        planId: Long?,
        code: String?,
        couponCode: String?,
    ) : this(1, loadCoupons, null, null, null, null, null, null, viewModel, skuList, planId, code, couponCode)

    /**
     * Selects refresh mode 0, leaving the view model and all checkout fields null.
     */
    constructor(
        isRefreshing: Boolean,
        pullState: Animatable<Float, AnimationVector1D>,
        currentContext: Context,
        scrollState: k1.r,
        refreshingJob: MutableState<Job?>,
        refreshMessage: MutableState<String>,
        isRefreshVisible: MutableState<Boolean>,
    ) : this(0, isRefreshing, pullState, currentContext, scrollState, refreshingJob, refreshMessage, isRefreshVisible, null, null, null, null, null)

	override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val pullState = pullState!!
                val currentContext = currentContext!!
                val refreshingJob = refreshingJob!!
                val refreshMessage = refreshMessage!!
                val isRefreshVisible = isRefreshVisible!!
                // Three cases are handled: refreshing has just ended while the indicator is shown,
                // the indicator is idle and hidden, or a refresh is running.
                if (!isRefreshing) {
                    if (isRefreshVisible.value) {
                        // Refreshing has stopped: replace the running job with a new one.
                        refreshingJob.value?.cancel()
                        // The earlier job is cancelled first, so only one RefreshMessageCoroutine
                        // updates refreshMessage and pullState at a time.
                        refreshingJob.value = scope.launch(
                            block = RefreshMessageCoroutine(currentContext, pullState, refreshMessage, null, 20)
                        )
                        isRefreshVisible.value = isRefreshing
                    } else {
                        val job = refreshingJob.value
                        // The pull prompt is reset only when no message job is running, so an
                        // ending animation is not overwritten midway.
                        if (job == null || !job.isActive) {
                            refreshMessage.value = currentContext.getString(R.string.home_refresh_msg_pull)
                            // The value from scrollState is clamped to 0..1 before pullState snaps
                            // to it.
                            pullState.snapTo(scrollState!!.a().coerceIn(0f, 1f))
                            isRefreshVisible.value = isRefreshing
                        }
                    }
                } else {
                    // While refreshing, any running message job is cancelled so it cannot change
                    // the text, and the indicator is pinned fully pulled at 1.
                    refreshingJob.value?.cancel()
                    if (pullState.value != 1f) {
                        pullState.snapTo(1f)
                    }
                    refreshMessage.value = currentContext.getString(R.string.home_refresh_msg)
                    isRefreshVisible.value = isRefreshing
                }
            }
            else -> {
                val viewModel = viewModel!!
                // In this mode the isRefreshing field carries the loadCoupons flag.
                val loadCoupons = isRefreshing
                viewModel.codeAmount = null
                val confirmationJob = scope.launch(
                    block = PlanLoadCoroutine(viewModel, skuList, planId, code, null, 12)
                )
                val couponJob = if (loadCoupons) {
                    scope.launch(block = CouponLoadCoroutine(planId, viewModel, null, 10))
                } else {
                    null
                }
                // orderConfirmation is read only after the plan load has finished, while the
                // coupon load may still be running.
                confirmationJob.join()

                // Load the SKUs that are not sent as gifts.
                val confirmSkus = viewModel.orderConfirmation?.confirmSkuDTOList
                if (confirmSkus != null) {
                    // Example: SKUs (5, send true), (7, send null) and (null, send false) give ids
                    // [7, 0], so a missing id becomes 0.
                    val skuIds = confirmSkus.filter { it.send != true }.map { it.skuId ?: 0L }
                    if (skuIds.isNotEmpty()) {
                        scope.launch(block = androidx.lifecycle.n0_2(viewModel, planId, skuIds, null, 29)).join()
                    }
                }
                // couponUse is read only after the coupon load, when one was started, has
                // finished.
                couponJob?.join()

                // Prefer the coupon with the requested code, else the first available one.
                val coupon: Coupon? = viewModel.couponUse.value?.availableList
                    ?.firstOrNull { couponCode == it.couponCode }
                    ?: viewModel.couponUse.value?.availableList?.getOrNull(0)
                // amount stays null when no coupon is available or the calculation throws
                // ApiException, whose stack trace is printed.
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

                // Without a calculated amount, the pay amount is the confirmation's actualTotal,
                // or zero when there is no confirmation.
                if (amount == null) {
                    val actualTotal = viewModel.orderConfirmation?.actualTotal ?: BigDecimal.ZERO
                    viewModel.payAmount.g(viewModel.formatAmount(actualTotal))
                } else {
                    // The payPrice from the coupon calculation takes priority, then actualTotal,
                    // then zero.
                    val payPrice = amount.payPrice
                        ?: viewModel.orderConfirmation?.actualTotal
                        ?: BigDecimal.ZERO
                    viewModel.payAmount.g(viewModel.formatAmount(payPrice))
                }

                if (viewModel.orderConfirmation != null) {
                    // The summary is rebuilt only while payState has no result, and
                    // refreshPayState is called before it is built.
                    if (viewModel.payState.value?.result == null) {
                        viewModel.refreshPayState()
                        val confirmation = viewModel.orderConfirmation
                        val summary = if (confirmation != null) {
                            val baseSummary = toPaySummary(confirmation)
                            // discountText takes the formatPrice result as it is, while saveText
                            // and payText fall back to the base summary's text when formatPrice
                            // yields null.
                            val discountText = formatPrice(amount?.currency, amount?.totalDiscountPrice)
                            val discount = amount?.totalDiscountPrice ?: BigDecimal.ZERO
                            val saveTotal = viewModel.orderConfirmation?.saveTotal ?: BigDecimal.ZERO
                            // Example: a discount of 3 and a saveTotal of 5 are formatted as 8 in
                            // the amount's currency.
                            val saveText = formatPrice(amount?.currency, discount.add(saveTotal))
                                ?: baseSummary.saveText
                            val payText = formatPrice(amount?.currency, amount?.payPrice)
                                ?: baseSummary.payText
                            // Both coupon counts default to 0 when couponUse or its lists are
                            // absent.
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
                // This point is reached only after every launched load has been joined and the
                // summary step has run.
                viewModel.isCalculating = false
            }
        }
	}
}
