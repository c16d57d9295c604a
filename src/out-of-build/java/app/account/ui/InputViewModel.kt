package app.account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account2.AccountViewModel
import app.lambdas.SuspendBlock
import app.transition.AnimationSpecs
import app.util3.ShopHeaderHelper
import app.exchange.ui.h0_2
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class InputViewModel : AccountViewModel() {

    val state = mutableStateOf<AuthEvent>(AuthEvent.Idle)
    var animation: h0_2 = AnimationSpecs.standard

    val code = mutableStateOf("")
    val phone = mutableStateOf("")
    val error = mutableStateOf("")
    val message = mutableStateOf(false)
    val loading = mutableStateOf("")
    val enabled = mutableStateOf(true)
    val busy = mutableStateOf(false)

    fun currentCode(): String = code.value

    fun currentPhone(): String = phone.value

    fun updateState(newState: AuthEvent, anim: h0_2 = AnimationSpecs.standard) {
        // While logged in, the anim argument is ignored and the instant spec is used. animation is
        // set before state, so a recomposition triggered by the state change already sees the
        // matching spec.
        animation = if (ShopHeaderHelper.getInstance().isLoggedIn) {
            AnimationSpecs.instant
        } else {
            anim
        }
        state.value = newState
    }


init {
    // Launched in viewModelScope, so the block is cancelled when this view model is cleared.
    viewModelScope.launch(block = SuspendBlock(this, null, 26))
}
    fun setPhone(str: String){
        // Whitespace is stripped before the 13-character cap, so spaces never count: "0912 345 678
        // 901 2" becomes 14 digits and is cut to "0912345678901".
        var truncated: String = Pattern.compile("\\s+").matcher(str).replaceAll("")

        val maxLength = 13
        if (truncated.length > maxLength) {
            truncated = truncated.subSequence(0, 13).toString()
        }

        phone.value = truncated
    }

    fun setBusy(b: Boolean){
        busy.value = b
    }
}
