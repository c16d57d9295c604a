package app.orders

import app.compose.lambdas.FragmentCallback
import app.dispatch2.DurationParts
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import app.list.BaseViewModel
import app.list.Status
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.OrderInfo

class OrderDetailViewModel : BaseViewModel() {
    /** State slot for the order detail screen. */
    val detailState: MutableState<OrderDetailedUiState?> = mutableStateOf(null)
    /** State slot for the checkout countdown timer. */
    val countdownState: MutableState<DurationParts?> = mutableStateOf(null)
    /** The banner of the order's status (the detail page's banner card). */
    val bannerState: MutableState<AdvertisementConfig?> = mutableStateOf(null)
    /** State slot for the recommendation section. */
    val recommendState: MutableState<FragmentCallback?> = mutableStateOf(null)
    /** The currently loaded order, or `null` before first load. */
    var order: OrderInfo? = null
    /** The current order identifier, or `null` before first load. */
    var orderId: String? = null

    fun detail(): OrderDetailedUiState? = detailState.value

    /** The load's status as a flow (the detail page's content follows it: loading, the order, or the error). */
    val uiState = MutableStateFlow<Status?>(null)

    private val statusForwarder = Observer<Status> { uiState.value = it }

    init {
        status.observeForever(statusForwarder)
    }

    override fun onCleared() {
        status.removeObserver(statusForwarder)
        super.onCleared()
    }

    /** Returns the banner position tag for the order's payment status. */
    fun bannerKey(order: OrderInfo): String? {
        // The first match wins. Null means no banner, and fetchAdvertisement then returns null
        // without making a request.
        return when {
            order.isPaying() -> "order_detailed_banner_paid"
            order.isUnpaid() -> "order_detailed_banner_pending"
            order.payStatus == "5" -> "order_detailed_banner_failed"
            order.isRefundedOrClosed() -> "order_detailed_banner_closed"
            else -> null
        }
    }

    /**
     * Fetches the advertisement config for [key], keeping only its first advertisement.
     * Returns `null` when nothing with advertisements is configured.
     */
    suspend fun fetchAdvertisement(key: String?): AdvertisementConfig? {
        if (key == null) return null
        // Only ApiException is logged and treated as an empty result. Other exceptions reach the
        // caller.
        val list = try {
            VelmeviaApi.instanceTwo.getAdvertisementList(listOf(key))
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }
        // Only the config whose position tag equals key is used. apply replaces its
        // advertisementList in place with a list of just the first entry.
        val config = list
            ?.firstOrNull { it.position?.positionTag == key }
            ?.apply {
                advertisementList?.getOrNull(0)?.let { advertisementList = listOf(it) }
            }
        // Null when no config matches or the matched one has no advertisements.
        return if (config?.advertisementList.isNullOrEmpty()) null else config
    }
}
