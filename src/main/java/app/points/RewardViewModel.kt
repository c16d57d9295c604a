/*
 * Holds the state of the coins page: the point balance, sign-in, the task list, rewarded-ad
 * offers, coin-mall SKUs and the coins-for-balance exchange. Screens read all of it as LiveData or
 * as single-shot events. Loads go through launchLoad, which runs a PointListLoadCoroutine inside
 * AccountViewModel's launchSignIn; the companion's refresh and reloadData are the entry points.
 * Task clicks pass through onTaskClick, which either collects the reward in the background or
 * posts a navigation event chosen by the task's count. Balance changes reach pointBalanceLive
 * through updateCoinCount and progressAnimator, and several properties return the same LiveData
 * under other names.
 */
package app.points

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.res.Resources
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.account.TaskInfo
import app.account.IntegralRepository
import app.account.ApiClientFactory
import com.welnorix.geniex.core.api.request.RefreshMarketingTaskRequest
import ads.reward.RewardedVideoManager
import app.account2.AccountViewModel
import app.account2.LoadStatus
import app.home.MmkvStore
import app.list2.MessagePush
import api.ExchangeSkuCall
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult
import com.welnorix.geniex.core.api.response.PointExchangeItem
import editor.ime.ActionInvoker
import app.event.BooleanState
import app.points2.PointExchangeBundle
import app.points2.SkuDisplayHelper
import app.livedata.SingleLiveEvent
import app.prefs.PreferenceStore
import app.support2.ToastUtils2
import app.overlay.EventTracker
import util.Logger
import app.overlay.NetworkState
import app.util3.ActivityStack
import app.util3.StringFormat
import com.google.gson.Gson
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import com.welnorix.geniex.core.api.response.IntegralSignInRule
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointDetail
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardViewModel : AccountViewModel() {

    companion object {

        /**
         * Collects the reward of task on the IO dispatcher and then brings the balance and the
         * task's state up to date. When earned is positive and a balance is known, the balance is
         * set to surplus plus earned: a surplus of 120 and 30 earned gives 150. A marketing task
         * is then re-read from the server by its taskType, and its matching entry's fields are
         * copied over. Every other task refreshes itself locally. The task is then posted on
         * taskUpdates, and Unit is returned.
         */
        @JvmStatic
        suspend fun refreshTaskStatus(viewModel: RewardViewModel, task: TaskInfo, earned: Int): Any {
            val request = CollectIntegralRequest(task.getId().toLong(), null)
            withContext(Dispatchers.IO, androidx.room.s0_2<Any?>(request, null, 21))
            if (earned > 0) {
                // This is null before a point detail has loaded, and in that case the balance is
                // left unchanged.
                val surplus = viewModel.pointDetailLive.value?.item?.surplusIntegral
                if (surplus != null) {
                    viewModel.updateCoinCount(surplus.toInt() + earned)
                }
            }
            // Only a TrafficConsumeResponse.Task flagged MARKETING_TASK has server-side progress
            // to read again; everything else updates itself through refresh().
            if (task !is TrafficConsumeResponse.Task || task.taskFlag != "MARKETING_TASK") {
                task.refresh()
                viewModel.taskUpdates.value = task
                return Unit
            }
            // A missing taskType is requested as 0.
            val taskType = task.taskType ?: 0
            val res = withContext(Dispatchers.IO) {
                ApiClientFactory.service.refreshMarketingTaskStatus(false, RefreshMarketingTaskRequest(listOf(taskType)))?.data
            }
            // The match is by id; a null response or no match leaves the task's old fields in
            // place.
            val matchedItem = res?.list?.find { it.getId() == task.getId() }
            matchedItem?.let { src ->
                task.accumulateCount = src.accumulateCount
                task.availableReceiveCount = src.availableReceiveCount
                task.integralCount = src.integralCount
                task.receivedCount = src.receivedCount
                task.stageInfoList = src.stageInfoList
                task.taskFinishStatus = src.taskFinishStatus
                task.thresholdCount = src.thresholdCount
                task.consumption = src.consumption
                task.tips = src.tips
            }

            // For stage tasks the finish status is worked out from the stages. The shown integral
            // then comes from getFinishedIntegral when the status is 1, and from
            // getFirstUnfinishedIntegral otherwise.
            if (task.isStageTask()) {
                val stageStatus = task.getStageStatus()
                task.taskFinishStatus = stageStatus
                if (task.taskFinishStatus == 1) {
                    val value = task.getFinishedIntegral()
                    task.integralCount = value
                } else {
                    task.integralCount = task.getFirstUnfinishedIntegral()
                }
            }
            // Assigning value requires the main thread, so this function must be called from a
            // main-thread context.
            viewModel.taskUpdates.value = task
            return Unit
        }

        /**
         * Copies the repository's task list into a new ArrayList; a null result gives an empty
         * list.
         */
        @JvmStatic
        suspend fun fetchTaskList(viewModel: RewardViewModel): List<TaskInfo> {
            val list = ArrayList<TaskInfo>()
            @Suppress("UNCHECKED_CAST")
            val tasks: List<TrafficConsumeResponse.Task>? = IntegralRepository.getTaskList(true)
            tasks?.forEach { list.add(it) }
            return list
        }

        /**
         * Returns true and posts a Pair of scene and task on rewardAdEvents only when all of these
         * hold: the device is online, the monkey test tool is not running, and a type-18 task is
         * still open and has an adId. The ad is also offered only once
         * StringFormat.getRemaining(interval, adId) is zero or less. Scene 0 must also pass the
         * daily cap; other scenes skip it. In every other case it logs and returns false.
         */
        @JvmStatic
        fun showRewardAd(viewModel: RewardViewModel, scene: Int): Boolean {
            if (!NetworkState.isConnected) return false

            // First ad task (type 18) that is unfinished or has an unfinished stage
            val taskInfo = viewModel.taskList.value?.firstOrNull { item ->
                val task = item as TrafficConsumeResponse.Task
                // The cast above requires each entry of taskList to be a
                // TrafficConsumeResponse.Task, or it throws ClassCastException. A task qualifies
                // if its own status is 0, or if any non-null stage has status 0.
                task.taskType == 18 && (task.taskFinishStatus == 0 ||
                        task.stageInfoList?.any { it != null && it.taskFinishStatus == 0 } == true)
            } as TrafficConsumeResponse.Task?

            if (scene == 0) {
                // Stored value is the date (yyyyMMdd) followed by the count for that day
                val currentDate = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
                val savedStamp = PreferenceStore.getInstance().getString("reward_ad_point")
                var count = 0
                // The first 8 characters are compared with today and the rest parsed as the count.
                // A stamp of 8 characters or fewer, another day, or a non-numeric tail all give 0.
                if (savedStamp.length > 8) {
                    val datePart = savedStamp.substring(0, 8)
                    if (currentDate == datePart) {
                        count = savedStamp.substring(8).toIntOrNull() ?: 0
                    }
                }
                Logger.d("admob", "show ad guid in coin counter $count")
            }

            if (taskInfo != null && !ActivityManager.isUserAMonkey()) {
                val adIdValue = taskInfo.adId
                // A null adId, or time still remaining, skips the offer and falls through to
                // return false.
                if (adIdValue != null && StringFormat.getRemaining(taskInfo.interval, adIdValue) <= 0L) {
                    var limitReached = false
                    if (scene == 0) {
                        val currentDate = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
                        val savedStamp = PreferenceStore.getInstance().getString("reward_ad_point")
                        var count = 0
                        if (savedStamp.length > 8) {
                            val datePart = savedStamp.substring(0, 8)
                            if (currentDate == datePart) {
                                count = savedStamp.substring(8).toIntOrNull() ?: 0
                            }
                        }
                        // Scene 0 is capped at one per day: a stored count of 1 or more for today
                        // blocks it.
                        limitReached = count >= 1
                    }
                    if (!limitReached) {
                        Logger.d("admob", "show reward ad")
                        viewModel.rewardAdEvents.value = Pair(scene, taskInfo)
                        return true
                    }
                }
            }
            Logger.d("admob", "show no reward ad " + taskInfo?.id)
            return false
        }

        /** Reloads the coins page without forcing the coin mall's list past its cache. */
        @JvmStatic
        fun refresh(viewModel: RewardViewModel) {
            viewModel.launchLoad(true, PointListLoadCoroutine(viewModel, false))
        }

        @JvmStatic
        fun reloadData(viewModel: RewardViewModel) {
            // Unlike refresh, this passes a ReloadCoroutine with its flag set to true, so the coin
            // mall's list is loaded past its cache; launchTask is the same call as launchLoad.
            viewModel.launchTask(true, ReloadCoroutine(viewModel, true, null))
        }
    }

    val pointDetailLive = MutableLiveData<PointDetail>()
    /**
     * Stays null until the first balance arrives; updateCoinCount treats null as a change.
     */
    val pointBalanceLive = MutableLiveData<Int?>(null)
    /**
     * Created with no values, so it has nothing to animate until values are set before a start.
     * Each frame writes the animated Int into pointBalanceLive over 1000 ms.
     */
    val progressAnimator: ValueAnimator = ValueAnimator.ofInt().apply {
        duration = 1000L
        addUpdateListener { pointBalanceLive.value = it.animatedValue as Int }
    }
    val loadingState = MutableLiveData<Any>()
    val signInResult = MutableLiveData<Any>()
    val clickEvents = SingleLiveEvent<Any>()
    /**
     * Carries the Pair of scene and task built by showRewardAd.
     */
    val rewardAdEvents = SingleLiveEvent<Any>()
    val exchangeStatus = MutableLiveData<Any>()
    val taskList = MutableLiveData<List<TaskInfo>>()
    val showDialog = MutableLiveData<Any?>(null)
    val errorMessage = MutableLiveData<Any>()
    val coinCount = MutableLiveData<Any>()
    val pointsLive = MutableLiveData<Any>()
    val taskUpdates = MutableLiveData<TaskInfo>()
    val refreshState = MutableLiveData<Any>()
    val signInStatus = MutableLiveData<Any>()
    /**
     * Carries the deep link that onTaskClick picks; counts without a link post an empty string.
     */
    val urlEvents = SingleLiveEvent<String>()
    /**
     * Carries the config parsed from the JSON of a count-7 task.
     */
    val upgradeEvents = MutableLiveData<TrafficConsumeResponse.UpgradeConfig>()
    val taskClickEvents = SingleLiveEvent<TaskInfo>()
    val adHelper = RewardedVideoManager(false)
    val exchangeDetailLive = MutableLiveData<Any?>(null)
    /**
     * Collects coin-mall items whose limited exchange window is still open, and tracks the largest
     * remaining exchange seconds in pointsCost.
     */
    val skuRuleCache = PointExchangeBundle()
    val navigationEvents = MutableLiveData<Any>()

    var exchangeDetail: PointExchangeDetail? = null
    var pendingJob: Job? = null
    var signInRule: IntegralSignInRule? = null
    var isLoading = false
    var isRefreshing = false

    /**
     * Status 1 collects the reward through TaskClickAction in the background when online and shows
     * a no-internet toast when offline; skipCollect suppresses both. Status 0 records a go_ event
     * named after the task, then acts by getCount(): 7 posts the upgrade config, 18 posts the task
     * for the ad, 3 shows a dialog, 23 launches on the top activity, and the rest post a link. Any
     * other status does nothing.
     */
    fun onTaskClick(task: TaskInfo, skipCollect: Boolean, autoRefresh: Boolean, showAnimation: Boolean) {
        if (task.getStatus() == 1) {
            if (!skipCollect) {
                if (NetworkState.isConnected) {
                    launchBackgroundTask(TaskClickAction(this, task, showAnimation, autoRefresh, null), true)
                    return
                }
                // Any failure while showing the toast is swallowed, so the click itself never
                // throws from here.
                try {
                    ToastUtils2.ensureInitialized()
                    val notInternet: CharSequence = try {
                        ToastUtils2.context.resources.getText(R.string.no_internet_message)
                    } catch (e: Resources.NotFoundException) {
                        R.string.no_internet_message.toString()
                    }
                    ToastUtils2.show(notInternet)
                } catch (e: Throwable) {
                }
            }
        } else if (task.getStatus() == 0) {
            EventTracker.track("go_" + task.getName())
            // Count 7 needs a TrafficConsumeResponse.Task with parseable config JSON; a null or
            // malformed config leaves the click without effect.
            if (task.getCount() == 7 && task is TrafficConsumeResponse.Task) {
                var upgradeConfig: TrafficConsumeResponse.UpgradeConfig? = null
                try {
                    if (task.config != null) {
                        upgradeConfig = Gson().fromJson(task.config, TrafficConsumeResponse.UpgradeConfig::class.java)
                    }
                } catch (e: Exception) {
                }
                if (upgradeConfig != null) {
                    upgradeEvents.value = upgradeConfig
                    return
                }
            } else if (task.getCount() == 18) {
                // Under the monkey test tool the ad task is not opened.
                if (!ActivityManager.isUserAMonkey()) {
                    taskClickEvents.value = task
                    return
                }
            } else if (task.getCount() == 3) {
                showDialog.value = BooleanState(true)
            } else if (task.getCount() == 23) {
                ActivityStack.getInstance()
                val activity = ActivityStack.getInstance().getTopActivity()
                // Only an AppCompatActivity on top has a lifecycleScope to launch in; otherwise
                // nothing happens.
                val compatActivity = activity as? AppCompatActivity
                if (compatActivity != null) {
                    compatActivity.lifecycleScope.launch(block = androidx.room.s0_2(compatActivity, null, 26))
                }
            } else {
                // Counts 4 and 17 share a link, as do 5, 8, 9, 13 and 14, and also 10 and 15.
                val url = when (task.getCount()) {
                    1 -> "demoapp://app/register"
                    2 -> "demoapp://app/nin"
                    4, 17 -> "demoapp://app/settings"
                    5, 8, 9, 13, 14 -> "demoapp://app/mall"
                    10, 15 -> "demoapp://app/connect"
                    else -> ""
                }
                urlEvents.value = url
            }
        }
    }

    /**
     * Switches to the main thread only when no balance is shown yet or count differs from it, so
     * an equal count causes no update.
     */
    suspend fun updateCoinCount(count: Int) {
        val currentCount = this.pointBalanceLive.value
        if (currentCount == null || currentCount != count) {
            withContext(Dispatchers.Main, BalanceUpdateTask(this, count, null, 13))
        }
    }

    /**
     * Keeps items that have a limit and an exchange end time that has not passed, and adds them to
     * skuRuleCache. It also raises pointsCost to the largest remaining exchange seconds seen, so
     * 300 and then 120 leave 300. Items without an integralSkuRule are skipped, each entry must be
     * an IntegralSkuDetail.Item, and the cache is not cleared here, so repeated calls keep
     * appending.
     */
    fun collectSkuRules(list: List<*>) {
        list.forEach { entry ->
            val item = entry as IntegralSkuDetail.Item
            val helper = SkuDisplayHelper()
            helper.item = item
            if (!helper.hasLimit()) return@forEach
            if (!helper.hasExchangeEndTime()) return@forEach
            val exchangeExpired = helper.isExchangeExpired()
            if (exchangeExpired) return@forEach
            val bundle = this.skuRuleCache
            item.integralSkuRule?.let { rule ->
                synchronized(bundle.items) { bundle.items.add(item) }
                if (bundle.pointsCost < rule.getRemainingExchangeSeconds()) {
                    bundle.pointsCost = rule.getRemainingExchangeSeconds()
                }
            }
        }
    }

    /** The load state of the page's requests, under the name the coins tab observes it by. */
    val initialState: LiveData<LoadStatus> get() = loginState

    /** The sign-in days of the popup (shown once a day), posted on [loadingState]. */
    val signInListLive: MutableLiveData<Any> get() = loadingState

    /** Set when a sign-in was made; a later load error of an expired session reloads the page once. */
    var login = false

    // The same state under the names the other screens read it by.
    val progress: MutableLiveData<Int?> get() = pointBalanceLive
    val animator: ValueAnimator get() = progressAnimator
    val refreshEvents: MutableLiveData<Any> get() = refreshState
    /**
     * The setter is named setRefreshingState on the JVM, and Java callers use that name.
     */
    @set:JvmName("setRefreshingState")
    var refreshing: Boolean
        get() = isRefreshing
        set(value) {
            isRefreshing = value
        }

    /** The exchange record id of the last coins-for-balance exchange (the result screen opens it). */
    val exchangeResult: MutableLiveData<Any?> get() = exchangeDetailLive

    /** The rewarded-ad manager of the coins tasks. */
    val taskSource: RewardedVideoManager get() = adHelper
    val taskView: RewardedVideoManager get() = adHelper

    /** The coins-for-balance exchange needs an active wallet (set by the page load). */
    val exchangeEnabled: Boolean get() = isLoading

    /** Exchanges coins for the balance item [item] of the coin mall's activity, then reloads the page. */
    suspend fun exchange(item: PointExchangeItem) {
        // Returns without posting anything when no exchange detail is loaded or the item has no
        // skuId.
        val detailId = exchangeDetail?.id ?: return
        val skuId = item.skuId ?: return
        // A null result posts null on exchangeDetailLive; the page is reloaded either way.
        val result = withContext(Dispatchers.IO, ExchangeSkuCall(null, detailId, skuId, 1)) as ExchangeIntegralSkuResult?
        exchangeDetailLive.postValue(result?.exchangeRecordId)
        withContext(Dispatchers.Main) { refresh(this@RewardViewModel) }
    }

    /** Loads the whole coins page (balance, sign-in, tasks, banners and the coin mall). */
    fun launchLoad(showLoading: Boolean, loader: PointListLoadCoroutine) {
        // Running the loader inside coroutineScope makes launchSignIn's block wait for every child
        // the loader starts, and a failure in one child cancels the others.
        launchSignIn({ coroutineScope { loader.run(this) } }, showLoading)
    }

    /**
     * reload and launchTask are the same call as launchLoad under other names.
     */
    fun reload(showLoading: Boolean, loader: PointListLoadCoroutine) = launchLoad(showLoading, loader)

    fun launchTask(showLoading: Boolean, loader: PointListLoadCoroutine) = launchLoad(showLoading, loader)

    fun launchBackgroundTask(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)

    /** Publishes the tasks of the float layout ([signInResult]) and the task dialog's list ([taskList]). */
    fun updateTaskList(tasks: List<Any>, taskListData: List<TaskInfo>?) {
        signInResult.value = tasks
        // A null list is posted as empty, so observers of taskList get no null from this call.
        taskList.value = taskListData ?: emptyList()
    }

    /** Offers the rewarded-ad task of [scene] once the page has loaded (scene 0 at most once a day). */
    fun loadAd(scene: Int) {
        showRewardAd(this, scene)
    }

    /** One second of the exchange countdowns has passed. */
    fun onCountdownTick(remaining: Long) {
        // Passes remaining unchanged to an ActionInvoker bound to this view model.
        ActionInvoker(20, this).invoke(remaining)
    }

    /** Hides the coin mall's notice row for the rest of the day. */
    fun closeMsg(item: MessagePush) {
        MmkvStore.getInstance().putString(
            "close_message_point",
            DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        )
        // Filtering is by reference (!==); if coinCount does not hold a List, nothing changes.
        val list = (coinCount.value as? List<*>)?.filter { it !== item }
        if (list != null) {
            coinCount.value = list
        }
    }
}

/** The coins tab's view model under the name its coins-for-balance exchange is written against. */
typealias PointExchangeViewModel = RewardViewModel
