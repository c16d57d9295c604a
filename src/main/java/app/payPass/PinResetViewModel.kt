package app.payPass

import app.overlay.EventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.account.AccountCall
import app.account.BalanceApiCall
import app.account2.AccountViewModel
import event.Event

/**
 * 重置支付密码 ViewModel
 * 3个步骤：1 旧密码验证 -> 2 新密码输入 -> 3 确认密码
 */
class PinResetViewModel : AccountViewModel() {

    /** 回到第一步时清除 */
    var bindToken: String? = null

    var confirmPin: String? = null

    /** 不为 0 时第二步禁止返回 */
    var retryCount: Int = 0

    /** 上一个步骤 */
    val previousStep: MutableState<Int> = mutableStateOf(0)

    /** 当前步骤 */
    val stepState: MutableState<Int> = mutableStateOf(1)

    /** 旧密码输入 */
    val pinInput = StringBuilder()
    /**
     * StringBuilder is not observable, so this length must be updated with every edit. Otherwise
     * canProceed and the screen's derived states go stale.
     */
    val pinLength: MutableState<Int> = mutableStateOf(pinInput.length)

    /** 新密码输入 */
    val newPinInput = StringBuilder()
    val newPinLength: MutableState<Int> = mutableStateOf(newPinInput.length)

    /** 确认密码输入 */
    val confirmInput = StringBuilder()
    val confirmLength: MutableState<Int> = mutableStateOf(confirmInput.length)

    val navigation = MutableLiveData(Event(false))
    val submitResult = MutableLiveData(Event(false))

    /** 当前步骤是否已可确认 */
    val canProceed: State<Boolean> = derivedStateOf {
        when (getStep()) {
            1 -> pinLength.value == 4
            2 -> newPinLength.value == 4
            // Only step 3 also needs the inputs to match. Steps 1 and 2 need just four digits.
            3 -> confirmLength.value == 4 && confirmInput.toString() == newPinInput.toString()
            else -> false
        }
    }

    /** 点击确认 */
    fun onConfirmClick() {
        when (getStep()) {
            1 -> {
                EventTracker.trackElementClick("Balance_oldpinconfirm", "confirm")
                if (pinLength.value == 4) {
                    launchSignIn({ verifyOldPin() }, true)
                }
            }
            2 -> {
                EventTracker.trackElementClick("Balance_resetpin", "confirm")
                if (newPinLength.value == 4) {
                    // Step 2 moves forward locally, with no request.
                    setStep(3)
                }
            }
            3 -> {
                EventTracker.trackElementClick("Balance_resetconfirm", "confirm")
                if (confirmLength.value == 4 && newPinInput.toString() == confirmInput.toString()) {
                    launchSignIn({ resetPayPassword() }, true)
                }
            }
        }
    }

    fun getStep(): Int = stepState.value

    /** The current step as its state (1 old PIN, 2 new PIN, 3 confirmation). */
    @get:JvmName("getStepState2")
    val step: MutableState<Int>
        get() = stepState

    /** The three PIN entries and their lengths under the names the PIN pad's keys use. */
    val oldPinBuffer: StringBuilder get() = pinInput
    val newPinBuffer: StringBuilder get() = newPinInput
    val confirmPinBuffer: StringBuilder get() = confirmInput
    val oldPinLength: MutableState<Int> get() = pinLength
    val confirmPinLength: MutableState<Int> get() = confirmLength

    /** The confirm key of the current step. */
    fun confirmStep() = onConfirmClick()

    fun setStep(step: Int) {
        // This is recorded before the change, even when the new step is the same one.
        previousStep.value = getStep()
        stepState.value = step
        // Any step change back to 1 drops bindToken.
        if (step == 1) {
            bindToken = null
        }
    }

    /** The SMS code that stands in for the old PIN (a reset after "forgot PIN"); kept in bindToken. */
    var pendingPin: String?
        get() = bindToken
        set(value) {
            bindToken = value
        }

    /** BooleanState(true) once the new PIN is saved. */
    val resetState = MutableLiveData<Event>()

    /** Loading and failures of the requests, as LoadStatus. */
    val loadingState
        get() = loginState

    /** Step 1: checks the old PIN with the server, then moves on to the new PIN. */
    suspend fun verifyOldPin() {
        BalanceApiCall(8, pinInput.toString()).execute()
        setStep(2)
    }

    /**
     * Step 3: saves newPinInput, proven by the SMS code (pendingPin), by the login password
     * (confirmPin), or else by the old PIN entered in step 1.
     */
    suspend fun resetPayPassword() {
        val newPin = newPinInput.toString()
        val code = pendingPin
        val loginPass = confirmPin
        when {
            code != null -> AccountCall(3, newPin, code).call()
            loginPass != null -> AccountCall(4, newPin, loginPass).call()
            else -> AccountCall(2, newPin, pinInput.toString()).call()
        }
        resetState.postValue(Event(true))
    }
}
