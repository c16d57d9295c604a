/*
 * Submits each PagingData it receives to the wrapped adapter, with kind choosing the expected
 * adapter type: 0 needs a RedeemHandler, and any other kind needs a ListHandler. If the adapter is
 * not of that type, the data is dropped silently. invoke suspends because submitData suspends
 * until newer data replaces it or the collector is cancelled.
 */
package app.points

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

class RedeemCollectContinuation(
    private val flow: PagingDataAdapter<*, *>,
    private val kind: Int,
) : suspend (PagingData<Any>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: PagingData<Any>) {
        when (kind) {
            0 -> {
                val handler = flow
                if (handler is RedeemHandler) {
                    (handler as PagingDataAdapter<Any, *>).submitData(value)
                }
            }

            else -> {
                val handler = flow
                if (handler is ListHandler) {
                    (handler as PagingDataAdapter<Any, *>).submitData(value)
                }
            }
        }
    }
}
