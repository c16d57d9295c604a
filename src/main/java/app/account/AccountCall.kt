/*
 * Sends one account-settings request chosen by kind and returns its data on success. Every failure
 * leaves as an ApiException logged under an endpoint tag, while coroutine cancellation passes
 * through untouched.
 */
package app.account

import app.overlay.Logger2
import kotlin.coroutines.cancellation.CancellationException
import com.welnorix.geniex.core.api.request.DeleteAccountRequest
import com.welnorix.geniex.core.api.request.ResetPayPassRequest
import com.welnorix.geniex.core.api.request.UpdatePassRequest

/**
 * 账户设置类接口的统一调用模板：
 *   0 -> deleteAccount
 *   1 -> updatePassword
 *   2 -> resetPayPassword（前两个参数）
 *   3 -> forgetPayPassword（第一个与第三个参数）
 *   其它（4） -> resetPayPassword（第一个与第四个参数）
 *
 * 两个 String 字段按 kind 填入请求的不同参数位置。
 */
internal class AccountCall(
    private val kind: Int,
    private val userId: String,
    private val password: String
) {
    suspend fun call(): Any? {
        // Kinds 2, 3 and any other value share the "resetPayPass" log tag, including the
        // forgotten-password call.
        val code = when (kind) {
            0 -> "deleteAccount"
            1 -> "updatePassword"
            else -> "resetPayPass"
        }
        return try {
            val api = ApiClientFactory.serviceApi
            val result = when (kind) {
                0 -> api.deleteAccount(DeleteAccountRequest(userId, password))
                1 -> api.updatePassword(UpdatePassRequest(userId, password))
                2 -> api.resetPayPassword(ResetPayPassRequest(userId, password))
                // Named arguments pick the slot that password fills: kind 3 fills captcha, and any
                // unlisted kind, say 7, falls to the else branch and fills loginPass.
                3 -> api.forgetPayPassword(ResetPayPassRequest(userId, captcha = password))
                else -> api.resetPayPassword(ResetPayPassRequest(userId, loginPass = password))
            } ?: throw ApiException("no result response")
            // A missing or unsuccessful response reaches the ApiException branch and is rethrown
            // without rewrapping.
            if (result.isSuccess()) result.data else throw ApiException(result.code, result.msg)
        } catch (e: ApiException) {
            Logger2.logThrowable("http", code, e)
            throw e
        } catch (e: CancellationException) {
            // Caught before the Throwable branch so that cancellation is neither logged nor
            // wrapped as an API error.
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", code, e)
            throw ApiException(cause = e)
        }
    }
}
