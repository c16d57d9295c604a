package app.reward

import app.registry.TypeRegistry
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welnorix.velmevia.api.response.Coupon

class CouponAdapter : TypeRegistry() {

    /**
     * 单选切换指定位置的可用优惠券，选中时返回该位置
     */
    fun selectAt(index: Int): Int? {
        val list = items
        val target = (list.getOrNull(index) as? Coupon) ?: return null

        if (target.couponTaskReceiveStatus != "AVAILABLE") return null

        if (target.selected == true) {
            target.selected = false
            notifyItemChanged(index, "select")
            return null
        }
        // The loop stops at the first selected coupon, which relies on at most one coupon being
        // selected.
        var currentIndex = 0
        for (data in list) {
            if ((data as? Coupon)?.selected == true) {
                (data as? Coupon)?.selected = false
                notifyItemChanged(currentIndex, "select")
                break
            }
            currentIndex++
        }
        target.selected = true
        notifyItemChanged(index, "select")
        return index
    }

    /**
     * 根据优惠券 ID (couponCode) 查找位置，未选中时将其选中
     */
    fun findCouponPosition(couponId: String): Int? {
        val list = items
        val found = list.firstOrNull { (it as? Coupon)?.couponCode == couponId }
        // A negative position means the coupon is not in the list.
        val index = itemPosition(found).takeIf { it >= 0 } ?: return null

        val item = list.getOrNull(index)
        // An already-selected coupon is returned as is, because selectAt would deselect it.
        if ((item as? Coupon)?.selected == true) {
            return index
        }
        return selectAt(index)
    }
}

/** The adapter's rows under the name the voucher list's steps read them by. */
val CouponAdapter.items: MutableList<Any> get() = data

/** The row position of [item], -1 when it is not in the list. */
fun CouponAdapter.itemPosition(item: Any?): Int = if (item == null) -1 else getItemPosition(item)

/** The row-click listener (the list's item click) under the name the voucher sheet sets it by. */
var CouponAdapter.onItemClickListener: OnItemClickListener?
    get() = getOnItemClickListener()
    set(value) = setOnItemClickListener(value)

/** The listener of the rows' child views (collect or select), under the name the voucher sheet sets it by. */
var CouponAdapter.onItemSelectListener: OnItemChildClickListener?
    get() = getOnItemChildClickListener()
    set(value) = setOnItemChildClickListener(value)

/** The position of the coupon [couponCode] (selecting it when it is not selected yet); null for no code or no such coupon. */
fun CouponAdapter.positionOf(couponCode: String?): Int? = couponCode?.let { findCouponPosition(it) }
