/*
 * Shows the user's vouchers as a paged list, with the status taken from the "couponStatus"
 * argument. That status picks the adapter, the empty-state message and what the view model loads.
 * The view model's state LiveData pushes PagingData into the adapter, and an Analytics "g_refresh"
 * event reloads it. Both observers are tied to the view lifecycle.
 */
package app.coupon.adapter

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.list.BaseListFragment

import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon

import km.Analytics

import kotlinx.coroutines.launch

class VoucherListFragment: BaseListFragment<Coupon, MyCouponAdapter>() {
    private val viewModel by viewModels<MyCouponViewModel>()

    override fun createAdapter(): MyCouponAdapter {
        return MyCouponAdapter(getCouponStatus())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getNoDataRes(): Int {
        return R.drawable.velmevia_ic_vouchers_empty
    }

    override fun getEmptyMessage(): String {
        return getString(
            if (getCouponStatus() == "GET") {
                R.string.velmevia_no_vouchers_available
            } else {
                R.string.velmevia_no_vouchers_history_found
            }
        )
    }

    // Coupon status passed in the arguments, "GET" when absent
    fun getCouponStatus(): String {
        return arguments?.getString("couponStatus") ?: "GET"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the observer is attached, but LiveData hands its latest value to a
        // new active observer, so an early result still reaches the list.
        lifecycleScope.launch {
            viewModel.load(getCouponStatus())
        }
        viewModel.state.observe(viewLifecycleOwner, Observer<Any?> {
            showData(it)
        })
        Analytics.addObserver(viewLifecycleOwner, "g_refresh", Observer<Any?> { reload() })
    }

    /** Hands a loaded set of pages to the list. */
    @Suppress("UNCHECKED_CAST")
    private fun showData(data: Any?) {
        // Anything that is not PagingData, including null, is dropped and the list keeps what it
        // already shows; the generic type is not checked.
        val pages = data as? PagingData<Any> ?: return
        adapter?.submitData(viewLifecycleOwner.lifecycle, pages)
    }

    /** Reloads the list from its first page. */
    private fun reload() {
        adapter?.refresh()
    }
}
