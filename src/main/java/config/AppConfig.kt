package config

import android.content.Context
import app.device.telemetry.SimController
import app.support.UserSession
import app.util3.ShopHeaderHelper
import app.util3.PointExchangeScreens
import com.tencent.mmkv.MMKV

/**
 * App-wide settings kept in the default MMKV store, and the values derived from the session and
 * the vSIM link.
 */
object AppConfig {
    @JvmField
    val appContext: Context = ShopHeaderHelper.getInstance()

    private val store: MMKV get() = MMKV.defaultMMKV()

    @JvmStatic
    fun instance(): AppConfig = this

    @JvmStatic
    fun get(): AppConfig = this

    @JvmStatic
    fun getInstance(): AppConfig = this

    /** The advertising id, stored under "gaid" once it is known; empty before. */
    val gaid: String get() = store.decodeString("gaid") ?: ""

    fun putLong(key: String, value: Long) {
        store.encode(key, value)
    }

    fun getLong(key: String): Long = store.decodeLong(key, 0L)

    /** True while the vSIM link reports that it only works for a logged-in user. */
    fun requiresLogin(): Boolean = SimController.dispatcher.lastStatus?.isForceLogin() == true

    /** When a code was last sent to this number by operator; 0 when never. */
    fun getSendTimestamp(number: String, operator: String): Long =
        store.decodeLong("send_${operator}_$number", 0L)

    fun saveSendTimestamp(number: String, operator: String, time: Long) {
        store.encode("send_${operator}_$number", time)
    }

    fun saveRechargePhone(phone: String) {
        store.encode("recharge_phone", phone)
    }

    fun setGuideShown(shown: Boolean) {
        store.encode("guide_home", shown)
    }

    /** The session's region and the display language. */
    val current = Current()

    class Current {
        val regionCode: String get() = UserSession.countryCode
        val language: String get() = PointExchangeScreens.getLocaleTag()
    }

    /** The app's switches kept in the store. */
    val settings = Settings()

    class Settings {
        /** Whether an unclaimed data-usage stage shows how much is left to reach it ("show_reward_left"). */
        val showRewardLeft: Boolean get() = MMKV.defaultMMKV().decodeBool("show_reward_left", false)
    }
}
