package app.recharge.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData as h0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account2.AccountViewModel
import events.BooleanState as Event
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import com.welnorix.geniex.core.api.response.RechargeConfig
import java.math.BigDecimal
import transfer.BalanceEvent

class RechargeViewModel : AccountViewModel() {
    var previousState: RechargeState? = null
    /** The page opens on the amount form (nothing typed yet). */
    @JvmField val state: MutableState<RechargeState?> = mutableStateOf(AmountState(""))

    var balanceInfo: BalanceAccountInfo? by mutableStateOf(null)

    /**
     * Plain field, not Compose state, so writing it does not trigger recomposition by itself.
     */
    var balance: BigDecimal = BigDecimal.ZERO

    var loading: Any? by mutableStateOf(null)

    var rechargeConfig: RechargeConfig? by mutableStateOf(null)

    /** The transfer option picked (a chip of the config's transferSpecificationList). */
    @JvmField val selectedIndex: MutableState<Int> = mutableStateOf(0)

    /** The amount typed (text) with its selection (start, end). */
    @JvmField val rechargeTitle: MutableState<String> = mutableStateOf("")

    @JvmField val pageIndex: MutableState<Int> = mutableStateOf(0)

    @JvmField val retryCount: MutableState<Int> = mutableStateOf(0)

    @JvmField val selectedChannel: MutableState<Any?> = mutableStateOf(null)

    val events = h0_2(Event(0))

    /** The recipient's number typed (text) with its selection (start, end). */
    @JvmField val regionName: MutableState<String> = mutableStateOf("")

    @JvmField val stepIndex: MutableState<Int> = mutableStateOf(0)

    @JvmField val maxCount: MutableState<Int> = mutableStateOf(0)

    /** The transfer page's text fields under the names the page reads. */
    val number: String get() = regionName.value
    val numberSelectionStart: MutableState<Int> get() = stepIndex
    val numberSelectionEnd: MutableState<Int> get() = maxCount
    val amount: String get() = rechargeTitle.value
    val amountSelectionStart: MutableState<Int> get() = pageIndex
    val amountSelectionEnd: MutableState<Int> get() = retryCount

    fun onNumberChange(value: TextFieldValue) = AmountInputHandler(this, 0).invoke(value)

    fun onAmountChange(value: TextFieldValue) = AmountInputHandler(this, 1).invoke(value)

    fun selectTransferItem(index: Int) {
        selectedIndex.value = index
    }

    /** Loads the balance shown over the amount field. */
    fun loadBalanceInfo() {
        launch(false) { BalanceLoader(this, 0).load() }
    }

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

    /** The account the transfer goes to, once checked (checkTransfer). */
    val otherAccountInfo: MutableState<OtherAccountInfo?> = mutableStateOf(null)
    val otherAccount: MutableState<OtherAccountInfo?> get() = otherAccountInfo

    /** request with the block first, as the transfer page calls it. */
    fun request(block: suspend () -> Unit, showLoading: Boolean) = launchRequest(block, showLoading)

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
        setState(TransferState(rechargeTitle.value))
        launch(true) { signIn() }
    }

    /** launch with the loading flag first, as the transfer screen calls it. */
    fun launch(showLoading: Boolean, block: suspend () -> Unit) = launch(block, showLoading)
}
