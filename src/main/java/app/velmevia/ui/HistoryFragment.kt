/*
 * Shows purchase records in a ComposeView, backed by a RecordViewModel taken from the host
 * activity's scope. A "flow" argument, read when the view is created, sets isDataPlan. That flag
 * picks the page name sent to EventTracker on resume and pause, and the "from" value of the
 * buy-again link. Because onViewCreated runs before onResume, the tracked name already reflects
 * the argument.
 */
package app.velmevia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.overlay.EventTracker
import app.util3.DeepLinkRouter
import com.welnorix.geniex.core.api.response.Record

class HistoryFragment : Fragment() {
    /**
     * The three suppliers (kinds 0, 1 and 2) return the activity's store, extras and factory, so
     * this fragment shares the activity's RecordViewModel instance.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: RecordViewModel by createViewModelLazy(
        RecordViewModel::class,
        ActivityViewModelProvider2(
            this,
            0,
        ) as () -> ViewModelStore,
        ActivityViewModelProvider2(
            this,
            1,
        ) as () -> CreationExtras,
        ActivityViewModelProvider2(
            this,
            2,
        ) as () -> ViewModelProvider.Factory,
    )
    /**
     * This default holds only until onViewCreated, which always overwrites it.
     */
    var isDataPlan = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(inflater.context)

    override fun onResume() {
        super.onResume()
        // Page-show and page-leave use the same name, so each show is paired with a leave under
        // one key.
        EventTracker.trackPageShow(if (isDataPlan) "HistoryDataPlan" else "HistoryAppPlan")
    }

    override fun onPause() {
        super.onPause()
        EventTracker.trackPageLeave(if (isDataPlan) "HistoryDataPlan" else "HistoryAppPlan")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No arguments or no "flow" key gives false, the app-plan case.
        isDataPlan = arguments?.getBoolean("flow") ?: false
        if (view is ComposeView) {
            view.setContent {
                RecordContentLambda(this@HistoryFragment, 0).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * A record's "buy again": the pay page for the record's product, by the deep link the plan
     * cards' buy again opens (from the data plans or the app plans).
     */
    fun buyAgain(record: Record) {
        // For skuId 42 on the data-plan page, the link ends in
        // pay?skus=[{skuId:42}]&from=DATA_PLAN.
        DeepLinkRouter.open(
            activity,
            "geniex://app/pay?skus=[{skuId:${record.skuId}}]&from=${if (isDataPlan) "DATA_PLAN" else "APP_PLAN"}",
            "",
            -1,
        )
    }
}
