package app.voucher

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.reward.CouponAdapter
import app.voucherbinding.SelectVoucherBinding
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse

/**
 * The voucher choice of the checkout (bottom sheet 4): the sheet's views and the list of the
 * order's vouchers, the usable ones first and, after an empty separator row, the unusable ones (as
 * the checkout's own voucher dialog lists them).
 */
class VoucherSelector(activity: Activity, val owner: LifecycleOwner) {

    val binding: SelectVoucherBinding = SelectVoucherBinding.inflate(activity.layoutInflater)

    val adapter: CouponAdapter = CouponAdapter()

    /** Fills the list from [couponUse]. */
    fun bindCoupon(binding: SelectVoucherBinding, couponUse: CouponUse) {
        val items = mutableListOf<Any>()
        items.addAll(couponUse.availableList ?: emptyList())
        if (!couponUse.disableList.isNullOrEmpty()) {
            items.add("")
            items.addAll(couponUse.disableList)
        }
        adapter.setData(items)
        binding.recyclerView.adapter = adapter
    }

    /** The voucher chosen in the list, or null when none is. */
    fun selectedCoupon(): Coupon? =
        adapter.data.firstOrNull { (it as? Coupon)?.selected == true } as Coupon?
}
