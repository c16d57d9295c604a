/*
 * Top-level suspend helpers that wrap repository refreshes, SIM-controller messages, a one-time
 * IMEI login and a series of server calls. Every server wrapper follows the same path: it sends
 * one request object through ApiClientFactory.serviceApi, turns a null response into an
 * ApiException, turns a response whose isSuccess is false into an ApiException carrying its code
 * and msg, and otherwise returns the data field untyped as Any?. Failures inside those try blocks
 * are logged under the "http" tag; an ApiException is rethrown as is, and any other Throwable is
 * wrapped as ApiException(null, e). The asset loaders instead turn most ApiExceptions into a null
 * result. loginWithImei shares RewardRepository.hasPendingFlag under a lock so that overlapping
 * calls do not log in twice.
 */
package api

import android.text.TextUtils
import androidx.lifecycle.p0_2
import app.account.ApiClientFactory
import app.account.ApiException
import app.account.AssetRepository
import app.account.DataRepository
import app.account.RewardRepository
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.dispatch.IoContext
import app.home.getInstance
import app.home.prefs
import app.overlay.Logger2
import app.support.UserSession
import app.traffic.NetworkListManager
import app.traffic.RewardHelper
import app.ui.compose.CoroutineLauncher
import com.welnorix.geniex.core.api.request.BalanceBaseRequest
import com.welnorix.geniex.core.api.request.BalanceCommonRequest
import com.welnorix.geniex.core.api.request.CdrCountRequest
import com.welnorix.geniex.core.api.request.CreateBalanceAccountRequest
import com.welnorix.geniex.core.api.request.FilterUserRequest
import com.welnorix.geniex.core.api.request.ListAwardRequest
import com.welnorix.geniex.core.api.request.RegionRequest
import com.welnorix.geniex.core.api.request.ReportInfoRequest
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.vsim.message.PropertyMessage

suspend fun loadAllData() {
        DataRepository.loadAll()
}

suspend fun sendDefaultMessage() {
                            SimSettings.sendDefaultMessage()
}

suspend fun readSpProperties() {
                    // Sends two "get" property messages for the "sp" store, first sp_user_config
                    // and then sp_user_notify, each awaited before the next one is sent.
                    SimController.instance.send(PropertyMessage("sp_user_config", "sp", "", "get"), null)
                    SimController.instance.send(PropertyMessage("sp_user_notify", "sp", "", "get"), null)
}

suspend fun sendDefaultMessageAgain() {
        SimSettings.sendDefaultMessage()
}

suspend fun sendDefaultMessageOnce() {
        SimSettings.sendDefaultMessage()
}

suspend fun pauseOneSecond() {
        // Suspends for 1000 ms through CoroutineLauncher rather than blocking the thread.
        CoroutineLauncher.delay(1000);
}

suspend fun refreshNetworkLists() {
                NetworkListManager.instance.refreshLists()
}

/**
 * Returns true only for a strictly positive label: 3 gives true, while 0 and -1 both give false.
 */
suspend fun checkLabel(label: Int) = label > 0

suspend fun refreshRewardList() {
            RewardHelper.refreshRewards()
}

/**
 * Used as an expression, so a successful load returns the loaded assets. An ApiException marked as
 * an expired session or as retryable propagates to the caller. Any other ApiException yields null.
 * Exceptions that are not ApiException are not caught here.
 */
suspend fun loadDirectAssetsOrNull() = try {
        // try get api result
        AssetRepository.loadDirectAssets(ensure=true)
    } catch (e: ApiException) {
        if (e.isExpiredSession() || e.isRetryable()) throw e
        null
    }

/**
 * Same rule as loadDirectAssetsOrNull, applied to a refresh. Expired-session and retryable errors
 * propagate, every other ApiException becomes null, and other exception types pass through
 * untouched.
 */
suspend fun refreshAssetsOrNull() = try {
        // try get api result
        AssetRepository.refreshAssets(ensure=true)
    } catch (e: ApiException) {
        if (e.isExpiredSession() || e.isRetryable()) throw e
        null
    }

suspend fun pauseTwoHundredMillis() {
                // A short 200 ms suspend used between steps.
                CoroutineLauncher.delay(200);
}

suspend fun loginWithImei() {
                // The three checks and the setting of the flag run inside one synchronized block
                // on RewardRepository, so two coroutines cannot both pass. Login proceeds only
                // when no login is pending, sessionId is null or empty (TextUtils.isEmpty covers
                // both), and the forbid_user preference is false. A missing preference counts as
                // false.
                if (synchronized(RewardRepository) {
                    (!RewardRepository.hasPendingFlag &&
                    TextUtils.isEmpty(UserSession.instance.sessionId) &&
                    !getInstance().prefs.getBoolean("forbid_user", false)
                    // The flag is set with the checks, before the request, so an overlapping call
                    // sees it and skips the login.
                    ).also { if (it) RewardRepository.hasPendingFlag = true }
                }) {
                    // Any Throwable from the login, the cast or the save is swallowed. Because of
                    // that, execution always reaches the flag reset below.
                    try {
                        // runs the login block on the IO dispatcher
                        val resp = CoroutineLauncher.withContext(
                            IoContext,
                            p0_2("", "", "IMEI", null, null, null, 7)
                        ) as Login
                        val userSession = UserSession.instance
                        // Stores the sid, skyroamId and skey held by the current UserSession
                        // together with the new authCode. A null authCode is saved as "".
                        SimSettings.saveUserInfoAsync(
                            userSession.sid,
                            userSession.skyroamId,
                            userSession.skey,
                            resp.authCode ?: "")
                    } catch (ignored: Throwable) {

                    }
                    // Clears the pending flag after the attempt, whether it succeeded or failed.
                    // If this line were skipped, every later call would see the flag and skip the
                    // login.
                    RewardRepository.hasPendingFlag = false
                } else {
                    // This branch is also taken when a login is already pending or a session id
                    // exists. The log shows only the forbid_user value, so it can read false even
                    // though the login was skipped.
                    Logger2.logTagged("http", "forbid imei login ${getInstance().prefs.getBoolean("forbid_user", false)}")
                }
}

suspend fun replaceVsim(): Any? {
    try {
        // Sends Request(true). Only the data field of a successful response is returned to the
        // caller.
        val resp = ApiClientFactory.serviceApi.replaceVsim(Request(true))
        if (resp == null) {
            // A null response is treated as a failure with the message "no result response". It is
            // then caught and logged by the ApiException branch below.
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            // A response that arrives but reports failure is rethrown with the server's code and
            // msg, so callers can branch on that code.
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "replaceVsim", e)
        // An ApiException raised above, or by the service call itself, is rethrown unchanged after
        // logging.
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "replaceVsim", e)
        // Any other failure, such as a network or parsing error, is wrapped with a null message
        // and the original cause. As a result, every failure caught here reaches the caller as an
        // ApiException.
        throw ApiException(null, e)
    }
}

suspend fun reportDeviceInfo(): Any? {
    try {
        // Same wrapper path, this time sending a fresh ReportInfoRequest.
        val resp = ApiClientFactory.serviceApi.reportDeviceInfo(ReportInfoRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "reportDeviceInfo", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "reportDeviceInfo", e)
        throw ApiException(null, e)
    }
}

suspend fun claimNewActivityCoupon(): Any? {
    try {
        // Claims with FilterUserRequest(false). The data-bundle claim below uses the same
        // argument.
        val resp = ApiClientFactory.serviceApi.claimRegisterCoupon(FilterUserRequest(false))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "claimNewActivityCoupon", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "claimNewActivityCoupon", e)
        throw ApiException(null, e)
    }
}

suspend fun claimNewActivityDataBundle(): Any? {
    try {
        val resp = ApiClientFactory.serviceApi.claimRegisterData(FilterUserRequest(false))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "claimNewActivityDataBundle", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "claimNewActivityDataBundle", e)
        throw ApiException(null, e)
    }
}

suspend fun queryNewRegisterActivity(): Any? {
    try {
        // Unlike the claim and query calls around it, this one builds FilterUserRequest with true.
        val resp = ApiClientFactory.serviceApi.joinNewActivity(FilterUserRequest(true))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryNewRegisterActivity", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryNewRegisterActivity", e)
        throw ApiException(null, e)
    }
}

suspend fun queryBalanceAccumulateTask(): Any? {
    try {
        val resp = ApiClientFactory.serviceApi
            .getAccumulateTaskProgress(BalanceBaseRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryBalanceAccumulateTask", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryBalanceAccumulateTask", e)
        throw ApiException(null, e)
    }
}

suspend fun queryRegisterActivity(): Any? {
    try {
        val resp = ApiClientFactory.serviceApi
            .queryRegisterActivity(FilterUserRequest(false))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryNewRegisterActivity", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryNewRegisterActivity", e)
        throw ApiException(null, e)
    }
}

suspend fun queryRewardList(): Any? {
    try {
        // Requests the award records with a default ListAwardRequest.
        val resp = ApiClientFactory.serviceApi.listAwardRecords(ListAwardRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryRewardList", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryRewardList", e)
        throw ApiException(null, e)
    }
}

suspend fun queryBalanceActivity(): Any? {
    try {
        val resp = ApiClientFactory.serviceApi
            .queryBalanceActivity(Request(true))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryBalanceActivity", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryBalanceActivity", e)
        throw ApiException(null, e)
    }
}

suspend fun exchangeInfo(): Any? {
    try {
        val resp = ApiClientFactory.serviceApi.getExchangeInfo(Request(true))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "exchangeInfo", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "exchangeInfo", e)
        throw ApiException(null, e)
    }
}

suspend fun getRegionList(): Any? {
    try {
        // Fetches the region list with a default RegionRequest. The data is returned untyped, and
        // the caller interprets it.
        val resp = ApiClientFactory.serviceApi.getRegionList(RegionRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "getRegionList", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "getRegionList", e)
        throw ApiException(null, e)
    }
}

suspend fun hasUsableAsset(): Any? {
    try {
        // Passes a leading true and the request converted by toParams(), rather than the request
        // object itself.
        val resp = ApiClientFactory.serviceApi
            .hasUsableAsset(true, Request(true).toParams())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "hasUsableAsset", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "hasUsableAsset", e)
        throw ApiException(null, e)
    }
}

suspend fun queryWeekCdrCount(): Any? {
    try {
        // Same shape as hasUsableAsset: a leading true and a CdrCountRequest converted by
        // toParams().
        val resp = ApiClientFactory.serviceApi
            .queryNatureWeekCdrCount(true, CdrCountRequest().toParams())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryWeekCdrCount", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryWeekCdrCount", e)
        throw ApiException(null, e)
    }
}

suspend fun createAccount(): Any? {
    try {
        // Sends a new CreateBalanceAccountRequest. A failure reply reaches the caller as an
        // ApiException with the server's code and msg.
        val resp = ApiClientFactory.serviceApi.createBalanceAccount(CreateBalanceAccountRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "createAccount", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "createAccount", e)
        throw ApiException(null, e)
    }
}

suspend fun getBalanceNewRechargeConfig(): Any? {
    try {
        // Passes a leading true and the BalanceCommonRequest object directly, with no toParams()
        // conversion.
        val resp = ApiClientFactory.serviceApi
            .queryDailyRecharge(true, BalanceCommonRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "getBalanceNewRechargeConfig", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "getBalanceNewRechargeConfig", e)
        throw ApiException(null, e)
    }
}

suspend fun getRechargePayType(): Any? {
    try {
        val resp =
            ApiClientFactory.serviceApi.getPaymentList(BalanceBaseRequest())
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "getRechargePayType", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "getRechargePayType", e)
        throw ApiException(null, e)
    }
}

suspend fun getTransferList(): Any? {
    try {
        // Lists recent transfer accounts with Request(true). The same null-response and isSuccess
        // checks apply here.
        val resp = ApiClientFactory.serviceApi.listRecentTransferAccounts(Request(true))
        if (resp == null) {
            throw ApiException("no result response", null)
        }
        if (!resp.isSuccess) {
            throw ApiException(resp.code, resp.msg, null)
        } else {
            return resp.data
        }
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "getTransferList", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "getTransferList", e)
        throw ApiException(null, e)
    }
}
