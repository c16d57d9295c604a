package request

import app.balance4.UnfreezeState
import app.balance4.unfreeze
import kotlin.coroutines.Continuation

/**
 * A request block launched through AccountViewModel.launch; [kind] picks the request. The one the
 * program builds is 17: unfreeze the balance account of the UnfreezeState [viewModel] with the
 * password [argument]. [completion] is the continuation slot of the merged lambda this stands for.
 */
class RequestBlock(
    private val argument: Any?,
    private val viewModel: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            17 -> (viewModel as UnfreezeState).unfreeze(argument as String)
            else -> throw IllegalArgumentException("no request of kind $kind")
        }
    }
}
