package app.home.ui

import editor.ime.ActionInvoker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import app.account2.AccountViewModel
import app.bundle.BundleBuffer
import com.welnorix.velmevia.api.response.ActivityDetailed
import app.activity2.ActivityBannerItem
import app.activity2.ActivityCardItem
import app.activity2.ActivityGridItem
import app.activity2.ActivityListItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.account2.LoadStatus
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.CategoryTagX
import com.welnorix.velmevia.api.response.SubCategoryTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home.RouteLauncher
import app.data.SuspendTask
import app.dispatch2.isTakeDownSoon

class MallViewModel : AccountViewModel() {
    var loaded = false
    val bannerData = MutableLiveData<Any?>()
    val activityData = MutableLiveData<Any?>()
    val loadingState = mutableStateOf(false)
    val commodityData = MutableLiveData<Any?>()
    val bundleData = MutableLiveData<Any?>()
    val shopMessageData = MutableLiveData<Any?>()
    val activityList = BundleBuffer(2)
    val lazyHolder = lazy(LazyThreadSafetyMode.NONE, RouteLauncher(23))

    /** The shop's category tabs, as the catalog step (CoroutineTask kind 9) sets them. */
    val categories = MutableLiveData<List<Any?>?>()

    /** The goods list's rows: the categories' sub tags and products, as the catalog step sets them. */
    val items = MutableLiveData<List<Any?>?>()

    /** Set by the plan-catalog load: the built-in catalog is shown because the server sent none. */
    var usingDefaultCatalog = false

    /*
     * The data under the names the shop tab observes it by (MallFragment): the load status, the
     * tabs, the goods, the header's promotions, the shop message and the taken-down promotions.
     */
    val goodsData: MutableLiveData<LoadStatus> get() = loginState
    val headerData: MutableLiveData<List<Any?>?> get() = categories
    val rewardInfo: MutableLiveData<List<Any?>?> get() = items
    val bonusResult: MutableLiveData<Any?> get() = commodityData
    val newUserSkuResult: MutableLiveData<Any?> get() = shopMessageData
    @Suppress("UNCHECKED_CAST")
    val advertisement: MutableLiveData<Advertisement?> get() = shopMessageData as MutableLiveData<Advertisement?>
    @Suppress("UNCHECKED_CAST")
    val advertisementData: MutableLiveData<Advertisement?> get() = shopMessageData as MutableLiveData<Advertisement?>
    val noticeMessage: MutableLiveData<Any?> get() = bundleData

    /** The shop's catalog from the server: its categories with their sub tags, empty ones dropped. */
    @Suppress("UNCHECKED_CAST")
    suspend fun requestCatalog(scope: CoroutineScope): Map<CategoryTagX, List<SubCategoryTag>?> =
        fetchNonEmptyMap(scope) as Map<CategoryTagX, List<SubCategoryTag>?>

    /**
     * Runs the shop's load (OwnerScope, a block of the scope) as one request: [showLoading] has
     * the load status show it.
     */
    @Suppress("UNCHECKED_CAST")
    fun launchLoad(showLoading: Boolean, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) {
        signInBlocking(showLoading, block as suspend CoroutineScope.() -> Unit)
    }

    /** The same load under the name the bottom bar's second tap on the shop tab uses. */
    fun load(showLoading: Boolean, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) = launchLoad(showLoading, block)

    /** Whether the last load failed: the tab shows its status page instead of the goods. */
    fun currentCategory(): Boolean = error != null

    /** Reloads the header's promotions (after taken-down ones left it). */
    suspend fun loadNotices() {
        loadActivityBanner()
    }

    suspend fun loadActivityBanner() {
        try {
            val activity = VelmeviaApi.instanceOne.getActivityOne(
                "shop_activity",
                "shop_banner"
            )
            withContext(Dispatchers.Main) {
                activityData.postValue(activity)
                // The promotion's cards in the shop, and the header's promotions icon while one is open.
                updateActivityItems(activity?.activity, activity?.activityCount == 1)
                loadingState.value = activity?.hasAvailableActivity == true
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            // Only non-negative error codes post null. Negative codes and other exceptions leave
            // the last posted activity in place.
            if (e.code >= 0) {
                withContext(Dispatchers.Main) {
                    activityData.postValue(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateActivityItems(detailed: ActivityDetailed?, flag: Boolean?) {
        // The buffer is cleared on every call, so a null detail leaves it empty and never started.
        activityList.clear()
        if (detailed != null) {
            // Only an activity that passes isTakeDownSoon enters the buffer, and maxValue keeps
            // the largest measure seen.
            if (detailed.isTakeDownSoon()) {
                activityList.items.add(detailed)
                if (activityList.maxValue < BundleBuffer.measure(detailed)) {
                    activityList.maxValue = BundleBuffer.measure(detailed)
                }
            }
            activityList.start(ActionInvoker(12, this), viewModelScope)
        }

        var listItem: ArrayList<Any>? = null
        if (detailed != null) {
            val list = ArrayList<Any>()
            // A CUSTOM_BUNDLE activity always becomes a grid item. Otherwise the item count picks
            // the layout: one is a banner, two is a list, three or more are cards.
            if (detailed.commodityActivityType == "CUSTOM_BUNDLE") {
                list.add(ActivityGridItem(detailed, flag))
            } else {
                val items = detailed.itemList
                if (items != null && !items.isEmpty()) {
                    val size = items.size
                    when (size) {
                        1 -> { list.add(ActivityBannerItem(detailed, flag)) }
                        2 -> { list.add(ActivityListItem(detailed, flag)) }
                        else -> { list.add(ActivityCardItem(detailed, flag)) }
                    }
                }
            }
            // With no items the list stays empty rather than null, so commodityData is null only
            // when detail is null.
            listItem = list
        }
        // setValue must run on the main thread.
        commodityData.value = listItem
    }

    private suspend fun fetchNonEmptyMap(scope: CoroutineScope): Map<String, List<*>?> {
        var results = LinkedHashMap<String, List<*>?>()
        scope.launch(block = SuspendTask(results, null, 24)).join()
        var nonEmpty = LinkedHashMap<String, List<*>?>()
        // Entries with a null or empty list are dropped, and the insertion order from results is
        // kept.
        for (entry in results.entries) {
            val value = entry.value
            if (value != null) {
                val list = value
                if (!list.isEmpty()) {
                    nonEmpty.put(entry.key, value)
                }
            }
        }
        return nonEmpty.toMutableMap()
    }

    /**
     * Returns true only when banner, commodity and activity data are all null or empty.
     */
    fun hasNoContent(): Boolean {
        val objBannerValue = bannerData.value as Collection<*>?
        // boolean collection check if null or empty
        if (objBannerValue == null || objBannerValue.isEmpty()){
            val objCommodityValue = commodityData.value as Collection<*>?
            if(objCommodityValue == null || objCommodityValue.isEmpty()){
                val objActivityValue = activityData.value
                if(objActivityValue == null || (objActivityValue is Collection<*> && objActivityValue.isEmpty())){
                    return true
                }
            }
        }

        return false
    }
}
