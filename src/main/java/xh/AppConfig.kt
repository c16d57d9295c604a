package xh

import app.account.RegionResolver
import app.home.MmkvStore

/**
 * The sign-in screen's stored settings, under the names LoginActivity2 reads them by: the number
 * and country code of the last sign-in ("last_phone", "last_cc", as AuthViewModel stores them).
 */
object AppConfig {

    @JvmStatic
    fun getInstance(): AppConfig = this

    /** The service can be reached once the network's country (MCC) is known. */
    fun isReady(): Boolean = RegionResolver.resolveMcc().isNotEmpty()

    fun getLastAccount(): String = MmkvStore.getInstance().getString("last_phone")

    fun getLastCountryCode(): String = MmkvStore.getInstance().getString("last_cc")

    fun saveLastAccount(account: String, countryCode: String) {
        MmkvStore.getInstance().putString("last_phone", account)
        MmkvStore.getInstance().putString("last_cc", countryCode)
    }
}
