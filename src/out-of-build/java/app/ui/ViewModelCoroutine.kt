/*
 * Runs one of twenty-two suspending screen tasks, chosen by kind when the object is invoked as a
 * suspend lambda. Each task casts owner, and often argument, to the types it expects, so kind must
 * be paired with matching objects. Most tasks make a blocking call inside
 * withContext(Dispatchers.IO) and then write the result into the owning view model's observable
 * state. Several use try/finally so that a loading, sending or active flag is reset even when the
 * call throws. Every task returns Unit except readStoreState, which returns a Pair.
 */
package app.ui

import app.account.ui.DeleteAccountViewModel
import account.ToastMessage
import actionmode.ActionModeToolbar
import actionmode.MenuActionModeCallback
import actionmode.MenuItemAction
import actionmode.MenuResult
import actionmode.MenuSpec
import analytics.RechargeTracker
import analytics.TrackerConfig
import android.os.Looper
import android.view.ActionMode
import androidx.lifecycle.r
import androidx.lifecycle.viewModelScope
import androidx.room.s0_2
import api.ApiException
import api.ExchangeSkuCall
import api.RecordDetailCall
import api.SendCodeCall
import api.StringQueryCall
import api.SubmitCall
import callbacks.ActionRunnable
import catalog.CatalogViewModel
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.SmBalRcOrderRequest
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult
import com.welnorix.geniex.core.api.response.LotteryRecordDetailResponse
import com.welnorix.geniex.core.api.response.PayTypeResponse
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.PointExchangeItem
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse
import com.welnorix.geniex.core.api.response.RechargeRewardDetail
import com.welnorix.geniex.core.api.response.RedeemDetail
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse
import com.welnorix.velmevia.api.response.ActivityConfig
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse
import com.welnorix.velmevia.api.response.RewardCondition
import common.RechargeFlags
import config.AppConfig
import confirm.ConfirmViewModel
import coupon.CouponViewModel
import coupon.GiftViewModel
import couponlist.CouponListViewModel
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newuser.NewUserViewModel
import pager.PageCollector
import pager.PageData
import pager.PendingReceiver
import payment.PayTypeTask
import points.PointExchangeViewModel
import points.PointMallViewModel
import points.RedeemDetailViewModel
import points.RefreshTask
import prefs.AppPreferences
import prize.PrizeDialogTask
import promotion.CouponApiException
import promotion.CouponRepository
import promotion.PromotionRepository
import promotion.RewardResult
import recharge.PayResultState
import app.recharge.ui.RechargeViewModel
import remote.FetchCall
import report.ReportViewModel
import reward.RewardDetailViewModel
import reward.RewardListViewModel
import rewardlist.RewardHeader
import storage.ReadFailure
import storage.StateStore
import storage.StoreState
import tasks.AccumulateTaskViewModel

/** Suspending tasks of several screens; [kind] selects the task that runs. */
class ViewModelCoroutineUnreached(
    private val argument: Any?,
    private val owner: Any?,
    private val kind: Int
) : suspend () -> Any? {

    /**
     * With this form, argument is null. It only suits kinds whose task never reads argument; the
     * others fail at their first cast of argument.
     */
    constructor(owner: Any?, kind: Int) : this(null, owner, kind)

    /**
     * Kinds 0 to 20 each map to one task. Any other value, negatives included, runs
     * showActionMode.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> awaitMenu()
        1 -> loadPayTypes()
        2 -> queryRechargeStatus()
        3 -> createOrder()
        4 -> submitReport()
        5 -> loadCatalog()
        6 -> loadReward()
        7 -> checkRewardCondition()
        8 -> refreshRewards()
        9 -> collectPages()
        10 -> readStoreState()
        11 -> receiveCoupon()
        12 -> sendDeletionCode()
        13 -> loadNewUserActivity()
        14 -> exchangeSku()
        15 -> exchangeMallSku()
        16 -> loadRedeemDetail()
        17 -> confirmCode()
        18 -> loadAccumulateTask()
        19 -> checkGiftCondition()
        20 -> receivePendingCoupons()
        else -> showActionMode()
    }

    /**
     * Publishes the menu in the host's activeMenu and suspends until its dismissed signal
     * completes. The finally block resets activeMenu to null even when the wait is cancelled, so a
     * stale menu is never left visible.
     */
    private suspend fun awaitMenu(): Any? {
        val menu = owner as PendingMenu
        val activeMenu = (argument as MenuHost).activeMenu
        try {
            activeMenu.value = menu
            menu.dismissed.await()
        } finally {
            activeMenu.value = null
        }
        return Unit
    }

    private suspend fun loadPayTypes(): Any? {
        val viewModel = owner as RechargeViewModel
        // A null response becomes an empty list, so payTypes never holds null.
        val response = withContext(Dispatchers.IO, FetchCall(2, null, 27)) as PayTypeResponse?
        viewModel.payTypes.value = response?.paymentList ?: emptyList()
        // The follow-up PayTypeTask is launched only after payTypes has been assigned.
        viewModel.launchTask(PayTypeTask(viewModel, null, 1), false)
        return Unit
    }

    private suspend fun queryRechargeStatus(): Any? {
        val response =
            withContext(Dispatchers.IO, StringQueryCall(null, argument as String, 5)) as QueryRechargeStatusResponse?
        if (response != null) {
            val viewModel = owner as RechargeViewModel
            // The response is applied only while the pay state is already a PayResultState. A
            // reply that arrives after the screen has left that state is dropped.
            if (viewModel.payState() is PayResultState) {
                viewModel.setPayState(PayResultState(response))
                // Only payStatus 2 sets the shared balanceChanged flag on the RechargeFlags
                // singleton.
                if (response.payStatus == 2) {
                    RechargeFlags.getInstance().balanceChanged = true
                }
            }
        }
        return Unit
    }

    private suspend fun createOrder(): Any? {
        val viewModel = argument as RechargeViewModel
        val payType = owner as PayTypeResponseItem
        try {
            // isCreatingOrder is set before the request is built. Tracking and the follow-up
            // launch run in finally, whether or not the order call succeeds.
            viewModel.isCreatingOrder = true
            // Missing or unparsable inputs fall back to zero. For example, an amount text of
            // "12.5" sends 12.5, and "abc" sends 0.0. A couponId or activityType of 0 is sent as
            // null. The MSISDN fields are filled only for MSISDN payments, and payAccount is sent
            // only for other payments. A null paymentChannelId throws here, and finally still
            // runs.
            val request = SmBalRcOrderRequest(
                payType.id ?: 0L,
                payType.paymentChannelId!!,
                viewModel.rechargeNumber.value ?: "",
                viewModel.amountText()?.toDoubleOrNull() ?: 0.0,
                viewModel.skuIdText.value?.toLongOrNull() ?: 0L,
                viewModel.faceValue.value.toLong(),
                if (!payType.isMsisdnPayment()) viewModel.payAccount.value else "",
                AppConfig.current.regionCode,
                if (viewModel.couponId == 0L) null else viewModel.couponId,
                if (viewModel.activityType == 0) null else viewModel.activityType,
                if (payType.isMsisdnPayment()) "MSISDN" else null,
                if (payType.isMsisdnPayment()) viewModel.msisdn.value else null
            )
            val response = withContext(Dispatchers.IO, s0_2(null, request, 18)) as SmBalRcOrderResponse?
            response?.okcPayType = "jalrevo_okc".equals(payType.paymentChannelType, ignoreCase = true)
            viewModel.recordPayType(payType.isMsisdnPayment())
            viewModel.orderNo = response?.orderNo
            viewModel.orderResponse.value = response
        } finally {
            // Success is judged only from orderNo being non-empty. That field is assigned only
            // after the order call returns.
            RechargeTracker.trackOrderResult(
                !viewModel.orderNo.isNullOrEmpty(),
                if (!TrackerConfig.enabled) 3 else 2
            )
            viewModel.viewModelScope.launch(block = s0_2(viewModel, null, 1))
        }
        return Unit
    }

    private suspend fun submitReport(): Any? {
        val viewModel = owner as ReportViewModel
        // mode selects both the endpoint and the third payload value. Mode 0 without a targetId,
        // or any mode other than 0, 1 or 2, returns without submitting or posting an event.
        when (viewModel.mode) {
            0 -> {
                val targetId = viewModel.targetId ?: return Unit
                val content = viewModel.content.toString()
                withContext(Dispatchers.IO, SubmitCall(3, null, content, targetId))
            }
            1 -> {
                val content = viewModel.content.toString()
                val types = viewModel.selectedTypes.toString()
                withContext(Dispatchers.IO, SubmitCall(2, null, content, types))
            }
            2 -> {
                val content = viewModel.content.toString()
                val reportedId = viewModel.reportedId.toString()
                withContext(Dispatchers.IO, SubmitCall(4, null, content, reportedId))
            }
            else -> return Unit
        }
        // The event is posted only after the submit call returns without throwing.
        viewModel.submitEvent.h(Event(true))
        return Unit
    }

    private suspend fun loadCatalog(): Any? {
        val viewModel = owner as CatalogViewModel
        // Unlike the pay types, a null result is stored as null. loadEvent still fires afterwards.
        val items = withContext(Dispatchers.IO, FetchCall(2, null, 28)) as List<*>?
        viewModel.items.value = items
        viewModel.loadEvent.h(Event(1))
        return Unit
    }

    private suspend fun loadReward(): Any? {
        // Here the roles are swapped: argument is the view model and owner is the reward id.
        val viewModel = argument as RewardDetailViewModel
        val rewardId = owner as Long
        // The id is stored on the view model before loadReward runs.
        viewModel.rewardId = rewardId
        viewModel.loadReward(rewardId)
        return Unit
    }

    private suspend fun checkRewardCondition(): Any? {
        // The condition check runs in the caller's context. Only a non-null result switches to
        // Dispatchers.Main.
        val result = PromotionRepository.conditions.checkReward(argument as RewardCondition) as RewardResult?
        if (result != null) {
            withContext(Dispatchers.Main, r(owner as RewardListViewModel, result, null, 5))
        }
        return Unit
    }

    private suspend fun refreshRewards(): Any? {
        val viewModel = owner as RewardListViewModel
        val rewards = viewModel.fetchRewards() as Collection<*>
        val current = viewModel.items.d() as List<*>?
        val headers = current?.filterIsInstance<RewardHeader>() ?: emptyList()
        // The new list is the fetched rewards followed by the RewardHeader entries kept from the
        // old list. All other old entries are dropped. For example, an old list [H1, A, B] with
        // fetched rewards [C, D] becomes [C, D, H1].
        viewModel.items.g(rewards + headers)
        return Unit
    }

    private suspend fun collectPages(): Any? {
        val collector = argument as PageCollector
        val data = owner as PageData
        val receiver = data.receiver
        val previous = collector.receiver
        // The receiver is swapped in first, so the replayed retry and refresh below reach the new
        // receiver.
        collector.receiver = receiver
        // replay requests made before a receiver was attached
        if (previous is PendingReceiver) {
            // If both were requested, retry is replayed before refresh.
            if (previous.retryRequested) {
                receiver.retry()
            }
            if (previous.refreshRequested) {
                receiver.refresh()
            }
        }
        // collect suspends until the events flow completes, so this task returns only then.
        data.events.collect(androidx.room.m_2(8, collector, data))
        return Unit
    }

    private suspend fun readStoreState(): Any? {
        val store = owner as StateStore
        // A failed read does not propagate. It becomes a ReadFailure that carries the
        // coordinator's version.
        val state: StoreState = try {
            store.readState(true)
        } catch (e: Throwable) {
            ReadFailure(e, store.coordinator().version())
        }
        // The second value of the pair is always true.
        return Pair(state, true)
    }

    private suspend fun receiveCoupon(): Any? {
        val coupon = argument as Coupon
        val receiveResult = (owner as CouponListViewModel).receiveResult
        // A coupon without a task id returns without posting any result.
        val couponTaskId = coupon.couponTaskId ?: return Unit
        val result = runCatching { CouponRepository.receiveCoupon(couponTaskId) as Coupon? }
        if (result.isSuccess) {
            val received = result.getOrNull()
            if (received != null) {
                // The server's fields are copied onto the caller's coupon instance, so existing
                // references to that object see the update.
                coupon.couponRecordId = received.couponRecordId
                coupon.receiveQuantity = received.receiveQuantity
                coupon.couponTaskReceiveStatus = received.couponTaskReceiveStatus
            }
            // Success is reported with the caller's coupon even when the server returned null.
            receiveResult.g(Pair(coupon, Result.success(coupon)))
        } else {
            val error = result.exceptionOrNull()
            val apiError = error as? CouponApiException
            // Only this error code marks the coupon LIMIT_EXCEEDED. Any other failure resets it to
            // TO_BE_COLLECTED, so it can be collected again.
            if (apiError != null && apiError.code == 205030) {
                coupon.couponTaskReceiveStatus = "LIMIT_EXCEEDED"
            } else {
                coupon.couponTaskReceiveStatus = "TO_BE_COLLECTED"
            }
            receiveResult.g(Pair(coupon, Result.failure<Coupon>(error ?: CouponApiException(null, null))))
        }
        return Unit
    }

    private suspend fun sendDeletionCode(): Any? {
        val viewModel = owner as DeleteAccountViewModel
        viewModel.uiState.update { it.copy(isSending = true) }
        // The account is read from the state snapshot taken after isSending was set.
        val state = viewModel.uiState.value
        try {
            withContext(
                Dispatchers.IO,
                SendCodeCall(null, state.account, "deleteAccount", AppConfig.current.language, 0)
            )
            // The toast and the 60-second countdown run only after the send call returns without
            // throwing.
            viewModel.messages.send(ToastMessage(R.string.account_send_deletion_phone_success, state.account))
            viewModel.countdown.start(60L)
        } finally {
            // Cleared in finally, so a failed send also leaves the sending state.
            viewModel.uiState.update { it.copy(isSending = false) }
        }
        // This code is reached only after a successful send, because an exception leaves through
        // the finally block. The preference key is "last_captcha" followed by operation,
        // countryCode and phoneNumber. For example, operation "del", code "+1" and number "555"
        // give "last_captchadel+1555".
        val account = "${viewModel.countryCode}${viewModel.phoneNumber}"
        val operation = viewModel.operation
        val currentTimeMillis = System.currentTimeMillis()
        AppPreferences.getInstance().saveTime(currentTimeMillis, "last_captcha$operation$account")
        return Unit
    }

    private suspend fun loadNewUserActivity(): Any? {
        val repository = PromotionRepository.activities
        val viewModel = owner as NewUserViewModel
        val activityId = viewModel.activityId
        val loading = viewModel.loading
        // loading is true for the whole lookup and is reset in finally, even if a repository call
        // throws.
        try {
            loading.value = true
            val configs =
                repository.getActivityConfigs(listOf("new_user_activity")) as List<ActivityConfig>?
            val id = configs?.firstOrNull()?.activityList?.firstOrNull()?.id
            // activityId is set to null when there is no activity, and also when its detail lookup
            // returns null.
            if (id == null) {
                activityId.h(null)
            } else {
                val detail = repository.getActivityDetail(id) as ActivityDetailed?
                activityId.h(if (detail != null) id else null)
            }
        } finally {
            loading.value = false
        }
        return Unit
    }

    private suspend fun exchangeSku(): Any? {
        val viewModel = owner as PointExchangeViewModel
        try {
            // A missing skuId or detail id throws inside the try, so it takes the same path as a
            // server error.
            val skuId = (argument as PointExchangeItem).skuId!!
            val detailId = (viewModel.detail.value as PointExchangeDetail?)?.id!!
            val result = withContext(
                Dispatchers.IO,
                ExchangeSkuCall(null, detailId, skuId, 1)
            ) as ExchangeIntegralSkuResult?
            viewModel.exchangeRecordId.h(result?.exchangeRecordId)
        } catch (e: Exception) {
            // reload the detail when the server answers with this error code
            if (e is ApiException && e.code == 105739222) {
                viewModel.refreshDetail()
            }
            // exchangeRecordId is cleared before the rethrow, so observers see the failure while
            // the caller still receives the exception.
            viewModel.exchangeRecordId.h(null)
            throw e
        }
        return Unit
    }

    private suspend fun exchangeMallSku(): Any? {
        val viewModel = owner as PointMallViewModel
        try {
            val skuId = (argument as PointExchangeItem).skuId!!
            // This differs from exchangeSku only in where the detail comes from and how a refresh
            // is started.
            val detailId = viewModel.currentDetail?.id!!
            val result = withContext(
                Dispatchers.IO,
                ExchangeSkuCall(null, detailId, skuId, 1)
            ) as ExchangeIntegralSkuResult?
            viewModel.exchangeRecordId.h(result?.exchangeRecordId)
        } catch (e: Exception) {
            // reload the detail when the server answers with this error code
            if (e is ApiException && e.code == 105739222) {
                // The refresh is started through launchRequest with a RefreshTask, not by a direct
                // call.
                viewModel.launchRequest(true, RefreshTask(viewModel, false, null))
            }
            viewModel.exchangeRecordId.h(null)
            throw e
        }
        return Unit
    }

    private suspend fun loadRedeemDetail(): Any? {
        val viewModel = owner as RedeemDetailViewModel
        // recordType 1, 2 and 3 each use their own endpoint and response type, and each is
        // converted to a RedeemDetail. Any other type yields null.
        val detail: RedeemDetail? = when (viewModel.recordType) {
            1 -> withContext(Dispatchers.IO, RecordDetailCall(5, viewModel.recordId, null)) as RedeemDetail?
            2 -> (withContext(
                Dispatchers.IO,
                RecordDetailCall(6, viewModel.recordId, null)
            ) as LotteryRecordDetailResponse?)?.toRedeemDetail()
            3 -> (withContext(
                Dispatchers.IO,
                RecordDetailCall(7, viewModel.recordId, null)
            ) as RechargeRewardDetail?)?.let {
                // A missing id or category becomes -1. exchangeTime fills two positions, and the
                // constant 3 is passed in the position after exchangeStatus.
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
        // A null detail, including the one for an unknown record type, overwrites any earlier
        // value.
        viewModel.detail.value = detail
        return Unit
    }

    private suspend fun confirmCode(): Any? {
        // The call's result is ignored. confirmed is set only if the call returns without
        // throwing.
        withContext(Dispatchers.IO, StringQueryCall(null, argument as String, 7))
        (owner as ConfirmViewModel).confirmed.h(true)
        return Unit
    }

    private suspend fun loadAccumulateTask(): Any? {
        val viewModel = owner as AccumulateTaskViewModel
        val loaded = viewModel.loaded
        try {
            viewModel.taskInfo.value =
                withContext(Dispatchers.IO, FetchCall(2, null, 18)) as QueryAccumulateTaskResponse?
        } finally {
            // loaded becomes true even when the fetch throws. In that case taskInfo keeps its
            // previous value.
            loaded.value = true
        }
        return Unit
    }

    private suspend fun checkGiftCondition(): Any? {
        val result = PromotionRepository.conditions.checkReward(argument as RewardCondition) as RewardResult?
        if (result != null) {
            // The same check as checkRewardCondition, but a non-null result is handed to
            // PrizeDialogTask for the GiftViewModel.
            withContext(Dispatchers.Main, PrizeDialogTask(owner as GiftViewModel, result, null, 13))
        }
        return Unit
    }

    private suspend fun receivePendingCoupons(): Any? {
        val viewModel = owner as CouponViewModel
        val pendingCount = (viewModel.couponUse.d() as CouponUse?)?.waitReceiveList?.size ?: 0
        // With no coupons waiting to be received, the task returns without receiving anything or
        // querying again.
        if (pendingCount <= 0) {
            return Unit
        }
        val taskIds = (viewModel.couponUse.d() as CouponUse?)?.waitReceiveList?.map {
            // A coupon without a task id is sent as 0.
            it.couponTaskId ?: 0L
        } ?: emptyList()
        // Failures here are not caught, so an exception ends the task before couponUse is queried
        // again.
        CouponRepository.receiveCoupons(taskIds)
        val couponUse = viewModel.couponUse
        val use = try {
            val activityId = viewModel.activityId
            // SKUs whose send is true are excluded. A null send counts as not sent, so those SKUs
            // are included.
            val skuIds = viewModel.orderConfirmation?.confirmSkuDTOList
                ?.filter { it.send != true }
                ?.map { it.skuId ?: 0L }
                ?: emptyList()
            CouponRepository.queryCouponUse(activityId, skuIds) as CouponUse?
        } catch (e: CouponApiException) {
            e.printStackTrace()
            null
        }
        couponUse.g(use)
        // After the refresh, the first available coupon, if there is one, is selected
        // automatically.
        val coupon = (viewModel.couponUse.d() as CouponUse?)?.availableList?.firstOrNull()
        if (coupon != null) {
            viewModel.selectCoupon(viewModel.activityId, viewModel.source, coupon)
        }
        return Unit
    }

    private suspend fun showActionMode(): Any? {
        val toolbar = argument as ActionModeToolbar
        val session = toolbar.session
        val view = toolbar.view
        val result = MenuResult()
        val content = owner as MenuContent
        // The spec pairs the result with two MenuItemAction entries, indexed 0 and 1, for this
        // toolbar and content.
        var spec = MenuSpec(result, MenuItemAction(toolbar, content, 0), MenuItemAction(toolbar, content, 1), view)
        val customizer = toolbar.menuCustomizer
        if (customizer != null) {
            // The customizer may replace the spec. A null return keeps the default.
            val customized = customizer.invoke(spec) as MenuSpec?
            if (customized != null) {
                spec = customized
            }
        }
        // the action mode must be started on the view's own thread
        if (Looper.myLooper() != view.handler?.looper) {
            // Each call posts its own runnable, as it carries this call's spec and result. It is
            // kept on the toolbar so removeCallbacks below can remove it.
            val showRunnable = androidx.fragment.app.m_2(toolbar, spec, result, 21)
            toolbar.showRunnable = showRunnable
            view.post(showRunnable)
        } else {
            // If no action mode starts, the task returns at once without waiting for the result.
            val mode = view.startActionMode(MenuActionModeCallback(spec), ActionMode.TYPE_FLOATING)
                ?: return Unit
            toolbar.actionMode = mode
        }
        try {
            // Suspends until the menu result is closed. The finally block then runs on both normal
            // completion and cancellation.
            result.closed.await()
        } finally {
            session.release()
            // Off the view's thread, hiding is posted. A single hideRunnable is created once and
            // then reused on the toolbar.
            if (Looper.myLooper() != view.handler?.looper) {
                var hideRunnable = toolbar.hideRunnable
                if (hideRunnable == null) {
                    hideRunnable = ActionRunnable(16, toolbar)
                    toolbar.hideRunnable = hideRunnable
                }
                view.post(hideRunnable)
            } else {
                toolbar.actionMode?.finish()
            }
            // A show that was posted but has not run yet is removed, so it cannot open the menu
            // after this task has ended.
            val showRunnable = toolbar.showRunnable
            if (showRunnable != null) {
                view.removeCallbacks(showRunnable)
            }
            toolbar.actionMode = null
        }
        return Unit
    }
}
