/*
 * Builds a swipe-to-refresh list screen on an inflated binding: onCreateView inflates it, and
 * onViewCreated wires the spinner, empty view, subclass-supplied layout manager and adapter, then
 * registers a connectivity observer and starts the spinner. The spinner is turned off by the
 * adapter's registered callback or by the observer when the connection is lost. onDestroyView
 * removes the observer and drops binding and adapter, so both are null outside the view's
 * lifetime.
 */
package app.list

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.FreeVoucherFragmentBinding
import app.coupon.adapter.VoucherListFragment
import app.dispatch2.createConcatAdapter
import app.overlay.BooleanCallback
import app.overlay.NetworkState
import app.task2.FlowHandlerBase
import com.welnorix.geniex.R

/**
 * 列表页面基类
 *
 * 列表基类
 */
abstract class BaseListFragment<T, V : FlowHandlerBase> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so reads go through safe calls.
     */
    var binding: FreeVoucherFragmentBinding? = null
    var adapter: FlowHandlerBase? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FreeVoucherFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    /**
     * Held as one instance so the same reference given to addListener can be removed later; it
     * only stops the spinner on connection loss and never starts it.
     */
    private val observer = BooleanCallback { hasInternet ->
        if (!hasInternet) {
            binding?.swipeRefresh?.isRefreshing = hasInternet
        }
    }

    final override fun onDestroyView() {
        // The observer is removed before the binding is cleared.
        NetworkState.removeListener(this.observer)
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val emptyView = emptyView
            val swipeRefresh = swipeRefresh
            val recyclerView = recyclerView
            swipeRefresh.setColorSchemeColors(Color.parseColor("#00C25A"))
            // Pull-to-refresh does nothing here; the spinner still shows until the adapter
            // callback or the observer clears it.
            swipeRefresh.setOnRefreshListener {
            }
            emptyView.noDataRes = getNoDataRes()
            // When null, the empty view keeps whatever message it already has.
            getEmptyMessage()?.let {
                emptyView.setMsg(it)
            }
            this@BaseListFragment.adapter = createAdapter().apply {
                // Stops the refresh indicator when the adapter reports back.
                register {
                    // The callback can arrive after the fragment is detached, so the spinner is
                    // touched only while still added; swipeRefresh is the view captured at setup.
                    if (isAdded) swipeRefresh.isRefreshing = false
                }
            }
            recyclerView.layoutManager = createLayoutManager()
            // Item animations are switched off for VoucherListFragment only.
            if (this@BaseListFragment is VoucherListFragment) {
                recyclerView.itemAnimator = null
            }
            // The RecyclerView gets the concat adapter built from the handler, not the handler
            // itself.
            recyclerView.adapter = adapter?.createConcatAdapter()
        }
        NetworkState.addListener(this.observer)
        // Throws if no binding exists; the spinner is shown at once for the first load.
        binding!!.swipeRefresh.isRefreshing = true
    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun createAdapter(): FlowHandlerBase

    open fun getNoDataRes(): Int {
        return R.drawable.velmevia_no_data_order
    }

    open fun getEmptyMessage(): String? {
        return null
    }
}
