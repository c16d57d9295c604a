/*
 * Fetches the promotions page from two remote lists, shop activities and shop banners, turns them
 * into page rows and posts the result to pageData. loadActivityList drives loadShopPage, which
 * calls toActivityItems for the activity rows and appends advertisement rows after them. An
 * ApiException from either request is printed and treated as an empty list, so when one source
 * fails the page still gets the other's rows. Each toActivityItems call also refills bundleBuffer
 * with the activities that isTakeDownSoon flags, and hands the buffer a callback that re-posts
 * activityData.
 */
package app.activity

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.activity2.ActivityBannerItem
import app.activity2.ActivityCardItem
import app.activity2.ActivityGridItem
import app.activity2.ActivityListItem
import app.activity2.AdvertisementItem
import app.activity2.ListItem
import app.bundle.BundleBuffer
import app.dispatch2.isTakeDownSoon
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import app.list.BaseViewModel
import com.welnorix.velmevia.api.response.ActivityConfig

class ShopViewModel : BaseViewModel() {

    val activityData = h0_2<Any?>()
    val bannerData = h0_2<Any?>()

    // Created but never read.
    private val unusedData = h0_2<Any?>()
    val errorData = h0_2<Any?>()
    val loadingData = h0_2<Any?>()
    /**
     * Every toActivityItems call shares this buffer and clears it first, so after loadShopPage or
     * loadActivities it holds only the activities from the latest call.
     */
    val bundleBuffer = BundleBuffer(2)

    /** The promotions page's rows: the activities, then the banners. */
    val pageData = h0_2<List<ListItem>>()

    /**
     * Loads the promotions page into [pageData]; loadingData turns false when the load ends,
     * whether it found anything or not.
     */
    suspend fun loadActivityList() {
        // If loadShopPage throws something other than ApiException, pageData keeps its old value,
        // the finally block still posts false, and the exception then propagates.
        try {
            pageData.postValue(loadShopPage())
        } finally {
            loadingData.postValue(false)
        }
    }

    /**
     * The two requests run one after the other and fail independently; the activity rows always
     * come before the banner rows.
     */
    suspend fun loadShopPage(): List<ListItem> {
        val activityItems = try {
            VelmeviaApi.instanceOne.getActivityList(
                listOf("shop_activity")
            ).toActivityItems()
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        } ?: emptyList()

        val advertisementItems = try {
            VelmeviaApi.instanceTwo.getAdvertisementList(
                listOf("shop_banner")
            )
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        } ?: emptyList()

        // Only the first advertisement config's list is used, and any later configs are ignored;
        // an empty or failed response gives no banner rows.
        val bannerItems = (advertisementItems.getOrNull(0)?.advertisementList ?: emptyList())
            .map { AdvertisementItem(it) }

        // Example: 3 activity rows and 2 ads give 5 rows, with the activities first.
        return activityItems + bannerItems
    }

    /**
     * Sends the same request as loadShopPage's first step but adds no banners; the rows are
     * returned, not posted.
     */
    suspend fun loadActivities(): List<ListItem> {
        val configList = try {
            VelmeviaApi.instanceOne.getActivityList(
                listOf("shop_activity")
            )
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        } ?: emptyList()

        return configList.toActivityItems()
    }

    /**
     * A null list, null configs and null activityList values are skipped, so fully null input
     * gives an empty result.
     */
    fun List<ActivityConfig?>?.toActivityItems(): ArrayList<ListItem> {
        bundleBuffer.clear()
        val items = ArrayList<ListItem>()
        this?.forEach { activityConfig ->
            activityConfig?.activityList?.forEach { activity ->
                if (activity.commodityActivityType == "CUSTOM_BUNDLE") {
                    if (activity.isTakeDownSoon()) {
                        bundleBuffer.items.add(activity)
                        // count keeps the largest countOf value seen; if it started lower, countOf
                        // values 1, 3 and 2 leave it at 3.
                        if (bundleBuffer.count < BundleBuffer.countOf(activity)) {
                            bundleBuffer.count = BundleBuffer.countOf(activity)
                        }
                    }
                    items.add(ActivityGridItem(activity, null))
                } else {
                    if (activity.isTakeDownSoon()) {
                        bundleBuffer.items.add(activity)
                        if (bundleBuffer.count < BundleBuffer.countOf(activity)) {
                            bundleBuffer.count = BundleBuffer.countOf(activity)
                        }
                    }
                    val commodityList = activity.itemList
                    // A null or empty itemList gives no row, though the activity may already have
                    // been added to bundleBuffer above.
                    if (commodityList?.isNotEmpty() == true) {
                        // The row kind follows the commodity count: 1 gives a banner, 2 gives a
                        // list, and 3 or more give a card, so 5 items give a card.
                        when (commodityList.size) {
                            1 -> items.add(ActivityBannerItem(activity, null))
                            2 -> items.add(ActivityListItem(activity, null))
                            else -> items.add(ActivityCardItem(activity, null))
                        }
                    }
                }
            }
        }
        // This runs after the loop, so the buffer holds every flagged activity from this pass; the
        // callback re-posts activityData's current value rather than new data.
        bundleBuffer.submitTo({ activityData.postValue(activityData.value) }, viewModelScope)
        return items
    }
}
