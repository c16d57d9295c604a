/*
 * Routes coupon list taps to CouponAdapter: a row click toggles selection, while a child-view
 * click either starts collecting a coupon or toggles it.
 */
package app.reward

import android.view.View
import app.adapter.BaseAdapter2
import app.analytics.Analytics
import app.listener.ItemChildClickListener
import app.listener.ItemClickListener
import com.welnorix.velmevia.api.response.Coupon

class CouponClickListener(
    private val adapter: CouponAdapter
) : ItemClickListener, ItemChildClickListener {

    override fun onClick(source: BaseAdapter2<*, *>, view: View, position: Int) {
        // 点击：直接选中/取消选中
        adapter.selectAt(position)
    }

    override fun onChildClick(source: BaseAdapter2<*, *>, view: View, position: Int) {
        // 待领取时领取券，否则选中/取消选中
        (adapter.items.getOrNull(position) as? Coupon)?.let { coupon ->
            if (coupon.couponTaskReceiveStatus == "TO_BE_COLLECTED") {
                // 标记为加载中并刷新
                coupon.couponTaskReceiveStatus = "LOADING"
                // The row redraws after the LOADING mark; a repeat child click then reaches
                // selectAt, which ignores non-AVAILABLE coupons, so a collect is tracked once.
                adapter.notifyItemChanged(position)
                Analytics.track("collect_voucher", coupon)
            } else {
                adapter.selectAt(position)
            }
        }
    }
}
