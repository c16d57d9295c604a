package app.ui.transaction

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.account.ApiClientFactory
import app.balance3.BalanceRecordLoader
import app.pay.LoadAdsContinuation
import app.theme.AppThemeWrapper
import com.welnorix.geniex.core.api.response.BalanceRecentTransactionResponse
import kotlinx.coroutines.flow.Flow
import widget.ViewClickBinder

/**
 * One page of the wallet history: the transactions of the type in the "type" argument
 * ("EXPENSE", "RECHARGE" or "ALL"), loaded page by page. A tapped transaction opens its detail.
 */
class BalanceHistoryFragment : Fragment() {

    /** Shown while the first page loads; dismissed once it has loaded or failed. */
    var loadingDialog: Dialog? = null

    private val type: String
        get() = arguments?.getString("type") ?: "ALL"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadingDialog = ViewClickBinder.createLoadingDialog(requireActivity(), true).also { it.show() }
        val openDetail = LoadAdsContinuation(6, this)
        return ComposeView(requireContext()).apply {
            setContent {
                val items = remember { transactions() }
                AppThemeWrapper(isSystemInDarkTheme()) {
                    TransactionList(
                        items = items,
                        onPrependLoadStateChange = { _, refresh, _ ->
                            if (refresh is LoadState.NotLoading || refresh is LoadState.Error) {
                                loadingDialog?.dismiss()
                            }
                        },
                        toDetail = { openDetail(it) },
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    private fun transactions(): Flow<PagingData<BalanceRecentTransactionResponse>> =
        Pager(PagingConfig(pageSize = 20)) {
            BalanceRecordLoader(ApiClientFactory.serviceApi, type, 0)
        }.flow.cachedIn(lifecycleScope) as Flow<PagingData<BalanceRecentTransactionResponse>>
}
