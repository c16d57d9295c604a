package app.login

import app.account.ApiException
import app.home.LoginCallback
import app.overlay.Logger2
import com.welnorix.geniex.VsimService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A caller's phone login through the vSIM service's stub (VsimManagerStub call 2): the caller
 * package [source], its app id and SDK version, the country code, the phone and [secret]: the
 * SMS code when [loginType] is 1, else the password. The outcome goes to [callback]: the user info
 * JSON, or the error code (-1 when unknown) and message. The continuation is the caller's and is
 * not kept.
 */
class PhoneLoginTask(
    private val loginType: Int,
    private val service: VsimService,
    private val source: String,
    private val appId: String,
    private val version: Int,
    private val countryCode: String,
    private val phone: String,
    private val secret: String,
    private val callback: LoginCallback?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val password = if (loginType == 1) "" else secret
        val captcha = if (loginType == 1) secret else ""
        try {
            service.loginByPhone(source, appId, version, countryCode, phone, password, captcha, "PHONE")
            callback?.onSuccess(service.buildUserInfoJson())
        } catch (ex: ApiException) {
            Logger2.logThrowable("vsim", "login", ex)
            callback?.onFailure(ex.errorCode, ex.errorMessage)
        } catch (th: Throwable) {
            Logger2.logThrowable("vsim", "login", th)
            callback?.onFailure(-1, th.message)
        }
    }
}
