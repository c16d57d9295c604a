package app.dispatch2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.lambdas.RecommendSku
import app.compose.lambdas.SkuItem
import app.overlay.EventTracker
import app.support2.ToastUtils2
import app.util3.DeepLinkRouter
import app.views.ViewUtils
import com.welnorix.velmevia.widget.EmptyView

/**
 * One callable shared by several call sites; caseIndex picks the branch, and each branch casts
 * first..fourth and p1 to its own types, so arguments built for another case throw
 * ClassCastException.
 */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val refresh = first as SwipeRefreshLayout?
                val adapter = second as PagingDataAdapter<*, *>
                val emptyView = third as EmptyView
                val lifecycle = fourth as Lifecycle?
                val states = p1 as CombinedLoadStates
                val refreshState = states.refresh
                // Only a loading or failed refresh ends the pull-to-refresh and updates the empty
                // view; a finished refresh leaves both as they are.
                if (refreshState is LoadState.Loading || refreshState is LoadState.Error) {
                    if (refresh != null && !refresh.isRefreshing) {
                        val message = com.bumptech.glide.c_2.q(states)
                        // The message is shown only while the screen is resumed.
                        if (message != null && lifecycle != null) {
                            val state = (lifecycle as LifecycleRegistry).currentState
                            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                                try {
                                    ToastUtils2.show(message)
                                } catch (t: Throwable) {
                                }
                            }
                        }
                    }
                    if (refresh != null && refresh.isRefreshing) {
                        refresh.isRefreshing = false
                    }
                    // The empty view shows only when the list has no item; it tells a missing
                    // network apart from an empty answer.
                    if (adapter.itemCount == 0) {
                        emptyView.refresh()
                        ViewUtils.show(emptyView)
                    } else {
                        ViewUtils.hide(emptyView)
                    }
                }
                return Unit
            }
            else -> {
                val context = first as Context
                val from = second as String
                val holder = third as RecommendSku
                val page = fourth as String
                val sku = p1 as SkuItem
                val skuId = sku.skuId
                // An item with no skuId neither opens a link nor records an event.
                if (skuId != null) {
                    DeepLinkRouter.openGenieXLink(
                        context as? Activity,
                        "geniex://app/pay?skus=[{skuId:${skuId}}]&from=$from",
                        "", -1,
                    )
                    // The position is 1-based; an item not in the list counts as the first.
                    val index = (holder.skus?.indexOf(sku) ?: 0) + 1
                    EventTracker.trackMktClick("RECOMMEND", page, taskId = holder.recommendId, location = index, skuId = skuId.toLong())
                }
                return Unit
            }
        }
    }
}
