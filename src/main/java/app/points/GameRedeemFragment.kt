/*
 * Shows the game redemption records as a paged list inside the shared point-list screen. The
 * constructor registers an activity-result launcher whose result is routed to onInfoDialogConfirm,
 * so the info dialog's confirmation comes back to this fragment. loadRecords builds a Pager from
 * the shared paging config and a RecordSourceFactory, caches its flow in the view model's scope
 * and feeds every page to the adapter from createAdapter. onViewCreated subscribes to the view
 * model's store for the view's lifetime and starts a StartupWorker on the IO dispatcher.
 */
package app.points

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import editor.ime.ActionInvoker
import app.coroutine.BoundDispatchFunction
import app.dispatch2.CallbackDispatcher
import app.paging.PagingConfigs
import app.sources.RecordSourceFactory
import app.home2.StartupWorker
import app.balance.ObserverAdapter
import com.welnorix.geniex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// 游戏兑换记录列表界面
class GameRedeemFragment : PointListFragment() {

    /**
     * Assigned in init because registerForActivityResult must be called before the fragment is
     * created; calling it later throws an IllegalStateException.
     */
    val infoDialogLauncher: ActivityResultLauncher<Intent>

    var pendingExchange: Pair<*, *>? = null

    init {
        val onConfirm = BoundDispatchFunction(1, this, GameRedeemFragment::class.java, "onInfoDialogConfirm","onInfoDialogConfirm(Lcom/welnorix/geniex/core/api/response/ExchangeInfo;)V", 0, 26)
        // The contract from z0_2(4) decides what the launched intent returns, and
        // CallbackDispatcher passes that result on to the bound onInfoDialogConfirm reference.
        val launcher = registerForActivityResult(androidx.fragment.app.z0_2(4), CallbackDispatcher(3, onConfirm))
        infoDialogLauncher = launcher
    }

    override fun createAdapter(): PagingDataAdapter<*, *> {
        val clickHandler = RedeemRecordClickHandler(this)
        // Row clicks go to RedeemRecordClickHandler, which keeps a reference to this fragment, and
        // the adapter is built around that handler.
        return FlowHandlerImpl(clickHandler)
    }

    override fun getEmptyMessageRes(): Int {
        return R.string.game_redeem_list_no_data
    }

    override suspend fun loadRecords(adapter: PagingDataAdapter<*, *>) {
        val viewModel = getViewModel()
        val config = PagingConfigs.create()
        val sourceFactory = RecordSourceFactory(22)
        // cachedIn keeps loaded pages in the view model's scope, so they survive a recreated view;
        // collectLatest cancels work on an older PagingData as soon as a newer one arrives and
        // hands each one to ResultFlowCollector with the adapter.
        Pager(config, pagingSourceFactory = sourceFactory).flow
            .cachedIn(viewModel.viewModelScope)
            .collectLatest(ResultFlowCollector(adapter, null))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val refreshEvent = getViewModel().store
        val observer = ActionInvoker(17, this)
        // viewLifecycleOwner stops the callbacks when the view is destroyed, so a recreated view
        // does not stack a second observer.
        refreshEvent.observe(viewLifecycleOwner, ObserverAdapter(observer, 13))
        // Runs on Dispatchers.IO in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = StartupWorker(2, null, 3))
    }
}
