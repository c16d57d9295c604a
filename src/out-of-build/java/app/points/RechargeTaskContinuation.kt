/*
 * Runs one of twelve suspend bodies chosen by an integer kind, each of which loads data for a
 * screen or view model or drives its UI. invoke casts the captured values to the types that kind
 * needs and calls the matching private method. Most bodies fetch from a repository or API, often
 * on the IO dispatcher, then publish the result to LiveData, Compose state or an activity
 * callback, in some cases on Main. Most failures are caught so the screen keeps its previous
 * state, but loadCdrCount rethrows session-expired or retryable ApiException. exclusiveEdit
 * brackets the store edit with a thread-local flag so that nested edits are refused.
 */
package app.points

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.CdrCount
import com.welnorix.geniex.core.api.response.ExchangeInfo
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse
import com.welnorix.geniex.core.api.response.Region
import com.welnorix.geniex.core.api.response.RegionList
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.PayResult
import com.welnorix.velmevia.main.WebViewActivity
import com.welnorix.velmevia.pay.QrCodeActivity
import common.SessionManager
import app.coroutine2.d2_2
import flags.FeatureFlags
import app.velmevia.api.VelmeviaApi
import velmevia.VelmeviaException
import app.velmevia.api.OrderApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.runtime.changes.w0_2
import app.pay.PayViewModel
import repository.ApiException
import app.account.AssetRepository
import app.account.DataRepository
import storage.JavaDataStorage
import app.traffic2.TrafficViewModel

/**
 * One coroutine body out of several, picked by [kind]; [first] and [second] are its captured values.
 * The kinds the program builds stand in RechargeTaskContinuation (AppRechargeTaskContinuation.kt).
 */
class RechargeTaskContinuationUnreached(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Sets first to null; kinds 0, 6, 8 and 9 read only second.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    /**
     * Selects kind 1, totalAssetSurplus, which reads neither captured value.
     */
    constructor() : this(null, null, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> loadExchangeAndRegions(second as RegionViewModel)
        1 -> totalAssetSurplus()
        2 -> scrollToLast(first as d2_2, second as State<Int>)
        3 -> waitForStatus(first as WebViewActivity, second as String?)
        4 -> exclusiveEdit(first as JavaDataStorage, second as (MutablePreferences) -> Unit)
        5 -> readPreference(first as JavaDataStorage, second as Preferences.Key<*>)
        6 -> loadRechargeStatus(second as RechargeAccumulateActivity)
        7 -> updateOnDefault(first as Long?, second as w0_2)
        8 -> loadCdrCount(second as TrafficViewModel)
        9 -> loadAdvertisement(second as PayViewModel)
        10 -> loadOrderPreview(second as PayViewModel, first as Long?)
        else -> loadRechargeTask(first as QrCodeActivity, second as String?)
    }

    /**
     * Each region whose name equals the exchange info's region is selected, starts its own detail
     * load and is marked with select(true). If several regions share that name, the last one stays
     * in selectedRegion.
     */
    private suspend fun loadRegionList(vm: RegionViewModel) {
        val regionList: RegionList? = DataRepository.loadRegions()
        val list: List<Region>? = regionList?.list
        val info: ExchangeInfo? = vm.exchangeInfoLiveData.value
        val region = info?.region
        if (region != null && list != null) {
            for (selectRegion in list) {
                if (selectRegion.regionName == region) {
                    vm.regionSelected.value = selectRegion
                    vm.selectedRegion = selectRegion
                    val id = selectRegion.id
                    vm.launchRegionTask({ vm.loadRegionDetail(id) }, false)

                    selectRegion.select(true)
                }
            }
        }
        // Posts even a null list, so observers see null when no regions come back.
        vm.regionsLiveData.postValue(list)
    }

    private suspend fun loadExchangeAndRegions(vm: RegionViewModel) {
        try {
            // Assigns value directly, which LiveData allows only on the main thread.
            vm.exchangeInfoLiveData.value = DataRepository.loadExchangeInfo()
        } catch (e: Exception) {
            // The region list is loaded even when the exchange info fails.
        }

        // Runs after the exchange info is stored, because loadRegionList matches regions against
        // that value.
        loadRegionList(vm)
    }

    /**
     * Returns true only when the user is logged in, the flag is off and the summed surplus is
     * zero. For example, surpluses 5 and -5 sum to 0 and give true. A failed query or a null list
     * also leaves 0 and gives true.
     */
    private suspend fun totalAssetSurplus(): Boolean {
        if (!SessionManager.getInstance().isLoggedIn()) return false
        if (FeatureFlags.skipAssetCheck) return false
        var totalSurplus: Long = 0

        // A failed query leaves the total at zero.
        runCatching {
            val assetList: List<Asset>? = AssetRepository.refreshAssets(false)
            var sum: Long = 0
            assetList?.forEach { asset ->
                sum += asset.surplusAmount
            }
            // Assigned only after the whole loop, so a query that throws leaves the total at 0,
            // not at a partial sum.
            totalSurplus = sum
        }
        return totalSurplus == 0L
    }

    private suspend fun scrollToLast(state: d2_2, count: State<Int>) {
        // An empty count skips the scroll.
        if (count.value > 0) {
            state.f(state.e.g())
        }
    }

    private suspend fun waitForStatus(activity: WebViewActivity, url: String?) {
        // Prepares the web view on IO, then loads the page back on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            activity.prepareWebView()
        }
        try {
            activity.loadPage(url)
        } catch (e: Exception) {
            // On failure, dismisses the loading dialog and shows the empty and error views instead
            // of the page.
            activity.loadingDialog?.dismiss()
            activity.emptyView?.showEmpty()
            activity.errorView?.visibility = View.VISIBLE
        }
    }

    private suspend fun exclusiveEdit(
        storage: JavaDataStorage,
        transform: (MutablePreferences) -> Unit,
    ): Preferences {
        // Refuses a nested call on the same thread. The finally block clears the flag even when
        // the edit throws, so later edits are not rejected.
        val threadLocalEditingEnabled = storage.threadLocalEditingEnabled
        check(threadLocalEditingEnabled.get() != true) {
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                "This causes deadlocks, and is generally indicative of a code smell.\n" +
                "Instead, either pass around the initial `MutablePreferences` instance, or don't do " +
                "everything in a single callback. "
        }
        threadLocalEditingEnabled.set(true)
        return try {
            storage.store.edit { transform(it) }
        } finally {
            threadLocalEditingEnabled.set(false)
        }
    }

    private suspend fun readPreference(storage: JavaDataStorage, key: Preferences.Key<*>): Any {
        // Takes only the first emission of the data flow. A missing snapshot or an absent key
        // yields -1L.
        val preferences = storage.store.data.firstOrNull()
        return preferences?.get(key) ?: -1L
    }

    private suspend fun loadRechargeStatus(activity: RechargeAccumulateActivity) {
        // The ad is loaded on IO and shown on Main before the amount is observed.
        if (activity.showAd) {
            activity.adSession = withContext(Dispatchers.IO) {
                DataRepository.loadAd("tools_inter_ad")
            }

            withContext(Dispatchers.Main) {
                activity.showInterstitialAd()
            }
        }

        // snapshotFlow re-reads rechargeAmount whenever that Compose state changes, and
        // distinctUntilChanged drops repeated values. collectLatest cancels a running handler when
        // a newer amount arrives. This call suspends until the coroutine is cancelled.
        snapshotFlow { activity.rechargeAmount }
            .distinctUntilChanged()
            .collectLatest { activity.onRechargeAmountChanged(it) }
    }

    private suspend fun updateOnDefault(time: Long?, state: w0_2) {
        // Runs the update on the Default dispatcher rather than the caller's.
        withContext(Dispatchers.Default) {
            RemainingTime.update(time, state)
        }
    }

    private suspend fun loadCdrCount(vm: TrafficViewModel) {
        val item = try {
            val count: CdrCount? = withContext(Dispatchers.IO) {
                DataRepository.queryWeekCdrCount()
            }
            count?.item
        } catch (e: ApiException) {
            // Expired-session and retryable errors reach the caller. Any other ApiException
            // becomes null.
            if (e.isExpiredSession || e.isRetryable) {
                throw e
            }
            null
        }
        // Assigned even when null, so a failed or empty query clears the previous count.
        vm.cdrCount.value = item
    }

    private suspend fun loadAdvertisement(vm: PayViewModel) {
        val liveData = vm.advertisement
        var item: Advertisement? = null
        var adsList: List<AdvertisementConfig>? = null
        try {
            // Only VelmeviaException is caught here; other exceptions propagate to the caller.
            adsList = VelmeviaApi.adApi.getAdvertisementList(listOf("pay_msg"))
        } catch (e: VelmeviaException) {
            e.printStackTrace()
        }

        adsList?.let {
            // Takes the first advertisement of the first config. An empty list at either level
            // gives null.
            item = it.getOrNull(0)?.advertisementList?.getOrNull(0)
        }
        // Always assigned, so a failed request clears any earlier advertisement.
        liveData.value = item
    }

    private suspend fun loadOrderPreview(vm: PayViewModel, orderId: Long?) {
        // A null result leaves payTypes untouched; a non-null one replaces its contents.
        val payTypeList = OrderApi.queryPaymentListByType(orderId)
        payTypeList?.let {
            vm.payTypes.clear()
            vm.payTypes.addAll(it)
        }
    }

    private suspend fun loadRechargeTask(activity: QrCodeActivity, orderId: String?) {
        // Failures are ignored; the screen stays as it is.
        if (activity.isBalance) {
            try {
                val response: QueryRechargeStatusResponse? = withContext(Dispatchers.IO) {
                    DataRepository.queryRechargeStatus(orderId)
                }
                withContext(Dispatchers.Main) {
                    activity.onRechargeStatus(response)
                }
            } catch (e: Throwable) {
            }
        } else {
            try {
                // Called on the current dispatcher. A null result triggers no callback.
                val result: PayResult? = VelmeviaApi.payApi.getPayResultInfo(orderId, "scan", null)
                if (result != null) {
                    withContext(Dispatchers.Main) {
                        activity.onPayResult(result)
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }
}
