package app.advertise

import app.account.AdvertiseRepository
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The advertisement-list request as the block that the loaders hand to withContext: the simo list
 * for [positionTags] (comma-separated), or null when the server answers with a failure code.
 * [completion] and [mask] are the compiled form's continuation and default-argument mask.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun AdvertiseRequest(
    completion: Continuation<*>?, remote: Boolean, positionTags: String, mask: Int
): suspend CoroutineScope.() -> AdvertiseResponse? = { AdvertiseRepository.loadAdvertise(positionTags, remote) }
