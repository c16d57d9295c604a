/*
 * Fetches the payment result of an order and fills PayResultViewModel with it. A PENDING or
 * missing result is queried once more after one second; after that second query, a missing result
 * becomes an ApiException. Then the order info, the latest finished task and banner key, the
 * result content and state, and a refresh all run in parallel. Only when every one has finished
 * are the task, banner key and mapped result published to the view model on the main thread.
 * Failures either show the error view or leave the page.
 */
package app.pay

import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.api.response.PayResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayStatusPoller(
    private val orderId: String,
    private val merchantId: String?,
    private val tradeNo: String?,
    private val retryEnabled: Boolean?,
    private val viewModel: PayResultViewModel
) {
    suspend fun poll(scope: CoroutineScope) {
        try {
            var payResult: PayResult? = VelmeviaApi.queryPayResult(orderId, merchantId, tradeNo)
            // 支付中或没有结果时, 1 秒后再查询一次
            if (payResult?.payStatus == "PENDING" || payResult == null) {
                delay(1000L)
                // There are at most two queries: a result that is still PENDING after the retry is
                // shown as it is.
                payResult = VelmeviaApi.queryPayResult(orderId, merchantId, tradeNo)
            }
            if (payResult == null) throw ApiException(null, null)
            val state = PayResultMapper(retryEnabled)
            // coroutineScope waits for every child; if one child throws, the others are cancelled
            // and the exception reaches the catch blocks below.
            coroutineScope {
                val orderJob = launch {
                    loadOrderInfo(payResult, viewModel, orderId)
                }
                var task: TrafficConsumeResponse.Task? = null
                var bannerKey: String? = null
                // 并行加载结果页所需的数据, 全部完成后再刷新界面
                joinAll(
                    orderJob,
                    launch {
                        // task and bannerKey are written inside this child and read only after
                        // joinAll, so the main-thread block always sees them set.
                        task = viewModel.findLatestFinishedTask()
                        bannerKey = viewModel.resolveBannerKey(payResult!!)
                    },
                    launch {
                        loadPayResultContent(state)
                    },
                    launch {
                        updatePayResultState(state, viewModel, payResult)
                    },
                    launch {
                        refreshAfterPay(2)
                    }
                )
                // LiveData.value may only be set on the main thread, so all three values are set
                // here together.
                withContext(Dispatchers.Main) {
                    viewModel.taskData.value = task
                    viewModel.bannerRecord.value = bannerKey
                    viewModel.resultEvents.value = state.mapToResult(payResult!!)
                }
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            // For example, code 0 shows the error view, while code -1 leaves the page.
            if (e.code >= 0) {
                withContext(Dispatchers.Main) {
                    showErrorState(viewModel, e)
                }
            } else {
                withContext(Dispatchers.Main) {
                    exitPayResult(viewModel, e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                exitPayResult(viewModel, e)
            }
        }
    }
}
