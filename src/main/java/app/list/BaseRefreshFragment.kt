/*
 * Same view lifecycle as the list base class, but the subclass adapter goes straight into the
 * RecyclerView under a LinearLayoutManager, and a pull calls the onPrepareRefresh hook. The
 * spinner can be shifted down by getRefreshOffset. Within this class, only the connectivity
 * observer turns the spinner off, and only when the connection is lost. onDestroyView unregisters
 * the observer before nulling binding and adapter.
 */
package app.list

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseAdapter2
import app.binding.FreeVoucherFragmentBinding
import app.coupon.adapter.CouponAdapterBase
import app.overlay.BooleanCallback
import app.overlay.NetworkState
import com.welnorix.geniex.R
import com.welnorix.velmevia.coupon.FreeVoucherFragment

abstract class BaseRefreshFragment<T, V : BaseAdapter2<*, *>> : Fragment() {
    var binding: FreeVoucherFragmentBinding? = null
    /**
     * Holds whatever createAdapter returned, which therefore has to be a BaseAdapter2 subtype;
     * null after onDestroyView.
     */
    var adapter: BaseAdapter2<*, *>? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FreeVoucherFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    /**
     * Kept as a single instance so onDestroyView can remove exactly what was added.
     */
    private val observer = BooleanCallback { hasInternet ->
        if (!hasInternet) {
            binding?.swipeRefresh?.isRefreshing = hasInternet
        }
    }

    final override fun onDestroyView() {
        NetworkState.removeListener(this.observer)
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val recyclerView = recyclerView
            val swipeRefresh = swipeRefresh
            swipeRefresh.setColorSchemeColors(Color.parseColor("#00C25A"))
            swipeRefresh.setOnRefreshListener {
                onPrepareRefresh()
            }
            // Shifts both ends by the same amount: start 10 and end 74 with an offset of 20 become
            // 30 and 94; false keeps the circle from scaling.
            getRefreshOffset()?.let {
                swipeRefresh.setProgressViewOffset(
                    false,
                    swipeRefresh.progressViewStartOffset + it,
                    swipeRefresh.progressViewEndOffset + it
                )
            }
            // Fixed drawable; unlike the list base class there is no hook to change it.
            emptyView.noDataRes = R.drawable.velmevia_no_data_order
            this@BaseRefreshFragment.adapter = createAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Item animations are switched off for FreeVoucherFragment only.
            if (this@BaseRefreshFragment is FreeVoucherFragment) {
                recyclerView.itemAnimator = null
            }
        }
        NetworkState.addListener(this.observer)
        // Starts the spinner for the first load.
        binding?.swipeRefresh?.isRefreshing = true
    }

    abstract fun createAdapter(): CouponAdapterBase
    open fun getRefreshOffset(): Int? {
        return null
    }

    /**
     * Default does nothing, so a pull only shows the spinner.
     */
    open fun onPrepareRefresh() {

    }
}
