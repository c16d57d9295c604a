/*
 * Maps a numeric selector to one of eight reward-related endpoints on
 * OkHttpClientService.serviceApi, sends the given Long as that endpoint's only argument, and
 * returns the payload of the response. Each branch takes the same path: build the request, await
 * the call, turn a null response or a result whose isSuccess is false into ApiException, then
 * return data. Failures are logged through Logger2 under the "http" tag with a per-endpoint name.
 * Every failure leaves the function as ApiException, so callers need to catch only one exception
 * type.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.CityByRegionRequest
import com.welnorix.geniex.core.api.request.ClaimAdRewardRequest
import com.welnorix.geniex.core.api.request.QueryRechargeRewardDetailRequest
import com.welnorix.geniex.core.api.request.RecordGiftRequest
import com.welnorix.geniex.core.api.request.RedeemDetailRequest
import com.welnorix.geniex.core.api.request.Request

// Runs the reward API request selected by apiId and returns the data of a successful result.
internal suspend fun apiCall(apiId: Int, param: Long): Any? {
    // Selectors 0 to 6 each pick one endpoint. Any other value, including a negative one, falls
    // through to the recharge reward branch instead of failing, so an unknown id still sends a
    // request.
    when (apiId) {
        0 -> {
            try {
                // Both checks below run inside the try. The ApiException they throw therefore
                // reaches the first catch, is logged once and leaves unchanged.
                return OkHttpClientService.serviceApi.claimAdReward(
                    ClaimAdRewardRequest(param)
                ).let {
                    // A null response becomes an ApiException with a fixed message and no cause.
                    it ?: throw ApiException("no result response", null)
                }.also {
                    // An unsuccessful result carries the server's code and msg into the exception.
                    // data is returned only after this check passes, and it may itself be null,
                    // which the Any? return type allows.
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                // This ApiException catch must stay ahead of the Throwable one. If the order were
                // reversed, exceptions built above would be wrapped inside a new ApiException with
                // a null message, which would hide their code and msg.
                Logger2.logThrowable("http", "claimAdReward", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "claimAdReward", e)
                // Any other error, such as a transport or parsing failure, is rethrown as
                // ApiException with no message and e as its cause.
                throw ApiException(null, e)
            }
        }
        1 -> {
            try {
                // Branches 1 and 2 send the same RecordGiftRequest shape to different endpoints,
                // and both log as "recordGift". The log lines alone therefore do not show which of
                // the two failed.
                return OkHttpClientService.serviceApi.recordSilverPushGift(
                    RecordGiftRequest(param)
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "recordGift", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "recordGift", e)
                throw ApiException(null, e)
            }
        }
        2 -> {
            try {
                return OkHttpClientService.serviceApi.recordSceneGift(
                    RecordGiftRequest(param)
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "recordGift", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "recordGift", e)
                throw ApiException(null, e)
            }
        }
        3 -> {
            try {
                return OkHttpClientService.serviceApi.getCityList(
                    CityByRegionRequest(
                        param,
                    )
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "getCityList", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "getCityList", e)
                throw ApiException(null, e)
            }
        }
        4 -> {
            try {
                // Unlike the typed request objects, this branch starts from the common parameter
                // map of Request(true) and adds param as text under "subsId". For param 42, the
                // map gains "subsId" = "42" next to the common entries.
                return OkHttpClientService.serviceApi.queryAssetDetail(
                    Request(true).toParams()
                        .apply {
                            this["subsId"] = param.toString()
                        }
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "queryAssetDetail", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "queryAssetDetail", e)
                throw ApiException(null, e)
            }
        }
        5 -> {
            try {
                // As in branches 0 to 3, param is passed inside a typed request object rather than
                // written into a string map.
                return OkHttpClientService.serviceApi.getExchangeInfoDetail(
                    RedeemDetailRequest(param)
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "getExchangeInfoDetail", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "getExchangeInfoDetail", e)
                throw ApiException(null, e)
            }
        }
        6 -> {
            try {
                // This branch uses the same map-based form as branch 4, but param goes under the
                // "id" key.
                return OkHttpClientService.serviceApi.getLotteryRecordDetail(
                    Request(true).toParams()
                        .apply {
                            this["id"] = param.toString()
                        }
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "getLotteryRecordDetail", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "getLotteryRecordDetail", e)
                throw ApiException(null, e)
            }
        }
        else -> {
            try {
                // This branch is reached for every apiId outside 0 to 6, for example 7 or -1, so
                // this endpoint is the default target of the function.
                return OkHttpClientService.serviceApi.queryRechargeRewardDetail(
                    QueryRechargeRewardDetailRequest(
                        param,
                    )
                ).let {
                    it ?: throw ApiException("no result response", null)
                }.also {
                    if (!it.isSuccess) {
                        throw ApiException(it.code, it.msg, null)
                    }
                }.data
            } catch (e: ApiException) {
                Logger2.logThrowable("http", "queryRechargeRewardDetail", e)
                throw e
            } catch (e: Throwable) {
                Logger2.logThrowable("http", "queryRechargeRewardDetail", e)
                throw ApiException(null, e)
            }
        }
    }
}
