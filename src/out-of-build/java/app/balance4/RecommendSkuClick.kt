/*
 * Handles a tap on a recommended SKU by opening an in-app pay link for that SKU and then recording
 * a tracking event. The index captured at construction picks the source tag in the link and the
 * page label in the event. The four numbered branches and the fallback run the same steps and
 * differ only in those two strings.
 */
package app.balance4

import android.app.Activity
import android.content.Context
import app.compose.lambdas.RecommendSku
import app.compose.lambdas.SkuItem
import app.overlay.EventTracker
import app.util3.BaseActivityHelper

class RecommendSkuClick(val context: Context, val recommend: RecommendSku, val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Indices 0 to 3 are explicit cases, and any other index, including negatives, uses the
        // data-usage labels.
        when (index) {
            0 -> {
                val buyItem = p1 as SkuItem
                val sku = buyItem.skuId
                // Items without a skuId are ignored entirely: no link opens and no event is
                // recorded.
                if (sku != null) {
                    // A context that is not an Activity is passed on as null through the safe
                    // cast.
                    BaseActivityHelper.openLink(context as? Activity, "receipts://app/pay?skus=[{skuId:$sku}]&from=RECOMMEND_BALANCE_RECHARGE_RESULT", "", -1)
                    // Positions are 1-based. An item at index 2 gives 3, while an item missing
                    // from the list gives indexOf of -1 and so position 0. A null skus list gives
                    // 0 + 1, which is 1.
                    val position = (recommend.skus?.indexOf(buyItem) ?: 0) + 1
                    EventTracker.track(EventTracker.instance, "RECOMMEND", "BalancePayResult", null, null, recommend.recommendId, position, sku.toLong(), 12)
                }
            }
            1 -> {
                val buyItem = p1 as SkuItem
                val sku = buyItem.skuId
                if (sku != null) {
                    BaseActivityHelper.openLink(context as? Activity, "receipts://app/pay?skus=[{skuId:$sku}]&from=RECOMMEND_MY_ORDERS", "", -1)
                    val position = (recommend.skus?.indexOf(buyItem) ?: 0) + 1
                    EventTracker.track(EventTracker.instance, "RECOMMEND", "MyOrder", null, null, recommend.recommendId, position, sku.toLong(), 12)
                }
            }
            2 -> {
                val buyItem = p1 as SkuItem
                val sku = buyItem.skuId
                if (sku != null) {
                    BaseActivityHelper.openLink(context as? Activity, "receipts://app/pay?skus=[{skuId:$sku}]&from=RECOMMEND_ORDER_DETAIL", "", -1)
                    val position = (recommend.skus?.indexOf(buyItem) ?: 0) + 1
                    EventTracker.track(EventTracker.instance, "RECOMMEND", "OrderDetail", null, null, recommend.recommendId, position, sku.toLong(), 12)
                }
            }
            3 -> {
                val buyItem = p1 as SkuItem
                val sku = buyItem.skuId
                if (sku != null) {
                    BaseActivityHelper.openLink(context as? Activity, "receipts://app/pay?skus=[{skuId:$sku}]&from=RECOMMEND_PAY_RESULT", "", -1)
                    val position = (recommend.skus?.indexOf(buyItem) ?: 0) + 1
                    EventTracker.track(EventTracker.instance, "RECOMMEND", "PayResult", null, null, recommend.recommendId, position, sku.toLong(), 12)
                }
            }
            else -> {
                val buyItem = p1 as SkuItem
                val sku = buyItem.skuId
                if (sku != null) {
                    BaseActivityHelper.openLink(context as? Activity, "receipts://app/pay?skus=[{skuId:$sku}]&from=RECOMMEND_DATA_USAGE", "", -1)
                    val position = (recommend.skus?.indexOf(buyItem) ?: 0) + 1
                    EventTracker.track(EventTracker.instance, "RECOMMEND", "DataUsage", null, null, recommend.recommendId, position, sku.toLong(), 12)
                }
            }
        }
        // The click result is always Unit.
        return Unit
    }
}
