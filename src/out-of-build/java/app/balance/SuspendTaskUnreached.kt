package app.balance

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.room.p0_2
import app.account.AccountBalance
import app.account.ApiClientFactory
import app.account.ApiException
import app.balance2.BalanceRechargeViewModel
import app.balance2.RechargeStatusState
import app.coupon.adapter.CouponBannerItem
import app.coupon.adapter.CouponEmptyItem
import app.coupon.adapter.FreeVoucherViewModel
import app.coupon.adapter.MyCouponViewModel
import app.account2.SkuDataModel
import app.database.TransactionHelper
import app.event.BooleanState
import app.velmevia.api.CouponApi
import app.velmevia.api.VelmeviaApi
import app.velmevia.ui.AssetViewModel
import app.orders.ViewModelHolder
import app.recharge.ui.RechargeViewModel
import app.recommend.RecommendMapper
import app.account.ui.AuthViewModel
import app.ui.compose.Pair2
import app.ui.compose.RecommendItemModel
import app.support.UserSession
import app.util3.formatPrice
import app.util3.uriToFile
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AssetDetailData
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse
import com.welnorix.geniex.core.api.response.RecommendConfig
import com.welnorix.geniex.core.api.response.UpdateUserInfoItem
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.BindCodeResponse
import com.welnorix.velmevia.api.response.Coupon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun refreshAccount(viewModel: BalanceViewModel2, code: String) {
    val loginFlag = viewModel.loginState
    val loadingFlag = viewModel.loadingFlag
    try {
        // A failed redeem goes to the outer catch. A failed balance reload after it is swallowed
        // unless it is an expired session or retryable, so the success message below is still
        // shown.
        withContext(Dispatchers.IO) { ApiClientFactory.coreService.redeemCode(code) }
        try {
            val info: BalanceAccountInfo? = AccountBalance.refreshBalance(true)
            viewModel.accountInfo.value = info
        } catch (e: ApiException) {
            // Only these two kinds of reload failure reach the outer catch; there they are
            // rethrown unless their code is one of the four listed.
            if (e.isExpiredSession() || e.isRetryable()) {
                throw e
            }
        }
        loadingFlag.value = App.instance().getString(R.string.b_redemption_success)
        loginFlag.value = true
    } catch (e: Throwable) {
        // These server codes come with a message that is shown to the user instead of failing
        if (e is ApiException && (e.code == 205039 || e.code == 205041 || e.code == 205038 || e.code == 205032)) {
            val message = e.errorMsg
            // With no message the flags stay as they were, but the exception is still not
            // rethrown.
            if (message != null) {
                loadingFlag.value = message
                loginFlag.value = true
            }
            return
        }
        throw e
    }
}

suspend fun payBalance(viewModel: BalanceRechargeViewModel) {
    val config1: RecommendConfig? = App.instance().loadRecommendConfig("balancePay")
    val p11: Pair2?
    if (config1 != null) {
        val description = config1.description
        val id = config1.id
        val itemList = config1.recommendItemList
        // Null entries stay null, so the list keeps the same size and order as recommendItemList.
        val copy = itemList?.map { item ->
            if (item == null) {
                null
            } else {
                RecommendItemModel(
                    item.commodityId,
                    item.commodityName,
                    formatPrice(item.currency ?: "", item.discountPrice),
                    item.id,
                    item.imageUrl,
                    formatPrice(item.currency ?: "", item.originalPrice),
                    item.recommendTagId,
                    item.recommendTagName,
                    item.skuId,
                    item.skuName,
                    item.sort,
                    item.recommendTagImageUrl
                )
            }
        }
        val taskImageUrl = config1.taskImageUrl
        val taskName = config1.taskName
        p11 = Pair2(description, id, copy, taskImageUrl, taskName)
    } else {
        p11 = null
    }
    // A missing config sets the banner to null rather than leaving the previous value.
    viewModel.bannerItem.value = p11
}

suspend fun loadRechargeStatus(viewModel: BalanceRechargeViewModel) {
    // Without a phone nothing is queried and the recharge state is left as it was.
    val phone = viewModel.phone ?: return
    val response: QueryRechargeStatusResponse? =
        withContext(Dispatchers.IO) { ApiClientFactory.coreService.queryRechargeStatus(phone) }
    if (response != null) {
        viewModel.updateRechargeState(RechargeStatusState(response))
        val payStatus = response.payStatus
        if (payStatus != null && payStatus == 1) {
            // Polling runs in viewModelScope, so this function returns before it ends; the polling
            // is cancelled when the ViewModel is cleared.
            viewModel.viewModelScope.launch { viewModel.pollRechargeResult(phone) }
        } else if (response.payStatus == 2) {
            App.instance().isMainProcess = true
        }
    }
}

suspend fun loadOtherAccount(viewModel: RechargeViewModel, phone: String) {
    val info: OtherAccountInfo? =
        withContext(Dispatchers.IO) { ApiClientFactory.coreService.getOtherAccountInfo(phone) }
    viewModel.balanceInfo.value = info
    // The state is set to 2 even when the account info is null.
    viewModel.state.value = BooleanState(2)
}

suspend fun loadFreeVouchers(viewModel: FreeVoucherViewModel) {
    // Banners are fetched only when the user is not logged in.
    val finalBanners: List<AdvertisementConfig>? = if (App.instance().isLoggedIn()) {
        null
    } else {
        // A failed request gives null instead of throwing, so the coupon list still loads.
        runCatching { VelmeviaApi.getBanners(listOf("coupon_center_banner")) }.getOrNull()
    }
    val freeCouponUnfinishList: List<Coupon>? = runCatching {
        CouponApi.getCouponCenterList()?.filter {
            // Coupons in the FINISHED or LIMIT_EXCEEDED state are left out.
            val finalStatusPermitted = it.couponTaskReceiveStatus != "FINISHED"
            val canUseStatusPermitted = it.couponTaskReceiveStatus != "LIMIT_EXCEEDED"
            finalStatusPermitted && canUseStatusPermitted
        }
    }.getOrNull()
    val existingCouponArray = viewModel.state
    val list = ArrayList<Any>()
    val finalBanner = finalBanners?.getOrNull(0)
    // The banner item is always first, even when its config is null.
    list.add(CouponBannerItem(finalBanner))
    if (!freeCouponUnfinishList.isNullOrEmpty()) {
        list.addAll(freeCouponUnfinishList)
    } else {
        // This covers both an empty list and a failed request.
        list.add(CouponEmptyItem())
    }
    existingCouponArray.postValue(list)
}

suspend fun bindCode(viewModel: MyCouponViewModel, code: String?) {
    val uc = viewModel.state
    // Failures are wrapped in the Result, so the observer gets them and nothing is thrown.
    val result: Result<BindCodeResponse?> = runCatching { VelmeviaApi.bindRedeemCode(code) }
    uc.postValue(result)
}

suspend fun executeOnDatabase(
    helper: TransactionHelper,
    database: p0_2,
    block: suspend (Any?) -> Any?
): Any? = helper.execute(database, block)

suspend fun authenticate(viewModel: AuthViewModel, account: String, code: String) {
    // If verify throws, neither flag below is set.
    withContext(Dispatchers.IO) { ApiClientFactory.coreService.verify(account, code) }
    viewModel.loginDone.value = true
    viewModel.events.value = BooleanState(7 to true)
}

suspend fun uploadAvatarUnreached(viewModel: AuthViewModel, nickname: String, uri: Uri?) {
    try {
        val file = if (uri != null) uriToFile(uri) else null
        val uploadResult: UpdateUserInfoItem? =
            withContext(Dispatchers.IO) { ApiClientFactory.coreService.updateUserInfo(file, nickname) }
        val u = uploadResult?.item
        if (u != null) {
            // The session profile changes only when the response has an item, but loginDone is set
            // either way.
            UserSession.updateProfile(u.nickName, u.avatar)
        }
        viewModel.loginDone.value = true
    } catch (e: Exception) {
        // The error flag is set and the exception is still passed on to the caller.
        viewModel.errorMessage.value = true
        throw e
    }
}
