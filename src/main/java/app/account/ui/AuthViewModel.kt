package app.account.ui

import android.app.ActivityManager
import android.net.Uri
import app.balance.uploadAvatar
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.account2.LoadStatus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.AssetRepository
import app.account.IntegralRepository
import app.account.RewardRepository
import app.account2.AccountViewModel
import app.common.Event
import app.support.UserSession
import app.device.telemetry.SimSettings
import app.home.MmkvStore
import util.SystemProps
import app.util.VsimSync
import app.vsim.SimService
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.core.api.response.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 登录/注册 ViewModel
 */
class AuthViewModel : AccountViewModel() {

    /**
     * Set to true only after a login or registration has finished its follow-up steps.
     */
    val loginDone = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Any>()
    val toastMessage = MutableLiveData<Any>()

    // 事件总线
    val events: MutableLiveData<Any?> = MutableLiveData(null)

    /** True once a code was accepted, under the name the captcha screen reads (see loginDone). */
    val verifyResult: MutableLiveData<Boolean>
        get() = loginDone

    /** The message of each failed request, for a toast. */
    val message: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(loginState) { status -> status.err?.errorMessage?.let { value = it } }
    }

    /** The state of the request that runs now (see loginState), as the code form collects it. */
    val requestState: StateFlow<LoadStatus?> by lazy {
        loginState.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /** Whether the last SMS code went out: toastMessage turns false when a send starts, true once it is sent. */
    val codeSent: StateFlow<Boolean> by lazy {
        toastMessage.asFlow().map { it == true }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /** Set once a sign-out has finished. */
    val logoutResult = MutableLiveData<Boolean>()

    /** Runs [block] as a request of this view model (see launchSignIn), as the reset screen calls it. */
    fun execute(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)

    /** Signs out: the server is told, the session and the user's caches are cleared. */
    fun logout() {
        launchSignIn({
            AccountManager.clearSession(true)
            logoutResult.postValue(true)
        }, true)
    }

    /**
     * Saves the profile: the cropped avatar at [avatar] (a file Uri) is uploaded, then the
     * nickname and the new avatar URL are stored on the server and in the session.
     */
    suspend fun updateProfile(nickName: String?, avatar: Uri?) {
        val file = avatar?.path?.let { File(it) }
        val info = withContext(Dispatchers.IO) { uploadAvatar(file, nickName) }?.item
        UserSession.updateProfile(info?.nickName ?: nickName, info?.avatar)
    }

    /** The account masked for display (see maskAccount). */
    fun mask(src: String): String = maskAccount(src)

    /** Checks the SMS code (and registers, for "firstRegister"), as the captcha screen submits it. */
    fun submitCaptcha(account: String, operator: String, captcha: String, cc: String, pass: String) {
        verifyAndRegister(account, operator, captcha, cc, pass)
    }

    /**
     * 带验证码提交账号
     */
    fun verifyAndRegister(account: String, operator: String, captcha: String, cc: String, pass: String) {
        launchSignIn({ captchaRequest(account, captcha, operator, cc, this, pass) }, true)
    }

    /**
     * 发送验证码（Monkey 测试时跳过）
     */
    fun sendCaptcha(account: String, operator: String, type: String?) {
        // Under a monkey test run no request is sent, so no captcha is requested.
        if (ActivityManager.isUserAMonkey()) {
            return
        }
        launchSignIn({ phoneLogin(this, account, operator, type ?: "", 2) }, true)
    }

    suspend fun login(phone: String, password: String?, type: String?, cc: String?, captcha: String?) {
        // An existing session is cleared first. Any failure there is swallowed so the new login
        // still runs.
        if (AccountManager.hasSession) {
            // 清理旧会话失败不影响登录
            runCatching { AccountManager.clearSession(true) }
        }
        val login: Login = withContext(Dispatchers.IO) {
            AccountManager.login(phone, password, type, cc, captcha)
        }
        // The phone number and country code are kept only when cc is given. A null cc leaves the
        // last saved values in place.
        if (cc != null) {
            val store = MmkvStore.getInstance()
            store.putString("last_phone", phone)
            store.putString("last_cc", cc)
        }
        try {
            // IMEI logins skip the reward, asset and vsim refresh.
            if (type != "IMEI") {
                RewardRepository.clearCache()
                AssetRepository.refresh(3, false)
                if (SimSettings.mode() != 2) {
                    val status = SystemProps.get("sys.skyroam.vsim.status")
                    // The status strings must match exactly; any other status leaves the vsim
                    // alone. Mode 2 skips this check entirely.
                    if (status == "STARTTING") {
                        SimService.restartVsim(false)
                    } else if (status == "USING_NORMAL") {
                        VsimSync.sync()
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        // This runs even when the refresh above threw. A null authCode is reported as an empty
        // string.
        val identity = UserSession
        SimService.reportLogin(identity.sid, identity.skyroamId, identity.skey, login.authCode ?: "")
        loginDone.postValue(true)
        events.postValue(Event(Pair(1, true)))
    }

    suspend fun register(phone: String, password: String?, type: String?, cc: String?, nickname: String?) {
        val register: Register = AccountManager.register(phone, password, type, cc, nickname)
        if (AccountManager.hasSession) {
            AccountManager.sessionReplaced = true
        }
        // This is launched without waiting, so the steps below do not depend on it finishing.
        viewModelScope.launch { AccountManager.afterRegister(this@AuthViewModel) }
        if (cc != null) {
            val store = MmkvStore.getInstance()
            store.putString("last_phone", phone)
            store.putString("last_cc", cc)
        }
        try {
            if (type != "IMEI") {
                RewardRepository.clearCache()
                // Cached asset values are reset before the refresh, so nothing from before
                // registration is shown while it loads.
                AssetRepository.clear()
                AssetRepository.refresh(3, false)
                IntegralRepository.refresh()
            }
        } catch (e: Exception) {
            // ignore
        }
        val identity = UserSession
        SimService.reportLogin(identity.sid, identity.skyroamId, identity.skey, register.authCode ?: "")
        loginDone.postValue(true)
        events.postValue(Event(Pair(1, true)))
    }

    // The view-based sign-in screens (LoginActivity2, ForgetPassActivity, CaptchaActivity,
    // ChangePassActivity, SetupPassActivity) read this view model under the names below.

    /** Set true once a password was changed or set (changePassword, submitPassword). */
    val passwordResult = MutableLiveData<Boolean>()

    /** Whether the last SMS code went out: false when a send starts, true once it is sent (toastMessage). */
    fun captchaSent(): LiveData<Boolean> = toastMessage.map { it == true }

    /** A code went out, so the code page opens (the forgotten-password screen). */
    fun needCaptcha(): LiveData<Boolean> = captchaSent()

    /** A code went out, so the code page opens (the change-password screen). */
    fun openCaptchaEvent(): LiveData<Boolean> = captchaSent()

    /** A code went out, so the code page restarts its resend countdown. */
    val countdownStart: LiveData<Boolean> get() = captchaSent()

    /** A code was asked for (the send starts or ends), so the code page clears its cells. */
    val captchaRequested: LiveData<Any> get() = toastMessage

    /** The running request's state (loginState). */
    fun requestState(): LiveData<LoadStatus> = loginState

    fun loadingState(): LiveData<LoadStatus> = loginState

    fun loginResult(): LiveData<LoadStatus> = loginState

    val uiState: LiveData<LoadStatus> get() = loginState

    /** Set true once a sign-in (or a registration) has finished (loginDone). */
    fun loginSuccess(): LiveData<Boolean> = loginDone

    /** The code was accepted (loginDone), so the code page returns it. */
    val finishEvent: LiveData<Boolean> get() = loginDone

    /** The forgotten-password flow ended signed in (loginDone), so its page closes. */
    fun closePage(): LiveData<Boolean> = loginDone

    /** The password was changed (passwordResult). */
    fun passwordChangedEvent(): LiveData<Boolean> = passwordResult

    /** The password was set (passwordResult). */
    val resultData: LiveData<Boolean> get() = passwordResult

    /** A number of 9 to 13 characters that matches Patterns.PHONE. */
    fun isAccountValid(account: String): Boolean =
        account.length in 9..13 && android.util.Patterns.PHONE.matcher(account).matches()

    /** Signs in with the password. */
    fun login(account: String, cc: String, password: String) {
        launchSignIn({ login(account, password, Login.PHONE, cc, null) }, true)
    }

    /** Signs in with the SMS code. */
    fun loginByCaptcha(account: String, cc: String, code: String) {
        launchSignIn({ login(account, null, Login.CAPTCHA, cc, code) }, true)
    }

    /** Whether a new code may be sent for [operator] (60 seconds since the last one; canResendCaptcha). */
    fun canSendCaptcha(account: String, cc: String, operator: String): Boolean = canResendCaptcha(account, cc, operator)

    fun canSendCode(account: String, cc: String, operator: String): Boolean = canResendCaptcha(account, cc, operator)

    fun isCaptchaRequired(account: String, cc: String, operator: String): Boolean = canResendCaptcha(account, cc, operator)

    /** Sends an SMS code for [operator] (sendCaptcha; its third argument is the country code). */
    fun sendCode(account: String, operator: String, cc: String) = sendCaptcha(account, operator, cc)

    fun sendVerificationCode(account: String, operator: String, cc: String) = sendCaptcha(account, operator, cc)

    fun requestCaptcha(account: String, operator: String, cc: String, showLoading: Boolean) = sendCaptcha(account, operator, cc)

    /**
     * Checks the SMS code typed on the reset screen for [operator] (submitCaptcha), as the reset
     * screen's code step calls it (ResetPasswordActions kind 0; [password] is empty there).
     */
    fun resetPassword(account: String, operator: String, captcha: String, cc: String, password: String) =
        submitCaptcha(account, operator, captcha, cc, password)

    /** Checks the typed code with the password (submitCaptcha). */
    fun verifyCode(account: String, operator: String, code: String, cc: String, password: String) =
        submitCaptcha(account, operator, code, cc, password)

    /** Changes the password of the signed-in account (updatePassword), then sets passwordResult. */
    fun changePassword(oldPassword: String, newPassword: String) {
        launchSignIn({
            app.account.AccountCall(1, oldPassword, newPassword).call()
            passwordResult.postValue(true)
        }, true)
    }

    /** Sets a new password with the SMS code (retrievePassword), then sets passwordResult. */
    fun submitPassword(account: String, type: String, cc: String, code: String, password: String) {
        launchSignIn({
            withContext(Dispatchers.IO) { app.account.CaptchaPasswordTask(account, cc, code, password, 1).execute() }
            passwordResult.postValue(true)
        }, true)
    }

    companion object {

        /** sendCaptcha on [viewModel], in the static form the screens call it by. */
        @JvmStatic
        fun sendCaptcha(viewModel: AuthViewModel, account: String, operator: String, type: String?) {
            viewModel.sendCaptcha(account, operator, type)
        }

        /** canResendCaptcha under the name the screens call it by. */
        @JvmStatic @JvmName("canSendCaptchaStatic")
        fun canSendCaptcha(account: String, cc: String, type: String?): Boolean = canResendCaptcha(account, cc, type)

        /**
         * 账号脱敏：长度大于 4 时将中间四位替换为 ****，否则全部替换为 *
         */
        @JvmStatic
        fun maskAccount(src: String): String {
            if (src.length == 0) {
                return ""
            }
            if (src.length > 4) {
                // Four characters around the middle are replaced. "13812345678" (length 11) masks
                // indices 3 to 6 and gives "138****5678". "abcde" gives "****e".
                return src.replaceRange(src.length / 2 - 2, src.length / 2 + 2, "****").toString()
            }
            val builder = StringBuilder()
            for (i in 1..src.length) {
                builder.append("*")
            }
            return builder.toString()
        }

        /**
         * 距上次发送验证码是否已超过 60 秒
         */
        @JvmStatic
        fun canResendCaptcha(account: String, cc: String, type: String?): Boolean {
            val now = System.currentTimeMillis()
            val ac = account + cc
            // A null type becomes "null" in the key. With no stored time the default 0 makes this
            // true. A send 30,000 ms ago gives 30 and returns false.
            return ((now - MmkvStore.getInstance().getLong("last_captcha$type$ac", 0L)) / 1000).toInt() >= 60
        }
    }
}
