package api

import kotlinx.coroutines.CoroutineScope

/**
 * The requests of ApiRequestCoroutine.kt as blocks to run on the IO dispatcher, picked by [kind]:
 * 6 refreshes the network lists, 11 pauses 200 ms, 12 logs in with the IMEI, 13 replaces the vSIM,
 * 14 reports the device (IMEI, FCM token, ad id), 15 claims the new-user coupon and any other kind the new-user data bundle.
 */
class ApiRequestCoroutine(
    arity: Int,
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        6 -> refreshNetworkLists()
        11 -> pauseTwoHundredMillis()
        12 -> loginWithImei()
        13 -> replaceVsim()
        14 -> reportDeviceInfo()
        15 -> claimNewActivityCoupon()
        else -> claimNewActivityDataBundle()
    }
}
