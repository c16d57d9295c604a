/*
 * Reacts to observed values for a CouponPage, with kind choosing what a value means. Kind 0 takes
 * a coupon code, selects that coupon if needed and smoothly scrolls the list to it, doing nothing
 * when no such coupon exists. Any other kind passes a CouponUse to showCouponUse.
 */
package app.reward

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponPage
import app.upgrade.HeaderHolder
import com.welnorix.velmevia.api.response.CouponUse

class CouponObserver(
    private val owner: CouponPage,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                (owner.adapter as CouponAdapter).findCouponPosition(value as String)
                    ?.let { position ->
                        ((owner.binding as HeaderHolder).recyclerView as RecyclerView)
                            .smoothScrollToPosition(position)
                    }
            }
            else -> owner.showCouponUse(
                owner.binding as HeaderHolder,
                value as CouponUse
            )
        }
    }
}
