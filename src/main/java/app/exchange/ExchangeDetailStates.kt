package app.exchange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.reward.LoadFailureUi
import app.reward.RedeemDetailUi
import app.reward.ShowState

/** The exchange-code detail screen's loaded state (the commodity detail) under the name ExchangeDetailScreen reads. */
typealias DetailLoaded = RedeemDetailUi

/** The exchange-code detail screen's failed state (its message) under the name ExchangeDetailScreen reads. */
typealias DetailFailed = LoadFailureUi

/** The exchange-code detail screen's exit reminder (its extra information: the commodity's name). */
typealias ShowExitDialog = ShowState

/** The commodity named in the exit reminder. */
val ShowState.commodityName: String get() = extraInfo

/** The exchange-code detail screen while its commodity loads. */
object DetailLoading

/**
 * The state the exchange-code detail composables (ExchangeDetailScreen, ExitConfirmDialog) draw:
 * the detail's load (DetailLoading, DetailLoaded, DetailFailed) and the exit reminder, when shown.
 */
class ExchangeDetailViewModel : ViewModel() {
    val uiState: MutableState<Any?> = mutableStateOf(DetailLoading)

    val dialogState: MutableState<Any?> = mutableStateOf(null)

    /** Closes the exit reminder. */
    fun dismissExitDialog() {
        dialogState.value = null
    }
}
