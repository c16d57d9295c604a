package app.support

import app.account.AccountBalance
import app.account.FreeDataConfigHolder
import app.account.IntegralRepository
import app.account.RegionResolver
import android.os.Build
import android.text.TextUtils
import android.text.format.DateFormat
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.core.api.response.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.clearUserCache
import storage.getInstance
import app.overlay.EventTracker
import app.traffic.ConfigRepository
import util.AccountManager
import app.util3.ShopHeaderHelper

/**
 * Process-wide login state, mirrored in key-value storage under "u_" keys.
 */
object UserSession {
    @JvmField var account: String = ""
    var avatar: String = ""
    @JvmField var countryCode: String = ""
    var firstName: String = ""
    var imeiLogin: Boolean = false
    var lastName: String = ""
    @JvmField var loggedIn: Boolean = false
    @JvmField var mcc: String = ""
    var middleName: String = ""
    @JvmField var nickname: String = ""
    var nin: String = ""
    var previousSessionId: String = ""
    @JvmField
    var sessionId: String = ""
    var sex: Boolean? = null
    var sid: String = ""
    var skey: String = ""
    @JvmField var skyroamId: String = ""
    var source: String = ""

    /**
     * Any storage failure is swallowed, so the session then starts with empty fields and logged
     * out.
     */
    init {
        try {
            restoreFromStorage()
        } catch (e: Exception) {
        }
    }

    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    /** The session's network country code (its mcc), as the policy pages take it. */
    fun getCountry(): String = mcc

    /**
     * Whether the sign-up gift is offered: an IMEI session with the "+234" country code (the same
     * rule as the sign-in sheet's).
     */
    fun isImeiGiftAvailable(): Boolean = imeiLogin && countryCode == "+234"

    fun getSessionId(): String {
        return sessionId
    }

    fun isSessionValid(): Boolean {
        // Valid only with a session id that is either the first one seen or equal to the previous
        // one.
        return sessionId.isNotEmpty() && (previousSessionId.isEmpty() || previousSessionId == sessionId)
    }

    fun restoreFromStorage() {
        // Runs only while logged out, so it never overwrites a session already held in memory.
        if (!loggedIn) {
            // IMEI logins keep a session id but never count as logged in.
            loggedIn = getInstance().getString("u_session_id").isNotEmpty() && "IMEI" != getInstance().getString("u_type")
            sessionId = getInstance().getString("u_session_id")
            nickname = getInstance().getString("u_nickname")
            countryCode = getInstance().getString("u_cc")
            getInstance().getString("u_locale")
            account = getInstance().getString("u_account")
            getInstance().getString("u_type")
            sid = getInstance().getString("u_sid")
            skyroamId = getInstance().getString("u_skyroamId")
            skey = getInstance().getString("u_skey")
            imeiLogin = "IMEI" == getInstance().getString("u_type")
            if (!getInstance().store.getBool("u_phone_account", false)) {
                getInstance().store.getBool("u_already_kyc", false)
            }
            avatar = getInstance().getString("u_avatar")
            firstName = getInstance().getString("u_first_name")
            middleName = getInstance().getString("u_middle_name")
            lastName = getInstance().getString("u_last_name")
            // Falls back to false when nothing was stored, so sex is never null after a restore.
            sex = getInstance().store.getBool("u_sex", false)
            nin = getInstance().getString("u_nin")
            mcc = getInstance().getString("u_mcc")
            source = getInstance().getString("u_source")
            // Logged-in users without a stored country code fall back to the last one used, then to Nigeria
            if (loggedIn && countryCode.isNullOrEmpty()) {
                val cc = getInstance().getString("last_cc")
                countryCode = cc
                if (cc.isNullOrEmpty()) {
                    countryCode = "+234"
                }
            }
        }
    }

    suspend fun updateProfile(nick: String?, av: String?) {
        // Null or empty arguments leave the stored and in-memory values unchanged. Only a new
        // avatar triggers a download.
        if (!nick.isNullOrEmpty()) {
            getInstance().putString("u_nickname", nick)
        }
        if (!av.isNullOrEmpty()) {
            getInstance().putString("u_avatar", av)
        }
        if (!android.text.TextUtils.isEmpty(nick)) {
            nickname = nick ?: ""
        }
        if (!android.text.TextUtils.isEmpty(av)) {
            avatar = av ?: ""
            uploadAvatar()
        }
    }

    suspend fun saveLogin(account: String, countryCode: String?, login: Login, source: String) {
        // Stays false while the fields are replaced, and becomes true at the end only for non-IMEI
        // logins.
        loggedIn = false
        val lock = sessionId as java.lang.Object
        synchronized(lock) {
            sessionId = login.sessionId
            try {
                lock.notifyAll()
            } catch (e: Exception) {
            }
        }
        nickname = AccountManager.resolveNickname(login.nickname, account, login.skyroamId.toString()) ?: ""
        this.countryCode = countryCode ?: ""
        this.account = account
        sid = login.sid
        skyroamId = login.skyroamId.toString()
        skey = login.skey ?: ""
        imeiLogin = "IMEI" == login.loginType
        val alreadyKyc = login.alreadyKyc
        avatar = login.avatar ?: ""
        firstName = login.firstName ?: ""
        middleName = login.middleName ?: ""
        lastName = login.lastName ?: ""
        sex = login.sex
        nin = login.nin ?: ""
        mcc = login.mcc ?: ""
        this.source = source
        loggedIn = !imeiLogin
        ShopHeaderHelper.getInstance().needRefresh = true
        getInstance().putString("u_app_id", login.appId)
        getInstance().putString("u_sid", login.sid)
        getInstance().putString("u_skyroamId", login.skyroamId.toString())
        getInstance().putString("u_skey", login.skey ?: "")
        getInstance().putString("u_session_id", login.sessionId)
        getInstance().putString("u_account", account)
        getInstance().putString("u_type", login.loginType)
        // Storage gets a different nickname from memory when the nickname equals the account, e.g.
        // skyroam ID 42 is stored as "User42".
        val nickname = if (login.nickname == account) "User${login.skyroamId}" else login.nickname
        getInstance().putString("u_nickname", nickname)
        getInstance().putString("u_country", login.country ?: "")
        getInstance().putString("u_currency", login.currency)
        getInstance().putString("u_locale", login.locale)
        getInstance().store.putBool("u_already_kyc", login.alreadyKyc)
        getInstance().store.putBool("u_imei_account", login.imeiAccount)
        getInstance().store.putBool("u_phone_account", login.phoneAccount)
        getInstance().putString("u_avatar", login.avatar ?: "")
        getInstance().putString("u_first_name", login.firstName ?: "")
        getInstance().putString("u_middle_name", login.middleName ?: "")
        getInstance().putString("u_last_name", login.lastName ?: "")
        // With no sex in the response, the previously stored value stays.
        if (login.sex != null) {
            val kv = getInstance()
            val sexValue = login.sex!!
            kv.store.putBool("u_sex", sexValue)
        }
        getInstance().putString("u_nin", login.nin ?: "")
        getInstance().putString("u_mcc", login.mcc ?: "")
        // An empty code clears only the in-memory value; the older stored u_cc is kept.
        if (!countryCode.isNullOrEmpty()) {
            getInstance().putString("u_cc", countryCode)
        }
        // The account is recorded as a phone number only for the two phone login types.
        if ("PHONE" == login.loginType || "PHONE_CAPTCH" == login.loginType) {
            getInstance().putString("u_phone", account)
        }
        getInstance().putString("u_source", source)
        SensorsDataAPI.sharedInstance().login(skyroamId)
        EventTracker.setProfile("model", Build.MODEL)
        EventTracker.setProfile("mcc", RegionResolver.resolveMcc())
        uploadAvatar()
    }

    @Synchronized
    fun clearSession() {
        val kv = getInstance()
        // u_nickname, u_avatar and u_cc are not in this list and stay in storage. Removing
        // u_session_id is what stops restoreFromStorage from logging back in.
        val keys = listOf("u_account", "u_sid", "u_skyroamId", "u_skey", "u_session_id", "u_type", "u_mcc", "u_first_name", "u_middle_name", "u_last_name", "u_sex", "u_nin", "u_source").toTypedArray()
        kv.store.removeValuesForKeys(keys)
        // Stamps today's date as eight digits, year then month then day.
        kv.putString("reward_dialog", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
        val removeKeys = listOf("last_email", "last_mono", "balance_recharge", "balance_active", "cashback_taskid", "cashback_pop").toTypedArray()
        kv.store.removeValuesForKeys(removeKeys)
        loggedIn = false
        sessionId = ""
        nickname = ""
        avatar = ""
        countryCode = ""
        account = ""
        sid = ""
        mcc = ""
        skyroamId = ""
        source = ""
        skey = ""
        imeiLogin = false
        firstName = ""
        middleName = ""
        lastName = ""
        sex = null
        nin = ""
        IntegralRepository.pointDetailState.value = null
        IntegralRepository.cachedTasks = null
        IntegralRepository.cachedList = null
        IntegralRepository.upgradeConfigs.clear()
        FreeDataConfigHolder.freeDataConfig = null
        AccountBalance.balanceInfo = null
        ShopHeaderHelper.getInstance().needReset = true
        // Both cache clears run in the background, so clearSession returns before they finish.
        GlobalScope.launch {
            ConfigRepository.clear()
        }
        SensorsDataAPI.sharedInstance().logout()
        ShopHeaderHelper.getInstance()
        GlobalScope.launch {
            clearUserCache()
        }
    }

    suspend fun uploadAvatar() {
        // An empty avatar skips the download; otherwise it runs on the IO dispatcher.
        if (!android.text.TextUtils.isEmpty(avatar)) {
            withContext(Dispatchers.IO) {
                AvatarCache.download(avatar)
            }
        }
    }

    /** The session itself, under the names the callers reach it by. */
    @JvmField
    val instance: UserSession = this

    @JvmStatic
    val current: UserSession get() = this

    @JvmStatic
    fun getInstance(): UserSession = this

    // Inside this object getInstance() is the member above, so the storage calls written as
    // getInstance().getString(..) reach the key-value storage through these three.
    private val store: storage.UserStore get() = storage.getInstance().store

    private fun getString(key: String): String = storage.getInstance().getString(key)

    private fun putString(key: String, value: String?) = storage.getInstance().putString(key, value)

    @JvmStatic
    fun get(): UserSession = this

    /** Logged in with an account (IMEI sessions excluded), as a property. */
    val isLoggedIn: Boolean
        @JvmName("getIsLoggedIn") get() = loggedIn

    val isLogin: Boolean get() = loggedIn

    fun isLogined(): Boolean = loggedIn

    /** The user's id in the account system (the skyroam id). */
    val userId: String get() = skyroamId

    val accountId: String get() = skyroamId

    val token: String get() = sessionId

    val currentAccount: String get() = account

    val nickName: String get() = nickname

    val idNumber: String get() = nin

    /** The phone number recorded by the last phone login. */
    val phone: String get() = getInstance().getString("u_phone")

    /** The account's currency as stored at login ("order_moneytype" of the checkout's events). */
    val moneyType: String get() = getInstance().getString("u_currency")

    /** The app's "reload account data on next resume" flag (set after a game or free-H5 page). */
    var needRefresh: Boolean
        get() = ShopHeaderHelper.getInstance().needRefresh
        set(value) {
            ShopHeaderHelper.getInstance().needRefresh = value
        }

    /** The country calling code the user signed in with, e.g. "+234". */
    val region: String get() = countryCode

    /** Whether an account session is held: the "me" page shows the signed-in layout then. */
    val isInRegion: Boolean get() = loggedIn

    /** Reads the session back from storage (after another component signed in). */
    fun refresh() {
        restoreFromStorage()
    }

    /** Drops the signed-out user's cached files. */
    suspend fun clearCache() {
        clearUserCache()
    }

    /** The name shown for a user: the user name, else the phone number, else "User" and the id. */
    fun getDisplayName(userName: String, phone: String, skyroamId: String): String = when {
        userName.isNotEmpty() -> userName
        phone.isNotEmpty() -> phone
        else -> "User$skyroamId"
    }
}
