package app.dispatch2

import android.app.Activity
import android.content.Context
import android.widget.TextView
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
fun openDeeplink(context: Context, item: Advertisement) =
    AdRouter.openAdLanding(context as? Activity ?: ShopHeaderHelper.currentActivity(), item)

/**
 * Shows [content] in [textView] after the default tag image, with the default width rate, raised
 * by [baseLineOffset] pixels and placed by [verticalAlignment].
 */
fun setTagTextWithDefaults(context: Context, textView: TextView, content: String, baseLineOffset: Int, verticalAlignment: Int) =
    AdRouter.setTagTextWithDefaults(context, textView, content, baseLineOffset, verticalAlignment, 0x18)
