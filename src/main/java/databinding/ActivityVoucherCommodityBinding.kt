package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorix.geniex.R
import com.welnorix.velmevia.widget.EmptyView

/**
 * Views of velmevia_activity_voucher_commodity, the products a voucher applies to: their list with
 * its pull-to-refresh, and the empty view.
 */
class ActivityVoucherCommodityBinding private constructor(
    val root: View,
    val refreshLayout: SwipeRefreshLayout,
    val rvCommodity: RecyclerView,
    val empty: EmptyView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVoucherCommodityBinding {
            val root = inflater.inflate(R.layout.velmevia_activity_voucher_commodity, null, false)
            return ActivityVoucherCommodityBinding(
                root,
                root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.rv_commodity),
                root.findViewById(R.id.empty),
            )
        }
    }
}
