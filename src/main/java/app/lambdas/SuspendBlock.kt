package app.lambdas

import app.account.RegionResolver
import app.account.ui.EditFieldViewModel
import app.account.ui.InputViewModel
import app.home.MmkvStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The start-up step that a form's view model launches when it is created, picked by [kind]:
 * 26 fills the login form and 27 the reset-password form with the phone number and country code
 * of the last sign-in (stored as "last_phone" and "last_cc"), the country code falling back to
 * this device's own. A field the user has already typed in is left alone. The continuation is the
 * caller's and is not kept.
 */
class SuspendBlock(
    private val owner: Any,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (phone, countryCode) = withContext(Dispatchers.IO) {
            val store = MmkvStore.getInstance()
            store.getString("last_phone") to store.getString("last_cc").ifEmpty { RegionResolver.dialCode }
        }
        when (kind) {
            26 -> {
                val form = owner as InputViewModel
                if (form.phone.isEmpty()) form.setPhone(phone)
                if (form.code.isEmpty()) form.code = countryCode
            }
            27 -> {
                val form = owner as EditFieldViewModel
                if (form.title.value.isEmpty()) form.setTitle(EditFieldViewModel.truncateInput(phone))
                if (form.subtitle.value.isEmpty()) form.subtitle.value = countryCode
            }
            else -> throw IllegalArgumentException("SuspendBlock kind $kind is not built by the app")
        }
    }
}
