/*
 * Handles taps on PayActivity's lists, and index chooses which list. For 0, e looks up the
 * ConfirmSku at the tapped position in skuAdapter. When that sku has no local image, e copies its
 * fields, a pre-sale flag and its list items into a SkuDataModel and hands it to SupportNavigator.
 * For any other index, e passes the position to selectPayType. h opens the sku's appInfoDTOList
 * through the same navigator.
 */
package app.pay

import android.view.View
import com.welnorix.velmevia.api.response.ConfirmSku
import com.welnorix.velmevia.pay.PayActivity
import app.account2.SkuDataModel
import app.support.SupportNavigator

class PayItemListener(
    val activity: PayActivity,
    val index: Int
) : eb.b_2, eb.a_2 {

    override fun e(adapter: bb.h_2<*, *>, view: View, position: Int) {
        when (index) {
            0 -> {
                val sku = activity.skuAdapter.f.getOrNull(position) as ConfirmSku?
                if (sku != null && sku.localImage == null) {
                    val list = sku.listItems()
                    // True only for the exact sale type "PRE_SALE"; a null or other type gives
                    // false.
                    val isPreSale = activity.getSaleType() == "PRE_SALE"
                    val model = SkuDataModel(
                        sku.discountPrice,
                        sku.skuPrice,
                        sku.send,
                        sku.skuDesc,
                        sku.skuId,
                        sku.skuLogo,
                        sku.skuName,
                        sku.validityPeriod,
                        sku.currency,
                        sku.skuFormat,
                        sku.frequency,
                        sku.dateSpec,
                        sku.newSkuLogo,
                        null,
                        sku.availabilityTime,
                        isPreSale,
                        null,
                        null,
                        false,
                        list,
                        null
                    )
                    SupportNavigator.instance.navigate(6, model)
                }
            }

            else -> {
                activity.selectPayType(position)
            }
        }
    }

    override fun h(adapter: bb.h_2<*, *>, view: View, position: Int) {
        val sku = activity.skuAdapter.f.getOrNull(position) as ConfirmSku?
        sku?.appInfoDTOList?.let {
            SupportNavigator.instance.navigate(10, it)
        }
    }
}
