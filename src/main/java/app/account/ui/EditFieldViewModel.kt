package app.account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account2.AccountViewModel
import app.lambdas.SuspendBlock
import app.transition.AnimationSpecs
import app.support.UserSession
import androidx.compose.animation.ContentTransform as h0_2
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class EditFieldViewModel : AccountViewModel() {

    val itemState = mutableStateOf<ItemState>(ItemState.Initial)
    val itemSnapshot = mutableStateOf<ItemState>(ItemState.Initial)
    var animation: h0_2 = AnimationSpecs.standard
    val title = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val hint = mutableStateOf("")

    init {
        viewModelScope.launch(block = SuspendBlock(this, null, 27))
    }

    fun currentTitle(): String = title.value

    fun currentSubtitle(): String = subtitle.value

    fun updateItem(item: ItemState, anim: h0_2 = AnimationSpecs.standard) {
        // The old item is copied before it is replaced. itemSnapshot therefore holds the item from
        // before the latest updateItem call, and stays Initial until the second call.
        itemSnapshot.value = itemState.value
        // As in the phone input, anim is ignored in favour of the instant spec while logged in.
        animation = if (UserSession.isLoggedIn()) {
            AnimationSpecs.instant
        } else {
            anim
        }
        itemState.value = item
    }

    fun setTitle(newTitle: String) {
        title.value = newTitle
    }

    // The form under the names the reset steps use: title holds the phone number, subtitle the
    // country code (as the start-up step fills them), itemState the current step. The reset's
    // action handlers and countdown read the number as areaCode and the country code as phone
    // (canSendCaptcha(areaCode, phone, ...) = (account, cc, ...)); the steps' content reads phone().
    val phone: String get() = subtitle.value

    val areaCode: String get() = title.value

    fun phone(): String = title.value

    fun getAccount(): String = title.value

    fun getRegionCode(): String = subtitle.value

    /** A typed phone number, cleaned as the start-up step cleans the stored one. */
    fun onPhoneChange(value: String) {
        setTitle(EditFieldViewModel.truncateInput(value))
    }

    fun onCountrySelected(code: String) {
        subtitle.value = code
    }

    fun account(): String = title.value

    fun countryCode(): String = subtitle.value

    /**
     * The SMS code typed on the code step: the code check sends it (ResetPasswordActions kind 0) and
     * a step back clears it (ResetPasswordActionHandler kinds 0 and 3).
     */
    @JvmField
    val passwordState = mutableStateOf("")

    /** The same code, under the name the code step's input and the final reset read it by. */
    val captcha get() = passwordState

    @JvmField
    val routeState = itemState

    /** The transition of the current step change. */
    val state get() = animation

    fun navigate(route: ItemState) = updateItem(route)

    fun updateStateDefault(route: ItemState, anim: h0_2) = updateItem(route, anim)

    fun truncateInput(input: String): String = EditFieldViewModel.truncateInput(input)

    companion object {

        fun truncateInput(input: String): String{
            // Whitespace is removed first, then the result is capped at 12 characters. "1234 5678
            // 9012 3" gives 13 characters and is cut to "123456789012".
            var truncated: String = Pattern.compile("\\s+").matcher(input).replaceAll("")
            val maxLength = 12
            if (truncated.length > maxLength) {
                truncated = truncated.subSequence(0, 12).toString()
            }
            return truncated
        }
    }
}
