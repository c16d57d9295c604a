/*
 * Supplies DiffUtil comparisons for several reward and order item types, choosing the type by the
 * constructor's type number: 0 reward record, 1 coupon, 2 point, 3 redeem, 4 sku, and any other
 * value order info. Each method casts both items to that type, so a type number that does not
 * match the list's items fails with ClassCastException.
 */
package api

import androidx.recyclerview.widget.DiffUtil
import com.welnorix.geniex.core.api.response.BalanceRewardRecordItem
import com.welnorix.geniex.core.api.response.Point
import com.welnorix.geniex.core.api.response.Redeem
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.api.response.Sku

/* synthetic class */ class RewardDiffCallback<T : Any>(
    private val type: Int
) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        val which = this.type
        if (which == 0) {
            return oldItem as BalanceRewardRecordItem == newItem as BalanceRewardRecordItem
        }
        if (which == 1) {
            return oldItem as Coupon == newItem as Coupon
        }
        if (which == 2) {
            return oldItem as Point == newItem as Point
        }
        if (which == 3) {
            return oldItem as Redeem == newItem as Redeem
        }
        if (which == 4) {
            return oldItem as Sku == newItem as Sku
        }
        return oldItem as OrderInfo == newItem as OrderInfo
    }

    /**
     * Coupons match by couponCode and orders by orderNo, so an edited coupon or order counts as
     * the same item with changed contents; every other type uses full equality, as the contents
     * check does.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        val which = this.type
        if (which == 0) {
            return oldItem as BalanceRewardRecordItem == newItem as BalanceRewardRecordItem
        }
        if (which == 1) {
            return (oldItem as Coupon).couponCode == (newItem as Coupon).couponCode
        }
        if (which == 2) {
            return oldItem as Point == newItem as Point
        }
        if (which == 3) {
            return oldItem as Redeem == newItem as Redeem
        }
        if (which == 4) {
            return oldItem as Sku == newItem as Sku
        }
        return (oldItem as OrderInfo).orderNo == (newItem as OrderInfo).orderNo
    }
}
