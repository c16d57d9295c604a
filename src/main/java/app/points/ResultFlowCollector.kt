/*
 * Forwards each emitted PagingData to the adapter only when the adapter is a FlowHandlerImpl;
 * otherwise the value is dropped.
 */
package app.points

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import kotlin.coroutines.Continuation

class ResultFlowCollector(
    private val handler: PagingDataAdapter<*, *>,
    completion: Continuation<*>?,
) : suspend (PagingData<Any>) -> Unit {

    override suspend fun invoke(value: PagingData<Any>) = collect(value)

    suspend fun collect(value: PagingData<Any>) {
        if (handler is FlowHandlerImpl) {
            handler.handle(value)
        }
    }
}
