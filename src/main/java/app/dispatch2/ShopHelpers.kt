package app.dispatch2

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.views.ViewUtils
import com.welnorix.geniex.R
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
 * Shows [content] in [textView] after the default tag image, raised by [baseLineOffset] pixels and
 * placed by [verticalAlignment]; bit 0x10 of [flags] selects the narrow width rate.
 */
fun setTagTextWithDefaults(context: Context, textView: TextView, content: String, baseLineOffset: Int, verticalAlignment: Int, flags: Int = 0x18) =
    AdRouter.setTagTextWithDefaults(context, textView, content, baseLineOffset, verticalAlignment, flags)

/**
 * Appends [tag] to the text of this view as a label drawn on the tag image, after a space, so a
 * name is followed by its first tag.
 */
fun TextView.appendTag(tag: String) {
    val drawable = ContextCompat.getDrawable(context, R.drawable.velmevia_gift_tag) ?: return
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val builder = SpannableStringBuilder(text ?: "").append(' ')
    val start = builder.length
    builder.append(tag)
    val span = LabeledImageSpan(drawable, LabeledImageSpan.DEFAULT_ALIGN, ViewUtils.dpToPx(4).toInt(), 0, tag, ViewUtils.dpToPx(8))
    builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}
