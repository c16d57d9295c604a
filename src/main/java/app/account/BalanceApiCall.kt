/*
 * Runs one network or config operation chosen by an integer code, with one string as its only
 * input. Codes 0 to 8 each get the shared service API from ApiClientFactory and build a request,
 * either as a typed request object or as a parameter map with one key added. Each then unwraps the
 * response: success returns its data, while a null or unsuccessful response becomes an
 * ApiException. Failures in those branches are logged with a per-call tag before they propagate,
 * so callers see only ApiException. Code 9 writes a config entry locally, and any other code reads
 * one back when a connection is available.
 */
package app.account

import android.text.TextUtils
import ads.reward.AdPreloader
import app.overlay.Logger2
import app.overlay.NetworkState
import app.traffic.ConfigRepository
import app.traffic.ShortcutHelper
import com.welnorix.geniex.core.api.request.BalanceCommonRequest
import com.welnorix.geniex.core.api.request.BalanceVoucherRequest
import com.welnorix.geniex.core.api.request.CreateBalanceAccountRequest
import com.welnorix.geniex.core.api.request.FreeDataRequest
import com.welnorix.geniex.core.api.request.QueryRechargeStatusRequest
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.core.api.request.UnFreezeBalanceAccountRequest
import com.welnorix.geniex.core.api.request.ValidatePayPassRequest

/**
 * Runs one balance or config call selected by [kind], using [argument] as its single parameter.
 * API failures are logged under the call's name and rethrown as [ApiException].
 */
class BalanceApiCall(
    private val kind: Int,
    private val argument: String
) {
    /**
     * The result is typed Any?, so the caller must cast it to what the chosen call returns. Null
     * can mean a successful call with no data, no connection, or an empty config value. Being
     * suspend, this must run in a coroutine, and each call builds a fresh request with nothing
     * cached between calls.
     */
    suspend fun execute(): Any? {
        // Any code outside 0..9, including negative values, goes to the else branch instead of
        // failing.
        when (kind) {
            0 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    val result = api.giveFreeData(FreeDataRequest(argument))
                    // A null response is turned into a failure, so a caller never sees null for a
                    // missing response, only for successful data that is itself null.
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    // A server-reported failure keeps the server's code and message in the
                    // exception, with no cause attached.
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    // This handler comes before the Throwable one, so exceptions thrown inside the
                    // try are logged once and rethrown unchanged rather than wrapped a second
                    // time.
                    Logger2.logThrowable("http", "freeData", e)
                    throw e
                } catch (e: Throwable) {
                    // Because this catches every Throwable, I/O, parsing and coroutine
                    // cancellation errors raised in the try are also logged here.
                    Logger2.logThrowable("http", "freeData", e)
                    // The original error becomes the cause with a null message, so the cause is
                    // the only place the underlying failure is kept.
                    throw ApiException(null, e)
                }
            }
            1 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // toParams yields a map of base parameters that can be changed; for argument
                    // "u42" the request sent is that base map plus recipientId=u42.
                    val params = Request(true).toParams()
                    params["recipientId"] = argument
                    val result = api.checkTransfer(params)
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "checkTransfer", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "checkTransfer", e)
                    throw ApiException(null, e)
                }
            }
            2 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // Here the argument goes into a typed request object rather than a parameter
                    // map.
                    val result = api.createBalanceAccount(CreateBalanceAccountRequest(argument))
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "createAccount", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "createAccount", e)
                    throw ApiException(null, e)
                }
            }
            3 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // This is built like kind 4, with BalanceCommonRequest base parameters plus
                    // transactionNo set to the argument; only the endpoint and the log tag differ.
                    val params = BalanceCommonRequest().toParams()
                    params["transactionNo"] = argument
                    val result = api.getExpenseDetail(params)
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "getBalanceExpenseDetail", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "getBalanceExpenseDetail", e)
                    throw ApiException(null, e)
                }
            }
            4 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // This is the same parameter shape as kind 3, sent to the recharge detail
                    // endpoint instead of the expense one.
                    val params = BalanceCommonRequest().toParams()
                    params["transactionNo"] = argument
                    val result = api.getRechargeDetail(params)
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "getBalanceRechargeDetail", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "getBalanceRechargeDetail", e)
                    throw ApiException(null, e)
                }
            }
            5 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // The argument is wrapped in QueryRechargeStatusRequest; the data returned on
                    // success is passed back unchanged.
                    val result = api.queryRechargeOrder(QueryRechargeStatusRequest(argument))
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "queryRechargeStatus", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "queryRechargeStatus", e)
                    throw ApiException(null, e)
                }
            }
            6 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // The argument is wrapped in BalanceVoucherRequest before redeemVoucher is
                    // called.
                    val result = api.redeemVoucher(BalanceVoucherRequest(argument))
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "getTransferList", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "getTransferList", e)
                    throw ApiException(null, e)
                }
            }
            7 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // The argument is wrapped in UnFreezeBalanceAccountRequest, and the response
                    // is handled in the same way as the other API branches.
                    val result = api.unfreezeBalanceAccount(UnFreezeBalanceAccountRequest(argument))
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "unfreezeBalanceAccount", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "unfreezeBalanceAccount", e)
                    throw ApiException(null, e)
                }
            }
            8 -> {
                try {
                    val api = ApiClientFactory.serviceApi
                    // The argument is wrapped in ValidatePayPassRequest; a failed check comes back
                    // as ApiException carrying the server's code and message.
                    val result = api.validatePayPassword(ValidatePayPassRequest(argument))
                    if (result == null) throw ApiException("no result response", null)
                    if (result.isSuccess()) {
                        return result.data
                    }
                    throw ApiException(result.code, result.msg, null)
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "validatePayPass", e)
                    throw e
                } catch (e: Throwable) {
                    Logger2.logThrowable("http", "validatePayPass", e)
                    throw ApiException(null, e)
                }
            }
            9 -> {
                // Stores the argument as a "csd" config entry.
                ConfigRepository.saveConfig(
                    ShortcutHelper.createCookie(0L, "csd", argument)
                )
                // Returning Unit rather than null keeps this result apart from the null outcomes
                // of the else branch. Any failure from saveConfig propagates unwrapped and
                // unlogged, since this branch has no try.
                return Unit
            }
            else -> {
                // Only with a connection: loads the entry for the argument, returned if it has a value.
                val connected = NetworkState.hasInternet
                // Without internet, the method returns null before either the ad preload or the
                // config load runs.
                if (!connected) return null
                // The preload runs before the config lookup, even when the loaded value turns out
                // to be empty.
                AdPreloader.preloadAds()
                val allConfigs = ConfigRepository.loadConfig(argument)
                // TextUtils.isEmpty treats both null and "" as empty, so either one yields null.
                // Otherwise the whole loaded entry is returned, not only its value.
                if (TextUtils.isEmpty(allConfigs.value)) return null
                return allConfigs
            }
        }
    }
}
