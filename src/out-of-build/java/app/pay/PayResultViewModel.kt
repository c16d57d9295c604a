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
    var orderInfo: OrderInfo? = null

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

    /** The page's content (a PayResultState, Loading, a PayError or a ComposeBlock). */
    val resultEvents = MutableLiveData<Any?>()

    /** The pay result state as the query publishes it. */
    val trafficSummary = MutableLiveData<Any?>()

    /** Errors and the latest finished task, for the activity. */
    val errorEvents = MutableLiveData<Any?>()

    /** The banner text of the result. */
    val bannerData = MutableLiveData<Any?>()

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
