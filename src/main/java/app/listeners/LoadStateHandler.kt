package app.listeners

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import app.points.PointListFragment

/**
 * The points list's load-state listener ([kind] 19): once a refresh is over, successful or not,
 * the loading dialog closes and the empty view shows instead of the list when nothing was loaded.
 */
class LoadStateHandler(
    @JvmField val kind: Int,
    private val fragment: PointListFragment,
    private val adapter: PagingDataAdapter<*, *>,
) : (CombinedLoadStates) -> Unit {

    override fun invoke(states: CombinedLoadStates) {
        if (states.refresh is LoadState.Loading) return
        fragment.loadingDialog?.dismiss()
        val binding = fragment.binding ?: return
        val empty = adapter.itemCount == 0
        (binding.secondView as View).visibility = if (empty) View.VISIBLE else View.GONE
        (binding.thirdView as View).visibility = if (empty) View.GONE else View.VISIBLE
    }
}
