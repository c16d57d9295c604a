/*
 * Builds the coins page in one pass. It refreshes the balance when logged in, then fetches the
 * sign-in rule, task list, mall banner, SKU list and exchange detail in parallel. From these it
 * assembles the sign-in rows, the pending tasks and a mixed item list, and hands them to the view
 * model's live data. It resets and refills the view model's skuRuleCache, and replaces pendingJob
 * with a one-second countdown when the exchange detail carries a positive countdown. It ends by
 * choosing between showing the sign-in list and loading an ad, and leaves adHelper.skipNextLoad
 * false on every normal return.
 */
package app.points

import androidx.lifecycle.h
import android.text.format.DateFormat
import androidx.lifecycle.viewModelScope
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.IntegralMall
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import app.util3.ShopHeaderHelper
import app.account.AccountBalance
import app.account.IntegralRepository
import app.support.UserSession
import app.home.MmkvStore
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.list2.BonusSignInItem
import app.list2.MessagePushItem
import app.list2.PointExchangeMoreItem
import app.list2.RecommendSku
import app.points2.DailySignIn
import app.points2.IntegralSignInTask
import app.home4.End
import app.home4.NoNet
import app.home4.Title as PointListTitle
import app.home4.RedeemGiftsNoData
import app.home4.TaskTitle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * forceRefresh only affects the SKU list fetch; the other four requests ignore it.
 */
class PointListLoadCoroutine(
    private val pointViewModel: RewardViewModel,
    private val forceRefresh: Boolean,
) {

    /** The form the coins tab builds it in (a coroutine block with its completion). */
    constructor(pointViewModel: RewardViewModel, forceRefresh: Boolean, completion: Continuation<*>?) :
        this(pointViewModel, forceRefresh)

    /**
     * The five fetches run as async jobs in cs, so a failure in any of them is thrown at its await
     * and stops the rest of the build.
     */
    suspend fun run(cs: CoroutineScope) {
        if (UserSession.isLoggedIn) {
            // Balance failures are ignored. isLoading becomes true only when an account came back
            // with a status other than -1.
            try {
                val accountInfo: BalanceAccountInfo? = AccountBalance.refreshBalance(true)
                pointViewModel.isLoading = accountInfo != null && accountInfo.status != -1
            } catch (t: Throwable) {
            }
        }
        val ruleTask = cs.async { IntegralRepository.refreshPointSignInRule() }
        val taskListDataTask = cs.async { IntegralRepository.loadPointTaskList() }
        val bannerTask = cs.async { IntegralRepository.refreshPointMallBanner() }
        val skuListTask = cs.async { IntegralRepository.refreshPointMallSkuList(forceRefresh) }
        val skuDetailTask = cs.async { IntegralRepository.refreshPointMallSkuDetail() }
        // All five requests are already in flight here, so the order of the awaits only decides
        // when each result is read.
        pointViewModel.signInRule = ruleTask.await()
        val taskListData = taskListDataTask.await()
        val detail: PointExchangeDetail? = skuDetailTask.await()
        // The full day list goes to errorMessage. The per-day list with the bonus entry is the
        // result only while today is unsigned (currentSignStatus 0); otherwise the result is null.
        val pointDetailList: MutableList<Any?>? = pointViewModel.signInRule?.let { signInRule ->
            val pointDetailList = mutableListOf<Any?>()
            val pointDetailSingleList = if (signInRule.currentSignStatus == 0) {
                mutableListOf<Any?>()
            } else {
                null
            }
            // With checkIndays 3, indexes 0 to 2 get isSignIn and index 3 gets isLastSignIn. Day
            // labels are 1-based, so index 0 is labelled with the prefix and 1.
            var currentDayNum = signInRule.checkIndays - 1
            val dayPrefix = ShopHeaderHelper.getInstance().getString(R.string.point_sigin_day)
            signInRule.actualIntegral?.let { actualIntegral ->
                actualIntegral.forEachIndexed { index, point ->
                    val pointDetail = DailySignIn(
                        day = "$dayPrefix${index + 1}",
                        integralCount = point,
                        isSignIn = index <= currentDayNum,
                        isLastSignIn = index == signInRule.checkIndays,
                    )
                    pointDetailList.add(pointDetail)
                    if (pointDetailSingleList != null) {
                        // the last day of the cycle is shown as the bonus day
                        pointDetailSingleList.add(
                            if (index == actualIntegral.size - 1) {
                                BonusSignInItem(pointDetail)
                            } else {
                                pointDetail
                            }
                        )
                    }
                }
                // This is reached only when actualIntegral is non-null; a null actualIntegral
                // leaves errorMessage untouched.
                pointViewModel.errorMessage.h(pointDetailList)
            }
            // If actualIntegral is null while today is unsigned, the result is an empty list, not
            // null.
            pointDetailSingleList
        }
        // The pending tasks are today's sign-in task, added only when unsigned, plus the loaded
        // tasks whose status is 0 or 1.
        val tasksNeedDo = mutableListOf<Any>()
        pointViewModel.signInRule?.let { signInRule ->
            if (signInRule.currentSignStatus == 0) {
                tasksNeedDo.add(
                    IntegralSignInTask(
                        signInRule.briefName ?: "",
                        signInRule.todayIntegral
                    )
                )
            }
        }
        taskListData?.let { taskList ->
            taskList.forEach {
                if (it.status == 0 || it.status == 1) {
                    tasksNeedDo.add(it)
                }
            }
        }
        // Tasks sort by descending status: for o1 with status 0 and o2 with status 1 the
        // comparator returns 1, putting o2 first. The sort is stable, so equal entries keep their
        // insertion order.
        Collections.sort(tasksNeedDo) { o1, o2 ->
            val s1 = (o1 as? TrafficConsumeResponse.Task)?.status
            val s2 = (o2 as? TrafficConsumeResponse.Task)?.status
            s2?.compareTo(s1 ?: 0) ?: -1
        }
        // The task list and point detail are published on the main thread before the banner and
        // SKU list results are awaited, so they don't wait on those two requests.
        withContext(Dispatchers.Main) {
            pointViewModel.updateTaskList(tasksNeedDo, taskListData)
            // the page's coin count and expiry notice (tv_my_coins) come from the refreshed coin account
            PointDetailLoader(pointViewModel).load()
        }
        val bannerAdvertisePair = bannerTask.await() ?: Pair(null, null)
        val bannerAdvertiseList = bannerAdvertisePair.first
        val pushAdvertise: AdvertiseItem? = bannerAdvertisePair.second
        val marketDetail: IntegralMall? = skuListTask.await()

        // Any running countdown is cancelled before the cache is reset. A new one starts below
        // only if the new detail has a positive countdown.
        pointViewModel.pendingJob?.let { oldPendingJob ->
            if (oldPendingJob.isActive) {
                pointViewModel.pendingJob?.cancel(null)
            }
        }
        // pointsCost restarts at 0, so the max below simply takes the detail's countdown.
        pointViewModel.skuRuleCache.pointsCost = 0L
        synchronized(pointViewModel.skuRuleCache.items) {
            pointViewModel.skuRuleCache.items.clear()
        }
        pointViewModel.skuRuleCache.detail = null
        val pointBalanceList = mutableListOf<Any>()
        val pointCollectList = mutableListOf<Any>()
        var pointListTitle: String? = null
        // RECOMMEND sections feed the recommended cards, and all other sections feed the main
        // list. The first non-null classifyName among those other sections becomes the list title.
        marketDetail?.item?.firstClassifyList?.let { firstClassifyList ->
            firstClassifyList.forEach {
                if (it.tag == "RECOMMEND") {
                    pointCollectList.addAll(it.subList ?: emptyList())
                } else {
                    if (pointListTitle == null) {
                        pointListTitle = it.classifyName
                    }
                    pointBalanceList.addAll(it.subList ?: emptyList())
                }
            }
        }
        val itemList = mutableListOf<Any>()
        // Banners are published and tracked only when there are exactly 2 or 3 of them.
        if (bannerAdvertiseList?.size == 2 || bannerAdvertiseList?.size == 3) {
            pointViewModel.navigationEvents.h(bannerAdvertiseList)
            bannerAdvertiseList?.forEach {
                EventTracker.trackBannerShow(it.id, "integral_mall_ads", it.name)
            }
        }
        // The exchange block shows only when it has SKUs and exceedActivityCountLimit is exactly
        // false, so a null flag hides it.
        if (detail != null
            && !detail.skuList.isNullOrEmpty()
            && detail.exceedActivityCountLimit == false
        ) {
            detail.skuList?.forEach {
                it.unit = detail.currencySymbol
            }
            pointViewModel.exchangeDetail = detail
            detail.countdownTime?.let { countDown ->
                if (countDown > 0) {
                    pointViewModel.skuRuleCache.detail = detail
                    // For example, a countdown of 90 sets pointsCost to 90, which starts a job
                    // that ticks from 90 down to 0.
                    pointViewModel.skuRuleCache.pointsCost = max(pointViewModel.skuRuleCache.pointsCost, countDown)
                }
            }
            // With more than 3 SKUs, a "more" entry is appended into detail.skuList itself, so
            // that list then holds a non-SKU item.
            if ((detail.skuList?.size ?: 0) > 3) {
                detail.skuList?.add(PointExchangeMoreItem())
            }
            itemList.add(detail)
        }
        if (pointCollectList.size > 0) {
            // Only the first two recommended items are used. The third argument tells each card
            // whether two are shown.
            val subList = pointCollectList.subList(0, min(2, pointCollectList.size))
            pointViewModel.collectSkuRules(subList)
            subList.forEachIndexed { index, s ->
                itemList.add(RecommendSku(s as IntegralSkuDetail.Item, index, subList.size >= 2))
            }
        }
        // The notice stays hidden for the rest of the day once close_message_point holds today's
        // yyyyMMdd string.
        if (DateFormat.format(
                "yyyyMMdd",
                System.currentTimeMillis()
            ).toString() != MmkvStore.getInstance().getString("close_message_point")
            && pushAdvertise != null
        ) {
            itemList.add(MessagePushItem(pushAdvertise))
            EventTracker.trackBannerShow(pushAdvertise.id, "integral_mall_notice", pushAdvertise.name)
        }
        // Up to three tasks are listed under TaskTitle. They come from the unfiltered
        // taskListData, not from the status-filtered tasksNeedDo.
        if ((taskListData?.size ?: 0) > 0) {
            itemList.add(TaskTitle())
            taskListData?.subList(0, min(3, taskListData.size))?.forEach {
                itemList.add(it)
            }
        }
        // The section title appears only when online, and its second argument is true when there
        // are no tasks.
        if (NetworkState.hasInternet) {
            if (pointListTitle == null) {
                pointListTitle = ShopHeaderHelper.getInstance()
                    .getString(R.string.use_your_coins)
            }
            itemList.add(PointListTitle(pointListTitle!!, (taskListData?.size ?: 0) == 0))
        }
        pointViewModel.collectSkuRules(pointBalanceList)
        itemList.addAll(pointBalanceList)
        // A non-empty list ends with End(). An empty one shows RedeemGiftsNoData when online and
        // NoNet when offline.
        if (pointBalanceList.size > 0) {
            itemList.add(End())
        } else {
            if (NetworkState.hasInternet) {
                itemList.add(RedeemGiftsNoData())
            } else {
                itemList.add(NoNet())
            }
        }
        if (pointViewModel.skuRuleCache.pointsCost > 0) {
            pendingJobSetup(pointViewModel.skuRuleCache.pointsCost)
        }
        pointViewModel.coinCount.h(itemList)
        // When sign-in rows exist and signin_point plus userId does not hold today's date, the
        // sign-in list is published and no ad loads. Otherwise loadAd(0) runs unless skipNextLoad
        // was already set.
        if (UserSession.isLoggedIn) {
            pointDetailList?.let {
                val userId = UserSession.userId
                val todaySigned = DateFormat.format(
                    "yyyyMMdd",
                    System.currentTimeMillis()
                ).toString() == MmkvStore.getInstance().getString("signin_point$userId")
                if (!todaySigned) {
                    pointViewModel.signInListLive.h(pointDetailList)
                    pointViewModel.adHelper.skipNextLoad = false
                    return
                }
            }
            if (!pointViewModel.adHelper.skipNextLoad) {
                pointViewModel.loadAd(0)
            }
        }
        pointViewModel.adHelper.skipNextLoad = false
    }

    /**
     * Emits countdown, countdown minus 1, down to 0, with a one-second delay after each, so a
     * countdown of 3 gives 4 ticks over about 4 seconds. The job is launched in viewModelScope, so
     * it is cancelled when that scope ends.
     */
    private fun pendingJobSetup(countdown: Long) {
        val onTick: (Long) -> Unit = { pointViewModel.onCountdownTick(it) }
        val onFinish: () -> Unit = {}
        // counts down in the background and hands every tick to the main thread
        pointViewModel.pendingJob = flow {
            for (remaining in countdown downTo 0) {
                emit(remaining)
                delay(1000L)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(pointViewModel.viewModelScope)
    }

}

/** The page load under the names the coins tab starts it by. */
typealias Loader = PointListLoadCoroutine

/**
 * Another name for the same loader class; building through either alias gives the same kind of
 * instance.
 */
typealias ReloadCoroutine = PointListLoadCoroutine
