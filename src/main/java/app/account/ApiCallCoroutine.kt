/*
 * Wraps each backend call in a suspend function that builds its request parameters, calls
 * ApiClient.service with the Boolean argument passed straight through, and returns the response
 * data. A null response or a non-success result becomes an ApiException carrying the server code
 * and message. Every other Throwable is logged under the "http" tag and rethrown wrapped in an
 * ApiException, so callers only need to catch that one type. openClaimList makes no network call:
 * when asked, it sends a logged-out user to the login screen, otherwise it shows the reward
 * voucher, and then it clears DialogGuard.isShowing.
 */
package app.account

import android.content.Intent
import app.home.HomeAdManager
import app.overlay.DialogGuard
import app.overlay.EventTracker
import app.overlay.Logger2 as HttpLogger
import app.support.SupportNavigator
import app.support.UserSession
import com.welnorix.geniex.App
import com.welnorix.geniex.core.api.request.BalanceCommonRequest
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.core.api.request.WebRequest
import com.welnorix.geniex.core.api.response.Assets
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.BatchRewardAssets
import com.welnorix.geniex.core.api.response.DirectAssets as DankiAssetList
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse as ServiceFreeDataConfig
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

suspend fun getFreeDataConfig(bool: Boolean) : ServiceFreeDataConfig? {
    try {
        val param = Request(true)
        val result = ApiClient.service.getHomePageConfigList(bool, true, param)
        // A null response is treated as a failure rather than returned as null data.
        result ?: throw ApiException("no result response", null)
        // On success result.data is returned and may itself be null; on failure the server's code
        // and msg go to the caller.
        if (!result.isSuccess())
            throw ApiException(result.code, result.msg, null)
        else
            return result.data
    }  catch (e : ApiException) {
        // ApiExceptions thrown inside the try land in this first clause, so they are logged once
        // and rethrown unchanged instead of being wrapped a second time below.
        HttpLogger.logThrowable("http","getFreeDataConfig",e)
        throw e
    } catch (e : Throwable) {
        HttpLogger.logThrowable("http","getFreeDataConfig",e)
        // Any other failure is logged, then rethrown as ApiException carrying e, so callers only ever see ApiException.
        throw ApiException(null, e)
    }
}

suspend fun allUniversalAsset(bool: Boolean): Assets? {
    try {
        // Unlike getFreeDataConfig, this endpoint takes the request flattened into a map.
        val param = Request(true).toMap()
        val result = ApiClient.service.getAllUniversalAssets(bool, param)
        result ?: throw ApiException("no result response", null)
        if (!result.isSuccess())
            throw ApiException(result.code, result.msg, null)
        else
            return result.data
    }  catch (e : ApiException) {
        HttpLogger.logThrowable("http","allUniversalAsset",e)
        throw e
    } catch (e : Throwable) {
        HttpLogger.logThrowable("http","allUniversalAsset",e)
        throw ApiException(null, e)
    }
}

suspend fun getDirectAssets(bool: Boolean): DankiAssetList? {
    try {
        val param = Request(true).toMap()
        val result = ApiClient.service.getAvailableDirectAssets(bool, param)
        result ?: throw ApiException("no result response", null)
        if (!result.isSuccess())
            throw ApiException(result.code, result.msg, null)
        else
            return result.data
    }  catch (e : ApiException) {
        HttpLogger.logThrowable("http","getDirectAssets",e)
        throw e
    } catch (e : Throwable) {
        HttpLogger.logThrowable("http","getDirectAssets",e)
        throw ApiException(null, e)
    }
}

suspend fun queryBatchSendAssets(bool: Boolean): BatchRewardAssets? {
    try {
        // Built without a user id, unlike getBalanceAccountInfo, which passes the current
        // session's userId.
        val param = BalanceCommonRequest().toMap()
        val result = ApiClient.service.queryBatchSendAssets(bool, param)
        result ?: throw ApiException("no result response", null)
        if (!result.isSuccess())
            throw ApiException(result.code, result.msg, null)
        else
            return result.data
    }  catch (e : ApiException) {
        HttpLogger.logThrowable("http","queryBatchSendAssets",e)
        throw e
    } catch (e : Throwable) {
        HttpLogger.logThrowable("http","queryBatchSendAssets",e)
        throw ApiException(null, e)
    }
}

suspend fun getBalanceAccountInfo(bool: Boolean): BalanceAccountInfo? {
    try {
        // The user id is read from the current session each time this is called.
        val param = BalanceCommonRequest(UserSession.get().userId).toMap()
        val result = ApiClient.service.getAccountInfo(bool, true, param)
        result ?: throw ApiException("no result response", null)
        if (!result.isSuccess())
            throw ApiException(result.code, result.msg, null)
        else
            return result.data
    }  catch (e : ApiException) {
        HttpLogger.logThrowable("http","getBalanceAccountInfo",e)
        throw e
    } catch (e : Throwable) {
        HttpLogger.logThrowable("http","getBalanceAccountInfo",e)
        throw ApiException(null, e)
    }
}

suspend fun getIntegralTaskList(bool: Boolean): TrafficConsumeResponse? {
    try {
        val param = WebRequest()
        val result = ApiClient.service.getIntegralTaskList(bool, param)
        result ?: throw ApiException("no result response", null)
        if (!result.isSuccess())
            throw ApiException(result.code, result.msg, null)
        else
            return result.data
    }  catch (e : ApiException) {
        HttpLogger.logThrowable("http","getIntegralTaskList",e)
        throw e
    } catch (e : Throwable) {
        HttpLogger.logThrowable("http","getIntegralTaskList",e)
        throw ApiException(null, e)
    }
}

suspend fun openClaimList(bool: Boolean) {
    EventTracker.trackPopClick("claim_list","open")
    // Login is forced only when bool is true and no user is logged in; with bool false the voucher
    // is shown even to a logged-out user.
    if (bool && !UserSession.get().isLogined()) {
        val app = SupportNavigator.app
        // A missing route throws here, outside the try below, so the exception propagates to the
        // caller instead of being swallowed.
        val target = SupportNavigator.map["/account/login"]
            ?: throw IllegalArgumentException("path not found")
        val intent = Intent(app, target)
        // Any failure while launching the login screen is ignored.
        try {
            val activity = App.instance.currentActivity
            if (activity == null) {
                // no foreground activity: start from the application context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added just above.
                app.startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        } catch (_: Throwable) {
        }
    } else {
        HomeAdManager.showRewardVoucher()
    }
    // Reached after either branch, so the guard is released whether the login screen or the
    // voucher was shown.
    DialogGuard.isShowing.set(false)
}

