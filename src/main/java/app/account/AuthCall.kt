/*
 * Logs in when kind is 0, otherwise registers, sending the same five strings, and turns every
 * failure into a logged ApiException.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.LoginRequest
import com.welnorix.geniex.core.api.request.RegisterRequest

/** 登录/注册接口的统一调用，成功时返回 result.data。 */
internal class AuthCall(
    private val kind: Int,
    private val phone: String,
    private val password: String,
    private val deviceCode: String,
    private val appVersionCode: String,
    private val code: String
) {
    suspend fun call(): Any? {
        val tag2 = if (kind == 0) "login" else "register"
        return try {
            val api = ApiClientFactory.serviceApi
            val result = if (kind == 0) {
                api.login(LoginRequest(phone, password, deviceCode, appVersionCode, code))
            } else {
                api.registerAccount(
                    RegisterRequest(phone, password, deviceCode, appVersionCode, code)
                )
            } ?: throw ApiException("no result response")
            // Server errors keep their code and msg: the ApiException branch below rethrows them
            // as is, whereas any other throwable is wrapped as the cause of a new ApiException.
            if (result.isSuccess()) result.data else throw ApiException(result.code, result.msg)
        } catch (e: ApiException) {
            Logger2.logThrowable("http", tag2, e)
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", tag2, e)
            throw ApiException(cause = e)
        }
    }
}
