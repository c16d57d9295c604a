package recycler

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welnorix.velmevia.utils.createPagingController
import com.welnorix.velmevia.utils.hideView
import com.welnorix.velmevia.utils.showView
import com.welnorix.velmevia.widget.EmptyView

/**
 * Binds a paged list page: [recyclerView] lists [adapter] (followed by its loading and error rows
 * when [withLoadStates]); pulling [refreshLayout] runs [onRefresh]. When a refresh ends, the pull
 * indicator stops, and [emptyView] shows in place of an empty list (with the failure's message when
 * the refresh failed). The listener goes when [lifecycle] ends.
 */
fun bindListWithStatic(
    activity: Activity,
    recyclerView: RecyclerView,
    adapter: PagingDataAdapter<*, *>,
    emptyView: EmptyView,
    withLoadStates: Boolean,
    refreshLayout: SwipeRefreshLayout,
    lifecycle: Lifecycle,
    onRefresh: () -> Unit,
) {
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter = if (withLoadStates) adapter.createPagingController() else adapter
    refreshLayout.setOnRefreshListener { onRefresh() }
    val listener: (CombinedLoadStates) -> Unit = { states ->
        val refresh = states.refresh
        if (refresh !is LoadState.Loading) {
            refreshLayout.isRefreshing = false
            if (adapter.itemCount == 0) {
                if (refresh is LoadState.Error) {
                    emptyView.showError(refresh.error.message.orEmpty())
                } else {
                    emptyView.refresh()
                }
                emptyView.showView()
            } else {
                emptyView.hideView()
            }
        }
    }
    adapter.addLoadStateListener(listener)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) adapter.removeLoadStateListener(listener)
    })
}
