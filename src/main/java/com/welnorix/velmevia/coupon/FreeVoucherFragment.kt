package com.welnorix.velmevia.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ActionLambda
import app.coupon.adapter.CouponItemProvider
import app.coupon.adapter.FreeVoucherCallback
import app.coupon.adapter.FreeVoucherScrollListener
import app.coupon.adapter.FreeVoucherViewModel
import app.velmevia.api.CouponApi
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.widget.EmptyView
import kotlinx.coroutines.launch

/**
 * The list of the voucher centre: the vouchers that can be collected (a tap collects one, or uses a collected one),
 * reloaded by pulling down.
 * Its scroll distance goes to the activity's [FreeVoucherViewModel], which fades the title bar in.
 */
class FreeVoucherFragment : Fragment() {

    /** The views of free_voucher_fragment. */
    class Binding(
        val root: FrameLayout,
        val refreshLayout: SwipeRefreshLayout,
        val recyclerView: RecyclerView,
        val empty: EmptyView,
    )

    var binding: Binding? = null
    var adapter: CouponItemProvider? = null

    val viewModel: FreeVoucherViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.free_voucher_fragment, container, false) as FrameLayout
        val binding = Binding(
            root,
            root.findViewById(R.id.swipe_refresh),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.empty_view),
        )
        this.binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = CouponItemProvider(R.layout.velmevia_layout_collect_coupon_item, ArrayList())
        adapter.clickHandler = { _, row, position -> ActionLambda(18, this).invoke(row.context, adapter.getItem(position)) }
        this.adapter = adapter
        viewModel.selectedState.observe(viewLifecycleOwner) { FreeVoucherCallback(this, 2).invoke(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(FreeVoucherScrollListener(this))
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    /** Loads the vouchers of the centre; a failed load shows the empty (or offline) view. */
    fun load() {
        binding?.refreshLayout?.isRefreshing = true
        viewLifecycleOwner.lifecycleScope.launch {
            val coupons: List<Coupon> = runCatching { CouponApi.getCouponCenterList() }
                .getOrNull()?.filterNotNull() ?: emptyList()
            binding?.refreshLayout?.isRefreshing = false
            FreeVoucherCallback(this@FreeVoucherFragment, 0).invoke(coupons)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }
}
