package collect

import androidx.paging.PagingData
import app.orders.OrderListFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each page state of an order list to its fragment's adapter ([kind] is the caller's id;
 * the order list builds 14). A fragment whose view is gone has no adapter and drops the pages.
 */
class OrderPageCollector(private val kind: Int, private val fragment: OrderListFragment) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        fragment.adapter?.submitData(value)
    }
}
