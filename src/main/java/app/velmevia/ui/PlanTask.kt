package app.velmevia.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.DirectAsset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The app plans page's summary (DetailLambda kind 1 runs it whenever the page's list changes),
 * picked by [kind]. 0: the number of app plans in the list ([listState]) and the label beside it
 * ("App bundles") go into the two texts the summary shows. The continuation argument is the
 * caller's and is not kept.
 */
class PlanTask(
    private val context: Any?,
    private val listState: Any?,
    private val numberState: Any?,
    private val labelState: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val plans = (listState as State<List<*>?>).value
                (numberState as MutableState<Any?>).value = (plans?.count { it is DirectAsset } ?: 0).toString()
                (labelState as MutableState<Any?>).value = (context as Context).getString(R.string.subscription_title)
            }
            else -> throw IllegalArgumentException("PlanTask kind $kind is not built by the app")
        }
    }
}
