/*
 * Works out how one points-redemption item is shown: status text, sold-out and expired flags, and
 * a stock progress bar with its label. Set item before calling anything. Every method reads the
 * mutable field at the time of the call and returns false, 0 or an empty value when item or its
 * rule is null. Having a stock limit means stockCount is non-null, and having a time limit means
 * exchangeEndTime is non-null.
 */
package app.points2

import app.util3.Resources
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.IntegralSkuDetail

class SkuDisplayHelper {
    var item: IntegralSkuDetail.Item? = null

    /**
     * The redeemed-count text needs both a stock limit and a valid category. In every other case,
     * including an item with no stock limit, the ended text is shown.
     */
    fun getStatusText(): String {
        return if (hasStock() && isValidCategory()) {
            String.format(
                Resources.appContext().getString(R.string.fully_redeemed),
                item?.integralSkuRule?.redeemedCount ?: 0
            )
        } else {
            Resources.appContext().getString(R.string.point_redemption_has_ended)
        }
    }

    fun hasLimit(): Boolean {
        return hasExchangeEndTime() || hasStock()
    }

    /**
     * An expired item always counts as sold out. Otherwise it is sold out only with a stock limit
     * and redeemed at or above stock, for example stock 50 and redeemed 50.
     */
    fun isSoldOut(): Boolean {
        return if (!isExchangeExpired()) {
            val rule = item?.integralSkuRule
            if (rule == null) false
            else if (hasStock()) {
                (rule.stockCount ?: 0) <= (rule.redeemedCount ?: 0)
            } else {
                false
            }
        } else true
    }

    fun hasStock(): Boolean {
        return item?.integralSkuRule?.stockCount != null
    }

    fun hasExchangeEndTime(): Boolean {
        return item?.integralSkuRule?.exchangeEndTime != null
    }

    fun isTimedLimited(): Boolean {
        return hasExchangeEndTime() && hasStock()
    }

    /**
     * An item can expire only when it has an end time. Dividing by 1000 truncates, so a remaining
     * time of 999, or a null one read as 0, gives 0 and counts as expired.
     */
    fun isExchangeExpired(): Boolean {
        val rule = item?.integralSkuRule ?: return false
        if (hasExchangeEndTime() && ((rule.remainingExchangeTime ?: 0L) / 1000L) > 0L) return false
        if (hasExchangeEndTime()) return true
        return false
    }

    /**
     * Category 2 is always valid. Category 3 is valid unless its subCategory is 2 or 3, and every
     * other category is invalid.
     */
    fun isValidCategory(): Boolean {
        val itemValue = item ?: return false
        if (itemValue.category == 2) return true

        if (itemValue.category == 3) {
            if (itemValue.subCategory == 3 || itemValue.subCategory == 2) {
                return false
            }
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun getStockProgressAndLabel(helper: SkuDisplayHelper): Pair<Float, String> {
            helper.item?.let { item ->
                item.integralSkuRule?.let { rule ->
                    if (helper.isValidCategory()) {
                        // calculate remains
                        val remains = (rule.stockCount ?: 0) - (rule.redeemedCount ?: 0)
                        // A null or zero stock gives a full bar of 1. For stock 100 and redeemed
                        // 95, the ratio is 5 / 100 = 0.05, which the next step raises.
                        val remainingRatio = if (rule.stockCount != null && rule.stockCount != 0) {
                            remains.toFloat() / rule.stockCount!!.toFloat()
                        } else 1f
                        // values in (0, 0.12) are raised to 0.12
                        val progress = if (remainingRatio > 0f && remainingRatio < 0.12f) {
                            0.12f
                        } else {
                            remainingRatio
                        }
                        // remains is passed twice: once as the quantity that chooses the plural
                        // form, and once as the format argument.
                        return progress to Resources.appContext()
                            .resources.getQuantityString(
                                R.plurals.stock_left,
                                remains,
                                remains
                            )
                    } else {
                        // This branch fills the bar by the redeemed share instead of the remaining
                        // share, for example 30 redeemed of 200 gives 0.15.
                        val remainingRatio = if (rule.stockCount != null && rule.stockCount != 0) {
                            (rule.redeemedCount?.toFloat() ?: 0f) / rule.stockCount!!.toFloat()
                        } else 1f
                        val progress = if (remainingRatio > 0f && remainingRatio < 0.12f) {
                            0.12f
                        } else {
                            remainingRatio
                        }
                        val dataText = String.format(
                            Resources.appContext().getString(R.string.redeemed),
                            rule.redeemedCount ?: 0
                        )
                        return progress to dataText
                    }
                }
            }
            // Reached only when item or its rule is null, which gives an empty bar and no label.
            return 0f to ""
        }
    }
}
