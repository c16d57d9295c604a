package app.background

import app.internal.DataPrefetcher
import kotlinx.coroutines.CoroutineScope

/**
 * Puts a saved contact cookie ([ConfigFetcher]) into its input of the fill-information sheet, on
 * the main thread: case 0 the name, 1 the phone number, 2 the address, any other the WhatsApp
 * account. The continuation argument is the caller's and is not kept.
 */
class PrefetchAction(
    private val owner: DataPrefetcher,
    private val value: String,
    completion: Any?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val input = when (caseId) {
            0 -> owner.etName
            1 -> owner.etPhoneNumber
            2 -> owner.etAddress
            else -> owner.etWhatsapp
        }
        input.setText(value)
    }
}
