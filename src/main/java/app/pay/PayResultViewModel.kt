package app.pay

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.list.BaseViewModel
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.velmevia.api.response.OrderInfo
import com.welnorix.velmevia.api.response.PayResult
import event.LiveEvent
import app.account.IntegralRepository
import app.util3.ShopHeaderHelper
import app.list.Status
import app.velmevia.api.RewardEntry
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Intent
import app.list.LoadLambda
import app.support.SupportNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * 支付结果展示页
 */
open class PayResultViewModel : BaseViewModel() {

    val errorEvent = LiveEvent()

    val exitEvent = LiveEvent()

    val availableQuotaInfo = mutableStateOf(QuotaInfoState)


    fun resolveBannerKey(payResult: PayResult): String? {
        val headerHelper = ShopHeaderHelper.getInstance()
        // There is no banner while the header is hidden. The explicit statuses are checked before
        // isOverdueOrClosed, so they take precedence.
        if (!headerHelper.isHeaderHidden()) {
            if (payResult.payStatus == "SUCCESS") return "pay_result_banner"
            if (payResult.payStatus == "PENDING") return "pay_result_banner_pending"
            if (payResult.payStatus == "FAIL") return "pay_result_banner_failed"
            if (payResult.isOverdueOrClosed()) return "pay_result_banner_closed"
            return null
        }
        return null
    }

    /**
     * 订单信息
     */
    val orderInfo = MutableLiveData<OrderInfo?>()

    val taskData = MutableLiveData<TrafficConsumeResponse.Task>()

    /**
     * 查找最近完成的指定类型任务
     */
    suspend fun findLatestFinishedTask(): TrafficConsumeResponse.Task? {
        val tasks = IntegralRepository.getTaskList(2, false)
        // 取符合类型且完成时间最晚的任务, 再在第一个列表里找到同一任务
        val latest = IntegralRepository.getTaskList(3, false)
            ?.filter {
                it.isFinished() && it.taskType in setOf(14, 9, 5, 13, 8)
            }
            ?.maxByOrNull { it.finishTime ?: 0L }
        // Returns null when either list is null or no task in the first list has the chosen id.
        return tasks?.firstOrNull { it.id == latest?.id }
    }

    val bannerRecord = MutableLiveData<String?>()

    /**
     * The page's content, for the screen: [Loading] while the result is queried, then a
     * PayResultState, the error view of a failed query (a [ComposeBlock]) or a [PayError] when the
     * page is left.
     */
    val resultEvents = MutableLiveData<LoadMallPopContinuation>(Loading)

    /** The latest finished task under the name the page watches: set once all loads are done. */
    val trafficSummary: MutableLiveData<TrafficConsumeResponse.Task> get() = taskData

    /** The error text to show ([errorEvent]). */
    val errorEvents: LiveEvent get() = errorEvent

    /** The message of leaving the page ([exitEvent]), which the page shows. */
    val bannerData get() = exitEvent

    /**
     * Runs [block] as a load of this view model: the status turns to loading first (unless
     * [notifyStatus] is false, the end status is not sent either) and [block]'s failures go to the
     * caller's exception handler.
     */
    suspend fun request(notifyStatus: Boolean, block: suspend CoroutineScope.() -> Unit) =
        LoadLambda(1, this, notifyStatus, block)()

    /** The same, flag last (as the page's buttons call it); launched in viewModelScope. */
    fun request(block: suspend () -> Any?, notifyStatus: Boolean): Job = launchRequest(block, notifyStatus)

    /**
     * Queries how the payment of [orderNo] stands and fills the page (PayStatusPoller); with
     * [balanceCancel] a pending balance payment offers to pay again.
     */
    suspend fun queryPayResult(orderNo: String, payStyle: String?, transId: String?, balanceCancel: Boolean) =
        coroutineScope { PayStatusPoller(orderNo, payStyle, transId, balanceCancel, this@PayResultViewModel).poll(this) }

    /**
     * "Pay now" of an order whose balance payment was left pending: the balance sheet opens again
     * for the payment's trade number [transId] (nothing opens without one).
     */
    fun payOrder(orderNo: String, payStyle: String?, transId: String?) {
        if (transId.isNullOrEmpty()) return
        val target = SupportNavigator.map["/balance/pay"] ?: throw IllegalArgumentException("path not found")
        val intent = Intent(SupportNavigator.app, target)
            .putExtra("transactionNo", transId)
            .putExtra("type", 0)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        SupportNavigator.app.startActivity(intent)
    }

    /** The reward entry of the success page's reward task (none until one is loaded). */
    val rewardEntryFlow = MutableStateFlow<RewardEntry?>(null)

    /** [status] as a flow, for the screens' progress bar. */
    val statusFlow = MutableStateFlow<Status?>(null)

    private val statusForwarder = androidx.lifecycle.Observer<Status> { statusFlow.value = it }

    init {
        status.observeForever(statusForwarder)
    }

    override fun onCleared() {
        status.removeObserver(statusForwarder)
        super.onCleared()
    }
}

/** Whether the status is a load under way. */
val Status.isLoading: Boolean get() = loading
