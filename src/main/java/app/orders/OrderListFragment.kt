/*
 * Shows a list of orders in a RecyclerView with a LoadCallAction adapter. It shares a view model
 * scoped to the host activity. When the view is created, it reads the order type from its
 * arguments, adds item spacing, launches a startup coroutine and subscribes to the "g_refresh"
 * event.
 */
package app.orders

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.App
import com.welnorix.velmevia.api.response.OrderInfo
import app.list.BaseListFragment
import app.support.UserSession
import app.util3.FragmentHelper
import app.task2.DataPrefetcher
import app.orders.ViewModelHolder as CategoryApiClient
import app.startup.StartupCoroutine
import app.dispatch2.Analytics
import app.recharge.ui.TransferResultObserver
import app.background.GridSpanLookup
import kotlinx.coroutines.launch

class OrderListFragment : BaseListFragment<OrderInfo, LoadCallAction>() {

    /**
     * Stays 0 until onViewCreated reads the "type" argument.
     */
    var orderType = 0

    /**
     * Because the activity's store and factory are used, fragments in the same activity get the
     * same view model instance.
     */
    val viewModel: CategoryApiClient by FragmentHelper.createFragmentViewModel(
        this,
        CategoryApiClient::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun createAdapter(): DataPrefetcher = LoadCallAction()

    // Two-column grid on large screens, except for the +62 country code.
    override fun createLayoutManager(): RecyclerView.LayoutManager = if (
        App.instance.isLargeScreen() && !UserSession.instance.countryCode.equals("+62")
    ) {
        // Two columns, with a span lookup deciding how many spans each item takes.
        GridLayoutManager(context, 2).apply {
            spanSizeLookup = GridSpanLookup(3, this@OrderListFragment)
        }
    } else {
        LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or key both give type 0.
        orderType = arguments?.getInt("type", 0) ?: 0
        // When binding is null, the spacing decoration is not added.
        binding?.let { binding ->
            (binding.recyclerView as RecyclerView).addItemDecoration(SpacingItemDecoration())
        }
        // Running in lifecycleScope, the coroutine is cancelled when the fragment is destroyed.
        lifecycleScope.launch(block = StartupCoroutine(this, null, 19))
        Analytics.observe(this, "g_refresh", TransferResultObserver(8, this))
    }
}
