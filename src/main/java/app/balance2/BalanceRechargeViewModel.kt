package app.balance2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account2.AccountViewModel
import app.internal.StringUtils2
import app.storage.AppPreferences
import app.balance.MultiScreenSuspendLambda
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import com.welnorix.geniex.core.api.response.SmBalRcOrderResponse
import java.util.regex.Pattern

class BalanceRechargeViewModel : AccountViewModel() {
    var lastState: RechargeState? = null
    var lastInput: String? = null
    var retryCount = 0
    var lastTimestamp: Long = 0L

    @JvmField
    val rechargeState = mutableStateOf<RechargeState>(IdleRechargeState)
    @JvmField
    val phoneNumber = mutableStateOf("")
    val cardNumber = mutableStateOf("")
    val cardHolderName = mutableStateOf("")
    val expiryDate = mutableStateOf("")
    val cvv = mutableStateOf("")
    val amountInput = mutableStateOf("")
    val amount = mutableStateOf(0L)
    val email = mutableStateOf("")
    val momoNumber = mutableStateOf("")
    val selectedPayType = mutableStateOf<PayTypeResponseItem?>(null)
    val loadState = mutableStateOf<List<Any>>(emptyList())
    val errorMessage = mutableStateOf<Any?>(null)
    /**
     * Plain field, not observable state, so changing it does not trigger recomposition.
     */
    var isSubmitting = false

    /** The option the top-up page was opened for (the balance tab's intent extras). */
    val currencySymbol = mutableStateOf("")
    /** The amount of the option (the intent's actualAmount): the form's amount, the order's price. */
    val rechargeAmount get() = amountInput
    val currency = mutableStateOf("")
    val paidMerchantAmount = mutableStateOf("")
    val rechargeId = mutableStateOf("")
    val skuName = mutableStateOf("")
    val specificationId = mutableStateOf(0L)
    var cashbackType = 0
    var activityId = 0L

    /** The payment methods of the top-up, and the order created for the chosen one. */
    val payTypes = mutableStateOf<List<PayTypeResponseItem>>(emptyList())
    val orderResponse = mutableStateOf<SmBalRcOrderResponse?>(null)
    var orderNo: String? = null

    /** The order under the name the page's effect reads it by. */
    val smBalRcOrderResponse get() = orderResponse

    /**
     * The form's values under the names the top-up page's compiled step content reads them by:
     * the option's amount, its bonus, the e-mail and the MoMo number of the payment method, and
     * the result card's extra line (a RechargeDetail, null when there is none).
     */
    fun amount(): String = amountInput.value
    val extraAmount get() = paidMerchantAmount
    val country get() = email
    val promotionName get() = momoNumber
    val statusMessage get() = errorMessage

    /** The phone number a provider charges (MoMo, OPay, the wallet SDK). */
    val payPhone get() = phoneNumber

    /** Loading of the requests, as LoadStatus. */
    val loadingState get() = loginState

    /** The amount the order charges: the option's top-up amount. */
    fun getPrice(): String = rechargeAmount.value

    fun setRechargeState(state: RechargeState) = updateRechargeState(state)

    /** Remembers the entered MoMo number or e-mail address of the order's payment method. */
    fun recordPayType(isMomo: Boolean) = persistLastInput(this, isMomo)

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = MultiScreenSuspendLambda(this, null, 3) as suspend CoroutineScope.() -> Unit)
    }

    fun getPhoneNumber(): String = phoneNumber.value

    fun getRechargeState(): RechargeState = rechargeState.value

    /**
     * The old state is kept before the new one is written, so the transition in
     * RechargeActionFunction can compare the two state classes.
     */
    fun updateRechargeState(newState: RechargeState) {
        lastState = getRechargeState()
        rechargeState.value = newState
        // Returning to idle resets lastInput to an empty string, not to null.
        if (newState == IdleRechargeState) {
            lastInput = ""
        }
    }

    companion object {
        /** Stores the entered momo number or e-mail address if it is valid. */
        @JvmStatic
        fun persistLastInput(vm: BalanceRechargeViewModel, isMomo: Boolean) {
            if (isMomo) {
                val momo = vm.momoNumber.value
                // An invalid value returns without writing, so the previously stored value stays.
                if (!StringUtils2.isValidMomoNumber(momo)) return
                AppPreferences.getInstance().putString("last_mono", momo)
            } else {
                val value = vm.email.value
                val emailPattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
                if (!emailPattern.matcher(value).matches()) return
                AppPreferences.getInstance().putString("last_email", value)
            }
        }
    }
}
