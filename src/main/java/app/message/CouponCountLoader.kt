/*
 * Holds Compose state for the me tab and refreshes the available coupon count from CouponApi.
 * refreshCouponCount suspends. The API call runs on the caller's dispatcher, and every write to
 * couponCount switches to Dispatchers.Main so the state changes on the UI thread. Of all the
 * states here, only couponCount is written in this class.
 */
package app.message

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.account2.AccountViewModel
import app.velmevia.api.ApiException
import app.velmevia.api.CouponApi
import com.welnorix.velmevia.api.response.GetAvailableCouponCountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponCountLoader : AccountViewModel() {

    @JvmField val floatingEnabled = mutableStateOf(false)
    // Account-deletion tip on the me tab (MessageFragment.onResume)
    val tipVisible = mutableStateOf(false)
    val simConnected = mutableStateOf(false)
    @JvmField val couponCount = mutableStateOf(0L)
    val couponLimit = mutableStateOf(0L)
    val lastError = mutableStateOf<String?>(null)
    val signedIn = mutableStateOf(false)
    val refreshLock = mutableIntStateOf(0)
    // The coins of the me tab's open tasks (MessageFragment.loadTaskIntegral, CoroutineTask tag 14)
    val messageCount = mutableStateOf(0L)

    suspend fun refreshCouponCount() {
        try {
            val resp: GetAvailableCouponCountResponse? = CouponApi.getAvailableCouponCount()
            // A null response or a null availableCount returns early and leaves the shown count
            // unchanged.
            val count = resp?.availableCount ?: return
            withContext(Dispatchers.Main) {
                couponCount.value = count.toLong()
            }
        } catch (error: ApiException) {
            error.printStackTrace()
            // Only non-negative API error codes reset the displayed state
            if (error.code >= 0) {
                withContext(Dispatchers.Main) {
                    couponCount.value = 0L
                }
            }
        } catch (error: Exception) {
            // Any other exception is only printed, so the previous count stays on screen.
            error.printStackTrace()
        }
    }
}
