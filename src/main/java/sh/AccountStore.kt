package sh

import app.account.RegionResolver
import app.support.UserSession

/**
 * The device's account defaults, under the names the view-based sign-in screens (LoginActivity2,
 * ForgetPassActivity) read them by: the device identity the account requests carry, the network's
 * country (MCC) and the device's dial code.
 */
object AccountStore {

    @JvmStatic
    fun getInstance(): AccountStore = this

    /** The device identity sent with the sign-in requests (RegionResolver.getImei); empty until it is known. */
    fun getDeviceToken(): String = RegionResolver.getImei() ?: ""

    /** The device's dial code (RegionResolver.dialCode), the default of the country picker. */
    fun getDefaultCountryCode(): String = RegionResolver.dialCode

    /** The network's country (MCC), as the policy pages take it. */
    fun getCountry(): String = RegionResolver.resolveMcc()

    /** The signed-in country code, or the device's dial code when none is stored. */
    fun currentCc(): String = UserSession.countryCode.ifEmpty { RegionResolver.dialCode }
}
