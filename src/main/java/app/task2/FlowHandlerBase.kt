package app.task2

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The paged list adapters of the voucher and point lists (PagingData of any items), with the hook
 * their pages use to stop the refresh indicator.
 */
abstract class FlowHandlerBase(diffCallback: DiffUtil.ItemCallback<Any>) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /** Calls [callback] each time a refresh of the list has finished, loaded or failed. */
    fun register(callback: () -> Unit) {
        var refreshing = false
        addLoadStateListener { states ->
            val loading = states.refresh is LoadState.Loading
            if (refreshing && !loading) callback()
            refreshing = loading
        }
    }
}
