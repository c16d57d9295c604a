/*
 * Holds suspend steps that load or transform data and put the results into repositories, state
 * flows or view models. loadTotals and transformData work on a DataRepository: one reads data and
 * version into holders the caller supplies, the other runs a transform on a given context and
 * writes back only a changed result. The other methods fetch on Dispatchers.IO and assign the
 * result to a state holder.
 */
package app.data

import accumulate.MutableStateFlowWrapper
import balance.LoadBalanceCall
import com.welnorix.geniex.core.api.response.DetailData
import com.welnorix.geniex.core.api.response.Ladder
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.velmevia.api.response.Coupon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.list.BaseViewModel
import requests.RequestBlock
import app.ui.transaction.ExpenseSource
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class LoadDataCoroutine {
    suspend fun loadTotals(repository: DataRepository, data: Ref.ObjectRef<Any?>, version: Ref.IntRef) {
        try {
            data.element = repository.readData()
            // The version is taken only after the read succeeds.
            version.element = repository.versionCounter.getVersion()
        } catch (ignored: StoreException) {
            // reading failed: write the current value back and take the resulting version
            version.element = repository.writeData(data.element, true)
        }
    }
    suspend fun transformData(
        repository: DataRepository,
        context: CoroutineContext,
        transform: suspend (Any?) -> Any?
    ): Any? {
        val current = repository.readState(true)
        val newData = withContext(context, TransformBlock(transform, current, null))
        val value = current.value
        // The stored hash was taken when the state was read, so a different hash now means the
        // transform changed that object in place.
        if ((value?.hashCode() ?: 0) != current.hash) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
        // A result equal to the current value causes no write.
        if (current.value != newData) {
            repository.writeData(newData, true)
        }
        return newData
    }
    suspend fun loadLadder(
        store: MutableStateFlowWrapper,
        ladder: Ladder,
        amount: BigDecimal
    ) {
        withContext(
            Dispatchers.IO,
            androidx.room.s0_2(null, amount, 15)
        )
        val response: QueryAccumulateTaskResponse = withContext(
            Dispatchers.IO,
            RequestBlock(2, null, 18)
        )
        store.state.value = response
        store.ladder.value = ladder
    }
    suspend fun loadPayDetail(viewModel: BaseViewModel, orderId: Long?, code: String?, coupon: Coupon?) {
        // While a load is in progress the request is dropped, not queued.
        if (!viewModel.isLoading) {
            viewModel.refreshAmount(orderId, code, coupon)
        }
    }
    suspend fun loadExpense(source: ExpenseSource, id: String, type: String) {
        // The type string picks which request is made, and any value other than EXPENSE takes the
        // second branch.
        val data: DetailData = (if (type == "EXPENSE") withContext(
            Dispatchers.IO,
            LoadBalanceCall(null, id, 3)
        )
        else       withContext(Dispatchers.IO, LoadBalanceCall(null, id, 4)))
        source.state.value = data
    }
}
