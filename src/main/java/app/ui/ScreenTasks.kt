package app.ui

import accumulate.ui2.LadderStore
import androidx.lifecycle.viewModelScope
import api.getRechargePayType
import api.queryBalanceAccumulateTask
import androidx.room.s0_2
import app.activity.ShopViewModel
import app.balance2.BalanceRechargeViewModel
import app.data.ReloadDataCoroutine
import app.pay.PayViewModel
import app.coupon.adapter.FreeVoucherViewModel
import com.welnorix.velmevia.api.response.Coupon
import app.velmevia.api.CouponApi
import com.welnorix.geniex.core.api.request.SmBalRcOrderRequest
import com.welnorix.geniex.core.api.response.PayTypeResponse
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse
import com.welnorix.velmevia.api.response.CouponUse
import config.AppConfig
import api.RecordDetailCall
import app.points.RedeemDetailViewModel
import com.welnorix.geniex.core.api.response.LotteryRecordDetailResponse
import com.welnorix.geniex.core.api.response.RechargeRewardDetail
import com.welnorix.geniex.core.api.response.RedeemDetail
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pay.PayResultViewModel as GiftViewModel
import com.welnorix.velmevia.api.response.RewardCondition
import prize.PrizeDialogTask
import promotion.PromotionRepository
import promotion.RewardResult

/**
 * Suspending tasks that screens hand to their view models; [kind] selects the task: 1 loads the
 * recharge pay types, 3 creates a recharge order, 8 reloads the promotions list, 11 collects a voucher of the voucher
 * centre, 16 loads a redeem
 * record, 18 loads the recharge-reward task, 19 claims a reward stage of the pay result page, 20 claims the coupons waiting on the checkout. The
 * continuation argument of the constructors is the caller's and is not kept.
 */
class ViewModelCoroutine private constructor(
    private val argument: Any?,
    private val owner: Any?,
    private val kind: Int,
) : suspend () -> Unit {

    constructor(owner: Any?, continuation: Continuation<*>?, kind: Int) : this(null, owner, kind)

    constructor(argument: Any?, owner: Any?, continuation: Continuation<*>?, kind: Int) : this(argument, owner, kind)

    override suspend fun invoke() {
        when (kind) {
            1 -> loadPayTypes()
            3 -> createOrder()
            8 -> (owner as ShopViewModel).loadActivityList()
            11 -> receiveCoupon()
            16 -> loadRedeemDetail()
            18 -> loadAccumulateTask()
            19 -> checkGiftCondition()
            else -> receivePendingCoupons()
        }
    }

    private suspend fun receiveCoupon(): Any? {
        val coupon = argument as Coupon
        // the voucher centre's result of collecting (FreeVoucherCallback, kind 2)
        val receiveResult = (owner as FreeVoucherViewModel).selectedState
        // A coupon without a task id is skipped, and no result is emitted.
        val couponTaskId = coupon.couponTaskId ?: return Unit
        val result = runCatching { CouponApi.receiveCoupon(couponTaskId) }
        if (result.isSuccess) {
            val received = result.getOrNull()
            // A successful call with a null body keeps the coupon's existing fields.
            if (received != null) {
                coupon.couponRecordId = received.couponRecordId
                coupon.receiveQuantity = received.receiveQuantity
                coupon.couponTaskReceiveStatus = received.couponTaskReceiveStatus
            }
            receiveResult.value = Pair(coupon, Result.success(coupon))
        } else {
            val error = result.exceptionOrNull()
            val apiError = error as? app.velmevia.api.ApiException
            // Only this error code marks the coupon LIMIT_EXCEEDED. Every other failure sets it
            // back to TO_BE_COLLECTED.
            if (apiError != null && apiError.code == 205030) {
                coupon.couponTaskReceiveStatus = "LIMIT_EXCEEDED"
            } else {
                coupon.couponTaskReceiveStatus = "TO_BE_COLLECTED"
            }
            // The failure always carries a non-null throwable.
            receiveResult.value = Pair(coupon, Result.failure<Coupon>(error!!))
        }
        return Unit
    }

    private suspend fun checkGiftCondition(): Any? {
        val result = PromotionRepository.conditions.checkReward(argument as RewardCondition) as RewardResult?
        if (result != null) {
            withContext(Dispatchers.Main, PrizeDialogTask(owner as GiftViewModel, result, null, 13))
        }
        return Unit
    }

    private suspend fun loadRedeemDetail(): Any? {
        val viewModel = owner as RedeemDetailViewModel
        // The step is the record type; only types 1 to 3 are fetched. Any other type publishes a null detail.
        val detail: RedeemDetail? = when (viewModel.step) {
            1 -> withContext(Dispatchers.IO, RecordDetailCall(5, viewModel.detailId, null)) as RedeemDetail?
            2 -> (withContext(
                Dispatchers.IO,
                RecordDetailCall(6, viewModel.detailId, null)
            ) as LotteryRecordDetailResponse?)?.toRedeemDetail()
            3 -> (withContext(
                Dispatchers.IO,
                RecordDetailCall(7, viewModel.detailId, null)
            ) as RechargeRewardDetail?)?.let {
                // A recharge reward record is mapped field by field. exchangeTime fills two slots,
                // the type is fixed at 3, and a missing id or category becomes -1.
                RedeemDetail(
                    it.id ?: -1L, it.rewardName, it.rewardImageUrl, it.rewardDesc, it.exchangeTime, null,
                    it.exchangeTime, it.category ?: -1, it.subCategory, it.userName, it.phoneNumber,
                    it.region, it.city, it.address, it.remark, it.whatsAppAccount, it.exchangeCode,
                    it.bannerImg, it.bannerJumpUrl, it.couponStatus, it.bannerJumpOuterFlag,
                    it.exchangeCodeJumpUrl, it.exchangeCodeJumpOuterFlag, it.velmeviaExchangeCodeType,
                    it.exchangeStatus, 3, it.rewardValidity, it.couponThresholdAmount,
                    it.couponThresholdCurrency, it.dataSpec
                )
            }
            else -> null
        }
        viewModel.detailState.value = detail
        return Unit
    }

    private suspend fun loadPayTypes() {
        val viewModel = owner as BalanceRechargeViewModel
        // A null response is published as an empty list, so observers never receive null pay
        // types.
        val response = withContext(Dispatchers.IO) { getRechargePayType() } as PayTypeResponse?
        viewModel.payTypes.value = response?.paymentList ?: emptyList()
    }

    private suspend fun createOrder() {
        val viewModel = argument as BalanceRechargeViewModel
        val payType = owner as PayTypeResponseItem
        try {
            viewModel.isSubmitting = true
            // Missing inputs fall back to defaults: an amount text of "abc" or null becomes 0.0,
            // an activityId of 0 and a cashbackType of 0 are sent as null. The two MSISDN fields
            // are filled only for MSISDN payment, and the email only for other payment types.
            val request = SmBalRcOrderRequest(
                payType.id ?: 0L,
                payType.paymentChannelId!!,
                viewModel.currency.value ?: "",
                viewModel.amountInput.value.toDoubleOrNull() ?: 0.0,
                viewModel.rechargeId.value.toLongOrNull() ?: 0L,
                viewModel.specificationId.value.toLong(),
                if (!payType.isMomo()) viewModel.email.value else "",
                AppConfig.current.regionCode,
                if (viewModel.activityId == 0L) null else viewModel.activityId,
                if (viewModel.cashbackType == 0) null else viewModel.cashbackType,
                if (payType.isMomo()) "MSISDN" else null,
                if (payType.isMomo()) viewModel.momoNumber.value else null
            )
            val response = withContext(Dispatchers.IO, s0_2<SmBalRcOrderResponse?>(request, null, 18))
            response?.okcPayType = "jalrevo_okc".equals(payType.paymentChannelType, ignoreCase = true)
            viewModel.recordPayType(payType.isMomo())
            viewModel.orderNo = response?.orderNo
            viewModel.orderResponse.value = response
        } finally {
            // On success, failure and cancellation alike, the submitting flag is cleared a second
            // later, so the screen may create an order again.
            viewModel.viewModelScope.launch(block = s0_2<Unit>(viewModel, null, 1))
        }
    }

    private suspend fun loadAccumulateTask() {
        val viewModel = owner as LadderStore
        try {
            viewModel.taskInfo.value =
                withContext(Dispatchers.IO) { queryBalanceAccumulateTask() } as QueryAccumulateTaskResponse?
        } finally {
            // loaded becomes true even when the fetch throws.
            viewModel.loaded.value = true
        }
    }

    private suspend fun receivePendingCoupons() {
        val viewModel = owner as PayViewModel
        val waiting = (viewModel.couponUse.value as CouponUse?)?.waitReceiveList
        // Returns before any network call when nothing is waiting to be received.
        if (waiting.isNullOrEmpty()) {
            return
        }
        // A pending entry without a task id is sent as 0.
        CouponApi.receiveCoupons(waiting.map { it.couponTaskId ?: 0L })
        // Only the API's own error is published as null; any other exception propagates and
        // leaves couponUse unchanged.
        val use = try {
            val skus = viewModel.orderConfirmation?.confirmSkuDTOList?.filter { it.send != true }
            CouponApi.queryCouponUse(viewModel.orderId, skus)
        } catch (e: app.velmevia.api.ApiException) {
            e.printStackTrace()
            null
        }
        viewModel.couponUse.value = use
        // The first available coupon after the refresh is applied, as when the user picks it.
        val coupon = use?.availableList?.firstOrNull()
        if (coupon != null) {
            viewModel.launch(ReloadDataCoroutine(viewModel, null, null, coupon, null), false)
        }
    }
}
