package app.dispatch2

import android.app.Activity
import android.content.Context
import app.util3.DeepLinkRouter
import app.util3.ShopHeaderHelper
import com.welnorix.velmevia.api.response.ActivityCommodity
import com.welnorix.velmevia.api.response.Advertisement
import java.math.BigDecimal

/** What a buy-gifts commodity is worth: its own original price plus the prices of its gifts. */
fun ActivityCommodity.getCommodityTotalPrice(): BigDecimal =
    (giftSkus ?: emptyList()).fold(originalPrice ?: BigDecimal.ZERO) { total, gift ->
        total.add(gift.giftSkuPrice ?: BigDecimal.ZERO)
    }

@JvmName("commodityTotalPrice")
fun getCommodityTotalPrice(commodity: ActivityCommodity): BigDecimal = commodity.getCommodityTotalPrice()

/** Opens the landing page of the banner ad [item] from [context]. */
fun openDeeplink(context: Context, item: Advertisement) {
    val url = item.landingPageUrl ?: return
    DeepLinkRouter.openUrl(context as? Activity ?: ShopHeaderHelper.currentActivity(), url, "ad", 0)
}
