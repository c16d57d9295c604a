/*
 * Runs one of the detail screen's actions, chosen by `kind`. Kinds 0 and 1, and any kind not
 * listed, finish the activity. Kind 2 gathers the checked bundle items from the view model's
 * `skuItems`, maps them to commodities in `activityDetail`, and hands them to `ActivityPurchaser`
 * with the detail's id, type and user-limit flag.
 */
package app.activity

import app.purchase.ActivityPurchaser
import com.welnorix.velmevia.activities.ActivityDetailedActivity
import com.welnorix.velmevia.api.response.ActivityCommodity

class ActivityDetailedAction(
    private val activity: ActivityDetailedActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val activity = this.activity
        when (kind) {
            0, 1 -> {
                activity.finish()
            }
            2 -> {
                val viewModel = activity.viewModel
                // Any exception thrown while collecting, or from `bp.n_2.G`, is caught and becomes
                // null. Null then turns into an empty list, so the purchase call below still runs.
                val result = try {
                    val list = ArrayList<CustomBundleItemUiState>()
                    for (item in viewModel.skuItems) {
                        if (item is CustomBundleItemUiState) {
                            list.add(item)
                        }
                    }
                    val list1 = ArrayList<CustomBundleItemUiState>()
                    for (item in list) {
                        if (item.checked) {
                            list1.add(item)
                        }
                    }
                    val list2 = ArrayList<ActivityCommodity?>(list1.size)
                    var i1 = 0
                    for (k in list1) {
                        val detail = viewModel.activityDetail
                        // The zone is picked by the item's position among the checked items, not
                        // by its own index, while `k.index` picks the entry inside that zone. For
                        // example, checked items with indexes 2 and 0 read zone 0 item 2 and zone
                        // 1 item 0. A missing zone or entry adds null.
                        val commodity = detail?.zoneList?.getOrNull(i1)?.itemList?.getOrNull(k.index)
                        list2.add(commodity)
                        i1++
                    }
                    bp.n_2.G(list2)
                } catch (e: Throwable) {
                    null
                }
                val extractedList = (result as List<Any?>?) ?: emptyList()
                val detail = activity.viewModel.activityDetail
                // With no detail loaded, the id falls back to -1, the type is null and the limit
                // flag is false.
                val longValue = detail?.id ?: -1L
                val type = detail?.commodityActivityType
                val boolValue = detail?.userLimitFlag == true
                ActivityPurchaser.purchase(activity, extractedList, longValue, type, boolValue)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
