package app.recharge.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData as h0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account2.AccountViewModel
import app.event.Event
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.RechargeConfig
import java.math.BigDecimal
import transfer.BalanceEvent

class RechargeViewModel : AccountViewModel() {
    var previousState: RechargeState? = null
    @JvmField val state: MutableState<RechargeState?> = mutableStateOf(null)

    var balanceInfo: BalanceAccountInfo? by mutableStateOf(null)

    /**
     * Plain field, not Compose state, so writing it does not trigger recomposition by itself.
     */
    var balance: BigDecimal = BigDecimal.ZERO

    var loading: Any? by mutableStateOf(null)

    var rechargeConfig: RechargeConfig? by mutableStateOf(null)

    var selectedIndex: Int by mutableStateOf(0)

    var rechargeTitle: String by mutableStateOf("")

    var pageIndex: Int by mutableStateOf(0)

    var maxCount: Int by mutableStateOf(0)

    var selectedChannel: Any? by mutableStateOf(null)

    val events = h0_2(Event(0))

    var regionName: String by mutableStateOf("")

    var stepIndex: Int by mutableStateOf(0)

    var retryCount: Int by mutableStateOf(0)

    /**
     * previousState is always overwritten, even when newState equals the current state, so it
     * holds one step of history.
     */
    fun setState(newState: RechargeState?) {
        previousState = state.value
        state.value = newState
    }

    /** Loading of the requests started through launch/launchSignIn. */
    val onLoadingState: LiveData<Boolean> = loginState.map { it.loading }

    /** The transfer screen's start: loads the balance, then the recharge config (BalanceLoader 0, 1). */
    suspend fun signIn() {
        BalanceLoader(this, 0).load()
        BalanceLoader(this, 1).load()
    }

    /** What became of a transfer, for the transfer page. */
    sealed class BalceTransferEvent {
        object Success : BalceTransferEvent()
        class Error(@JvmField val message: String?) : BalceTransferEvent()
    }

    val onEvents = h0_2<BalceTransferEvent>()

    /** The balance as last loaded. */
    fun currentBalance(): BigDecimal = balance

    /**
     * The pay sheet reports a paid transfer: the page shows the sent transfer (TransferState of the
     * amount typed) and the balance is loaded again.
     */
    fun dispatch(event: BalanceEvent) {
        balance = event.balance
        setState(TransferState(rechargeTitle))
        launch(true) { signIn() }
    }

    /** launch with the loading flag first, as the transfer screen calls it. */
    fun launch(showLoading: Boolean, block: suspend () -> Unit) = launch(block, showLoading)
}
