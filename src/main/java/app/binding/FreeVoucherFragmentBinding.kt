package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorix.geniex.R
import com.welnorix.velmevia.widget.EmptyView

/** The views of free_voucher_fragment: a refreshable list and the view shown when it is empty. */
class FreeVoucherFragmentBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyView: EmptyView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FreeVoucherFragmentBinding {
            val root = inflater.inflate(R.layout.free_voucher_fragment, parent, false) as FrameLayout
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FreeVoucherFragmentBinding = FreeVoucherFragmentBinding(
            root as FrameLayout,
            root.findViewById(R.id.swipe_refresh),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.empty_view),
        )
    }
}
