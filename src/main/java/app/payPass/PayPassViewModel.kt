/*
 * Drives the entry and submission of a 4-digit pay password in two stages. Digits are collected in
 * pinInput while stepState is ALTERNATE and in confirmInput while it is DEFAULT. onPinComplete
 * moves from the first stage to the second, and once both strings match it launches the submission
 * through launchSignIn. submitPin then creates the wallet and, depending on which of cardToken,
 * bindToken, tempKey and tempCode were filled in, runs transferBalance or verifyPin; both report
 * through submitResult and loading. setStep changes stepState and logs a page leave and a page
 * show around the change.
 */
package app.payPass

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.account.AccountApiLambda
import app.account.BalanceApiCall
import app.account2.AccountViewModel
import app.overlay.EventTracker
import app.room.BalanceTransferCall
import ads.events.SuspendBlock
import app.support.UserSession
import com.welnorix.geniex.core.api.request.BalanceTansferRequset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayPassViewModel : AccountViewModel() {
    /**
     * mode is not read in this class. SetPayPassCallback shows the create-success toast when it is
     * 0 and the reset-success toast otherwise.
     */
    var mode: Int = 0
    /**
     * cardToken selects the transfer path in submitPin, and a non-null cardToken takes precedence
     * over tempKey.
     */
    var cardToken: String? = null
    var bindToken: String? = null
    /**
     * tempKey and tempCode must both be non-null for submitPin to call verifyPin, but only tempKey
     * is passed on.
     */
    var tempKey: String? = null
    var tempCode: String? = null

    /**
     * 当前输入模式状态。
     * - ALTERNATE: 初次输入模式，输入满4位支付密码后进入输入确认密码模式
     * - DEFAULT: 确认密码模式
     */
    val stepState = mutableStateOf<InputMode>(PinPolicy.ALTERNATE)

    /**
     * 用于记录用户当前输入过程中的密码。
     */
    val pinInput = StringBuilder()

    /**
     * 记录用户输入支付密码长度
     */
    val pinLength = mutableStateOf(pinInput.length)


    /**
     * 用于记录用户确认过程中的密码。
     */
    val confirmInput = StringBuilder()

    /**
     * 记录用户输入第二次支付密码长度
     */
    val confirmLength = mutableStateOf(confirmInput.length)


    val tipResId = derivedStateOf(PayPassLambda(this, 3))

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val submitResult: MutableLiveData<Boolean> = MutableLiveData()
    val step: InputMode
        get() = stepState.value

    /**
     * The PIN and account are read before switching to Dispatchers.IO. On success submitResult
     * gets true; on any throwable it gets false and the throwable is rethrown. The finally block
     * posts true to loading on both paths.
     */
    suspend fun verifyPin(operation: String) {
        val loadingState = loading
        val resultState = submitResult
        
        try {
            val newPass = pinInput.toString()
            val account = UserSession.instance.account

            // withContext suspends until the API call returns, so the success post below runs only
            // if it returns without throwing.
            withContext(Dispatchers.IO) {
                AccountApiLambda(1, operation, newPass, account)()
            }
            resultState.postValue(true)
        } catch (e: Throwable) {
            resultState.postValue(false)
            throw e
        } finally {
            loadingState.postValue(true)
        }
    }

    /**
     * Works like verifyPin: param1 and param2 go into the transfer request alongside the current
     * pinInput, the call runs on Dispatchers.IO, and the outcome is posted the same way.
     */
    suspend fun transferBalance(param1: String, param2: String) {
        val loadingState = loading
        val resultState = submitResult
        
        try {
            withContext(
                Dispatchers.IO,
                BalanceTransferCall(
                    null,
                    BalanceTansferRequset(pinInput.toString(), param1, param2),
                    17
                )
            )
            resultState.postValue(true)
        } catch (e: Throwable) {
            resultState.postValue(false)
            throw e
        } finally {
            loadingState.postValue(true)
        }
    }

    /**
     * PIN 输入后调用：初次输入满4位时进入确认密码阶段；
     * 确认输入满4位且与初次输入一致时提交。
     */
    fun onPinComplete() {
        // A step value other than ALTERNATE or DEFAULT falls through to
        // NoWhenBranchMatchedException.
        if (!(stepState.value == PinPolicy.ALTERNATE)) {
            val currentState = stepState.value
            if (currentState == PinPolicy.DEFAULT) {
                val confirmStr = confirmInput.toString()
                val pinStr = pinInput.toString()
                // Only confirmInput's length is checked, but the equality test forces pinInput to
                // be 4 long as well. For example, 1234 then 1243 passes the length test, fails the
                // match, and returns with the step still DEFAULT and nothing submitted.
                if (confirmInput.length == 4 && pinStr == confirmStr) {
                    EventTracker.trackElementClick("Balance_confirmpin", "confirm")
                    this.launchSignIn(SuspendBlock(this, null, 2), true)
                    return
                }
                return
            }
            throw NoWhenBranchMatchedException()
        }

        // With fewer than 4 digits nothing happens, so this can be called after every digit.
        if (pinInput.length == 4) {
            EventTracker.trackElementClick("Balance_setpin", "confirm")
            setStep(PinPolicy.DEFAULT)
        }
    }

    /**
     * The confirmed PIN's submission (SuspendBlock kind 2): creates the wallet with pinInput, then
     * makes the transfer (cardToken and bindToken, from the transfer page) or pays the order
     * (tempKey, from a checkout) that asked for the password. Without either, submitResult and
     * loading become true once the wallet exists.
     */
    suspend fun submitPin() {
        // If this call throws, the exception leaves submitPin before any transfer or verification,
        // and neither LiveData is posted here.
        BalanceApiCall(2, pinInput.toString()).execute()
        val amount = cardToken
        val order = tempKey
        if (amount != null) {
            // A null bindToken is sent as an empty string.
            transferBalance(amount, bindToken ?: "")
        } else if (order != null && tempCode != null) {
            verifyPin(order)
        } else {
            submitResult.postValue(true)
            loading.postValue(true)
        }
    }

    fun currentEventName(): String {
        return if (stepState.value == PinPolicy.ALTERNATE) {
            "Balance_setpin"
        } else if (stepState.value == PinPolicy.DEFAULT) {
            "Balance_confirmpin"
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * currentEventName is read before and after the assignment, so the leave event names the old
     * stage and the show event names the new one. Setting the same step again logs a leave and a
     * show of the same page.
     */
    fun setStep(type: InputMode) {
        val tracker = EventTracker
        tracker.trackPageLeave(currentEventName())
        stepState.value = type
        tracker.trackPageShow(currentEventName())
    }
}
