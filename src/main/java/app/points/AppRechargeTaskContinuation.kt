package app.points

import api.queryWeekCdrCount
import app.account.ApiException
import app.boost.ToolAdLoader
import app.pay.PayViewModel
import app.traffic2.TrafficViewModel
import app.velmevia.api.OrderApi
import app.velmevia.api.VelmeviaApi
import app.velmevia.api.VelmeviaException
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.core.api.response.CdrCount
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine bodies of this merged group that the program builds, picked by [kind] (the other
 * kinds stand in RechargeTaskContinuationUnreached): 6 loads the interstitial ad config the recharge
 * rewards page shows on back while its ad is on, 8 loads the week's data usage count of the traffic
 * page, 9 the pay page's advertisement, 10 the pay types of the order (of the promotion [first], if
 * any). The continuation argument of the constructors is the caller's and is not kept.
 */
class RechargeTaskContinuation private constructor(
    private val first: Any?,
    private val captured: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(captured: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(null, captured, kind)

    constructor(first: Any?, captured: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(first, captured, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> loadRechargeStatus(captured as RechargeAccumulateActivity)
            8 -> loadCdrCount(captured as TrafficViewModel)
            9 -> loadAdvertisement(captured as PayViewModel)
            else -> loadOrderPreview(captured as PayViewModel, first as Long?)
        }
    }

    private suspend fun loadAdvertisement(vm: PayViewModel) {
        val liveData = vm.advertisement
        var item: Advertisement? = null
        var adsList: List<AdvertisementConfig>? = null
        try {
            adsList = VelmeviaApi.adApi.getAdvertisementList(listOf("pay_msg"))
        } catch (e: VelmeviaException) {
            e.printStackTrace()
        }

        adsList?.let {
            // Takes the first ad of the first config. An empty or missing list at either level
            // leaves the item null.
            item = it.getOrNull(0)?.advertisementList?.getOrNull(0)
        }
        // Null is also published when the request threw, which clears any earlier advertisement.
        liveData.value = item
    }

    private suspend fun loadOrderPreview(vm: PayViewModel, orderId: Long?) {
        val payTypeList = OrderApi.queryPaymentListByType(orderId)
        // A null result keeps the current pay types. A non-null one replaces them entirely.
        payTypeList?.let {
            vm.payTypes.clear()
            vm.payTypes.addAll(it)
        }
    }

    private suspend fun loadRechargeStatus(activity: RechargeAccumulateActivity) {
        if (activity.showAd) {
            activity.adSession = withContext(Dispatchers.IO) {
                ToolAdLoader.loadInterstitial()
            }
        }
    }

    private suspend fun loadCdrCount(vm: TrafficViewModel) {
        val item = try {
            val count = withContext(Dispatchers.IO) {
                queryWeekCdrCount() as CdrCount?
            }
            count?.item
        } catch (e: ApiException) {
            // Expired-session and retryable errors propagate to the caller. Any other ApiException
            // clears the count to null.
            if (e.isExpiredSession() || e.isRetryable()) {
                throw e
            }
            null
        }
        vm.cdrCount.value = item
    }
}
