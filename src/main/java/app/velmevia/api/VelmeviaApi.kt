package app.velmevia.api

import android.util.Log
import app.push2.PushSetting
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import com.welnorix.geniex.core.api.response.RecommendConfig
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.velmevia.api.request.ActivityDetailedRequest
import com.welnorix.velmevia.api.request.ActivityListRequest
import com.welnorix.velmevia.api.request.ActivityOneRequest
import com.welnorix.velmevia.api.request.AdvertisementListRequest
import com.welnorix.velmevia.api.request.BindRedeemCodeRequest
import com.welnorix.velmevia.api.request.CommodityRedeemCodeRequest
import com.welnorix.velmevia.api.request.NotificationStatusRequest
import com.welnorix.velmevia.api.request.RecommendSkuRequest
import com.welnorix.velmevia.api.request.Request
import com.welnorix.velmevia.api.response.ActivityConfig
import com.welnorix.velmevia.api.response.ActivityDetailed
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.BindCodeResponse
import com.welnorix.velmevia.api.response.ExchangeCommodityDetail
import com.welnorix.velmevia.api.response.MallPageActivity
import com.welnorix.velmevia.api.response.NotificationGroup
import com.welnorix.velmevia.api.response.NotificationStatus
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.api.response.RewardTask
import kotlin.coroutines.cancellation.CancellationException

/**
 * The shop backend's calls that the screens make directly. Like CouponApi: a null response or
 * one whose isSuccess is false becomes an ApiException, a cancellation passes as it is, and a
 * successful response returns its data, which may itself be null.
 */
object VelmeviaApi {
    val instance get() = this
    val instanceOne get() = this
    val instanceTwo get() = this
    val instanceSix get() = this
    val adApi get() = this
    val payApi get() = this

    private val service get() = ApiServiceHolder.service

    private suspend fun <T> call(method: String, block: suspend () -> Result<T>?): T? {
        return try {
            val response = block() ?: throw ApiException("no result response", null)
            if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
            response.data
        } catch (e: ApiException) {
            Log.d("http", method, e)
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.d("http", method, t)
            throw ApiException(null, t)
        }
    }

    suspend fun getActivityList(positionTags: List<String>): List<ActivityConfig>? =
        call("getActivityList") { service.getActivityList(ActivityListRequest(positionTags)) }

    suspend fun getActivityOne(positionTag: String, adPositionTag: String): MallPageActivity? =
        call("getActivityOne") { service.getActivity(ActivityOneRequest(positionTag, adPositionTag)) }

    suspend fun getActivityDetail(activityId: Long): ActivityDetailed? =
        call("getActivityDetail") { service.getActivityDetail(ActivityDetailedRequest(activityId)) }

    suspend fun getAdvertisementList(positionTags: List<String>): List<AdvertisementConfig>? =
        call("getAdvertisementList") { service.getAdvertisements(AdvertisementListRequest(positionTags)) }

    suspend fun getBanners(positionTags: List<String>): List<AdvertisementConfig>? =
        getAdvertisementList(positionTags)

    suspend fun getRecommendConfig(positionTag: String): RecommendConfig? =
        call("getRecommendConfig") { service.getRecommendDetail(RecommendSkuRequest(positionTag)) }

    suspend fun bindRedeemCode(code: String): BindCodeResponse? =
        call("bindRedeemCode") { service.bindRedeemCode(BindRedeemCodeRequest(code)) }

    /** An exchange code's commodity (the exchange-code detail page; ExchangeCommodityDetailContinuation's call). */
    suspend fun exchangeCommodityDetail(exchangeCodeId: Long, code: String?): ExchangeCommodityDetail? =
        call("exchangeCommodityDetail") { service.getExchangeCommodityDetail(CommodityRedeemCodeRequest(exchangeCodeId, code)) }

    suspend fun getRewardTask(): RewardTask? =
        call("getPaidRewardList") { service.getPaidRewardList(Request()) }

    /**
     * Looks up the account a purchase is shared to.
     */
    suspend fun getUserInfo(account: String): OtherAccountInfo? =
        call("getShareAccountInfo") {
            service.getShareAccountInfo(Request().toParamMap().apply { put("account", account) })
        }

    suspend fun getRecentUsers(): List<OtherAccountInfo>? =
        call("getRecentShareUsers") { service.getRecentShareUsers(Request()) }

    /**
     * tradeNo is left out when null.
     */
    suspend fun getPayResultInfo(orderNo: String, providerCode: String?, tradeNo: String?): PayResult? =
        call("payResultInfo") {
            service.getPayResultInfo(Request().toParamMap().apply {
                put("orderNo", orderNo)
                providerCode?.let { put("providerCode", it) }
                tradeNo?.let { put("outTradeNo", it) }
            })
        }

    suspend fun queryPayResult(orderNo: String, providerCode: String?, tradeNo: String?): PayResult? =
        getPayResultInfo(orderNo, providerCode, tradeNo)

    suspend fun getAllNotificationList(): List<NotificationGroup>? =
        call("getAllNotificationList") { service.getAllNotifications(false, Request()) }

    suspend fun getNotificationSettingsList(): List<PushSetting>? =
        call("getNotificationSettingsList") { service.getNotificationSettings(false, Request()) }

    suspend fun getNotificationStatusList(recordNos: List<String>, sceneType: String): NotificationStatus? =
        call("getNotificationStatusList") {
            service.getNotificationStatuses(false, NotificationStatusRequest(recordNos, sceneType))
        }
}
