package base

import app.list.BaseViewModel
import app.list.LoadLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs [block] (a `suspend CoroutineScope.() -> Unit`) as a loading step of [owner]: with
 * [notifyStatus] the view model's status turns to loading first and to the end status after
 * (see LoadLambda). The continuation argument is the caller's and is not kept.
 */
class LoadingTask(
    private val owner: BaseViewModel,
    private val notifyStatus: Boolean,
    private val block: Any,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoadLambda(1, owner, notifyStatus, block)()
    }
}
