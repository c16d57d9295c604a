package app.traffic2

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.account2.LoadStatus
import app.progress.StageFinishHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.velmevia.api.VelmeviaApi
import promotion.Promotion
import app.account.ApiException
import app.account.IntegralRepository
import app.account2.AccountViewModel
import app.device.telemetry.SimController
import com.welnorix.geniex.core.api.response.CdrCountItem
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse.Task
import com.welnorix.geniex.vsim.message.TrafficStatMessage
import kotlinx.coroutines.Job

class TrafficViewModel : AccountViewModel() {

    init {
        MutableLiveData<Any?>()
    }

    companion object {
        const val INITIAL_STATE = 0

        fun findTrafficTask(resp: TrafficConsumeResponse?): Task? {
            resp?.list?.filter {
                // Picks the first non-null task with taskType 15, or null when the response or
                // list is missing.
                it != null && it.taskType == 15
            }?.let {
                return it.getOrNull(0)
            }
            return null
        }

        suspend fun fetchTrafficStat(viewModel: TrafficViewModel) {
            val cb = TrafficStatCallback(viewModel)
            // Returns once the message is sent; the callback fills usages when the stat arrives.
            SimController.instance.sendMessage(TrafficStatMessage(), cb)
        }
    }

    /** This week's usage of the vSIM (RechargeTaskContinuation kind 8 loads it). */
    val cdrCount = mutableStateOf<CdrCountItem?>(null)

    /** The load status of this page's requests (AccountViewModel.loginState) as the page collects it. */
    val uiState: StateFlow<LoadStatus?> = loginState.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val usages = SnapshotStateList<AppUsage>()
    var trafficTotal : Long = INITIAL_STATE.toLong()

    /**
     * Whether trigger refresh
     */
    val loading = mutableStateOf(false)

    /**
     * Job that clears [consumeTotal] after a delay
     */
    var job: Job? = null

    val response = mutableStateOf<TrafficConsumeResponse?>(null)
    val stageInfoList = mutableStateOf<MutableList<Task.StageInfo>?>(null)

    /**
     * Points just earned, cleared after a short delay
     */
    @JvmField val consumeTotal = mutableStateOf<Long?>(null)

    /** The time the page's figures are from (NetStatsActivity sets it when the page loads), in epoch ms. */
    val currentDate = mutableStateOf(INITIAL_STATE.toLong())

    /** [currentDate] under the name the page shows it by ("updated at"). */
    val updateTime get() = currentDate

    /** The load status of this page's requests (AccountViewModel.loginState); the loading dialog follows it. */
    val statusLiveData: LiveData<LoadStatus> get() = loginState

    /** The shop promotion the page shows as a banner; null while none is loaded or after it was closed. */
    val promotion = mutableStateOf<Promotion?>(null)

    /**
     * Loads the page: [block] starts the page's requests in one scope, beside the promotion;
     * [force] shows the loading state meanwhile.
     */
    fun refresh(force: Boolean, block: suspend CoroutineScope.() -> Unit) = launchSignIn({
        coroutineScope {
            launch { loadPromotion() }
            block()
        }
    }, force)

    /** The first of the shop's promotions (position "shop_activity"); a failed request leaves none. */
    suspend fun loadPromotion() {
        val detail = try {
            VelmeviaApi.instanceOne.getActivityList(listOf("shop_activity"))
                ?.firstNotNullOfOrNull { config -> config?.activityList?.firstOrNull() }
        } catch (e: app.velmevia.api.ApiException) {
            null
        }
        promotion.value = detail?.let { Promotion(it, promotion) }
    }

    private val taskState = mutableStateOf<Any?>(null)

    suspend fun loadTrafficTasks(update: Boolean?) {
        // Expired-session and retryable errors propagate. Other API errors yield a null response,
        // which also clears the stage list.
        val resp = try { IntegralRepository.getTrafficConsumeTasks(update) } catch (ex: ApiException) {
            if (ex.isExpiredSession() || ex.isRetryable()) {
                throw ex
            } else {
                null
            }
        }
        response.value = resp

        val task = findTrafficTask(response.value)
        stageInfoList.value = task?.stageInfoList?.filterNotNull()?.toMutableList()
        val loading = loading.value
        // Toggled rather than set, so every completed load changes the value and observers can
        // react to each refresh.
        this.loading.value = !loading

    }

    /** A stage's claim button: a finished stage is claimed for the page's traffic task. */
    fun mayClaim(stage: Task.StageInfo) {
        StageFinishHandler(1, 0, TrafficViewModel::class.java, this, "mayClaim", "mayClaim(Lcom/welnorix/geniex/core/api/response/TrafficConsumeResponse\$Task\$StageInfo;)V")
            .invoke(stage)
    }
}
