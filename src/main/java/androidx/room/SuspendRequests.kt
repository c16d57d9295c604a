package androidx.room

import android.app.Dialog
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import app.account.ApiClientFactory
import app.account.ApiException
import app.balance2.BalanceRechargeViewModel
import app.support2.ToastUtils2
import app.traffic.ShortcutHelper
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import com.welnorix.geniex.core.api.request.QueryRewardItemDetailRequest
import com.welnorix.geniex.core.api.request.SmBalRcOrderRequest
import com.welnorix.geniex.core.api.response.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import util.Logger

/**
 * Suspend blocks that screens launch or run on a dispatcher, picked by [kind]: 1 clears the
 * recharge screen's submitting flag after a second, 16 fetches a reward item's detail, 18 submits
 * a balance recharge order, 21 claims stage tasks, 25 closes a coin toast after three seconds,
 * 26 pins the app's shortcut to the launcher. [target] holds the captured object. The requests
 * return the server's data and throw [ApiException] on failure. The continuation argument of the
 * constructors is the caller's and is not kept.
 */
@Suppress("UNCHECKED_CAST")
class s0_2<R> private constructor(
    private val target: Any?,
    private val kind: Int,
    private val index: Int,
) : suspend (Any?) -> R {

    constructor(target: Any?, continuation: Continuation<*>?, kind: Int) : this(target, kind, 0)

    constructor(target: Any?, index: Int, continuation: Continuation<*>?, kind: Int) : this(target, kind, index)

    override suspend fun invoke(p1: Any?): R = when (kind) {
        1 -> {
            delay(1000L)
            (target as BalanceRechargeViewModel).isSubmitting = false
            Unit
        }
        16 -> callApi("queryRewardItemDetail") {
            ApiClientFactory.service.queryRewardItemDetail(target as QueryRewardItemDetailRequest)
        }
        18 -> callApi("submitBalanceRechargeOrder") {
            ApiClientFactory.service.submitRechargeOrder(target as SmBalRcOrderRequest)
        }
        21 -> callApi("claimStageTasks") {
            ApiClientFactory.service.collectIntegral(target as CollectIntegralRequest)
        }
        25 -> {
            // A dialog that is no longer showing is left alone, and a failing dismiss is ignored.
            val dialog = target as Dialog
            delay(3000L)
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }
            Unit
        }
        else -> {
            createLauncherShortcut(target as AppCompatActivity)
            Unit
        }
    } as R

    /**
     * Unwraps the server's result: a missing or failed result throws [ApiException], a
     * cancellation passes as it is, and any other failure is rethrown wrapped in one.
     */
    private suspend inline fun callApi(name: String, call: () -> Result<*>?): Any? {
        try {
            val result = call() ?: throw ApiException("no result response", null)
            if (!result.isSuccess()) {
                throw ApiException(result.code, result.msg, null)
            }
            return result.data
        } catch (e: ApiException) {
            Logger.error("http", name, e)
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error("http", name, e)
            throw ApiException(null, e)
        }
    }

    /** Pins the shortcut and shows a toast when the launcher accepted it. */
    private suspend fun createLauncherShortcut(activity: AppCompatActivity) {
        val result = ShortcutHelper.addPinShortcut(activity, R.drawable.ic_app_shortcut, R.string.app_name)
        if (result == 0) {
            try {
                ToastUtils2.ensureInit()
                val message: CharSequence = try {
                    ToastUtils2.context.resources.getText(R.string.shortcuts_success)
                } catch (e: Resources.NotFoundException) {
                    R.string.shortcuts_success.toString()
                }
                ToastUtils2.show(message)
            } catch (_: Throwable) {
            }
        }
    }
}
