package app.ui.transaction

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.ApiException
import app.account.BalanceApiCall
import app.account2.LoadStatus
import app.compose.lambdas.NoNetworkView
import app.compose.lambdas.TopTitleBar
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.DetailData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One wallet transaction's detail: an expense or a recharge. */
class BalanceDetailsViewModel : ViewModel() {
    /** The detail shown; null until it loads or when loading failed. */
    val state: MutableState<DetailData?> = mutableStateOf(null)

    /** The detail's load status: loading until the request ends. */
    val loadingState = MutableLiveData(LoadStatus())
}

/** Where a loaded transaction detail goes. */
typealias ExpenseSource = BalanceDetailsViewModel

/**
 * Loads the detail of [transactionNo] for [activity]: an expense when [transType] is "EXPENSE",
 * any other type as a recharge. A failed request leaves no detail; the loading ends either way.
 */
class BalanceDetailsLoad(
    private val transactionNo: String?,
    private val activity: BalanceDetailsActivity,
    private val transType: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        try {
            if (transactionNo != null) {
                val kind = if (transType == "EXPENSE") 3 else 4
                viewModel.state.value = BalanceApiCall(kind, transactionNo).execute() as DetailData?
            }
        } catch (e: ApiException) {
            // BalanceApiCall has logged the failure; the screen shows no detail.
        } finally {
            viewModel.loadingState.postValue(LoadStatus(false))
        }
    }
}

/**
 * The transaction detail page: a top bar, then the detail of the loaded transaction, named by the
 * activity's title; without a network, the no-network view, whose button opens the page again.
 */
@Composable
fun BalanceDetailsContent(activity: BalanceDetailsActivity, hasInternet: Boolean) {
    Scaffold(
        topBar = { TopTitleBar(title = stringResource(R.string.b_transaction_detail_title), activity = activity) },
    ) { padding ->
        if (hasInternet) {
            DetailContent(
                data = activity.viewModel.state.value,
                source = activity.operateSource,
                name = activity.detailTitle,
                modifier = Modifier.fillMaxSize().padding(padding),
            )
        } else {
            NoNetworkView(Modifier.fillMaxSize().padding(padding)) { activity.recreate() }
        }
    }
}
