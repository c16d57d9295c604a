/*
 * Holds the home screen's state and turns incoming intents into deep links, notification
 * dispatches or vSIM commands. It keeps several pieces of state: ad slots, the activity list and
 * the source the app was opened from. loadAds fetches one config entry and one batched advertise
 * response off the main thread. It then sorts each ad position into its own Compose state or
 * LiveData, tracking a show only when the shown ad changes. loadMallPop picks its ad from the
 * mallPopAd that loadAds sets, using a per-day counter kept in a saved config entry. handleIntent
 * tries the data URI first, then push extras, then one payload key, falling back to handleCommand,
 * and returns a tab index for the caller.
 */
package app.home

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.welnorix.geniex.core.api.response.NewActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AdvertiseRepository
import app.account.ApiException
import app.account.RewardRepository
import app.account2.AccountViewModel
import app.dispatch2.CouponListLiveData
import app.notify.NotifyEventFactory
import app.notify.NotifyDispatcher
import app.overlay.DialogGuard
import app.overlay.EventTracker
import app.overlay.Logger2
import app.support.UserSession
import app.overlay.NetworkState
import app.traffic.ConfigEntry
import app.traffic.ConfigRepository
import app.upgrade4.UpgradeState
import app.upgrade.UpgradeViewModel
import app.util3.DeepLinkRouter
import com.welnorix.geniex.App
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import com.welnorix.geniex.core.api.response.AdvertiseType
import com.welnorix.geniex.core.notify.NotifyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : AccountViewModel() {

    /**
     * When true, handleIntent ignores the extras of later intents but still opens a data URI;
     * nothing in this class sets it.
     */
    var handled = false
    /**
     * Fired with set(0) by gift pushes, the startvsim and stopvsim commands, and live or
     * NOTIFICATION bundles.
     */
    val vsimEvent = CouponListLiveData()
    val dismissEvent = CouponListLiveData()
    var lastPage = ""
    var lastCommand = ""
    /**
     * Set only while empty, so the first source wins: an app deep link's "f" parameter, the
     * intent's "from" extra, or the notify bundle's "from".
     */
    var fromSource = ""
    /** The voucher value a shop deep link came with (its "discount"), shown in the voucher tip. */
    var couponValue: String? = null
    /**
     * Left unchanged on days whose date matches the stored "close_message" value, so a closed top
     * message stays as it was until the next day.
     */
    val topMsgAd = mutableStateOf<AdvertiseItem?>(null)
    val homeBarAd = mutableStateOf<AdvertiseItem?>(null)
    val dataPlanAd = mutableStateOf<AdvertiseItem?>(null)
    val appBundleAd = mutableStateOf<AdvertiseItem?>(null)
    val freeH5Ad = mutableStateOf<AdvertiseItem?>(null)
    /**
     * Both tab ads are replaced only when the icon URL changes, and only once their hour limit has
     * passed.
     */
    val balanceTabAd = MutableLiveData<AdvertiseItem?>()
    val homeTabAd = MutableLiveData<AdvertiseItem?>()
    /**
     * Holds the "home_ads" config entry; a null load clears it.
     */
    val mallState = mutableStateOf<ConfigEntry?>(null)
    /**
     * Loaded once and then kept in memory: value holds the popup's id as text, dataTime the day
     * and counter the index of the next ad to show.
     */
    var mallPopState: ConfigEntry? = null
    /**
     * Once non-null, loadMallPop returns at once, so another popup is posted only after something
     * clears it.
     */
    val mallPopEvent = MutableLiveData<AdvertiseItem?>()
    var mallPopAd: AdvertiseType? = null

    /** The latest activities the home tab lists at its end, loaded by loadMoreActivityData. */
    val activityData = mutableStateListOf<NewActivity>()

    /** Whether a load of the activities runs. */
    var isLoadingMoreActivity by mutableStateOf(false)

    /** Whether the activities are still to be loaded: the server sends them in one list. */
    var hasActivityMoreData by mutableStateOf(true)

    /** Loads the activities (the signed-in user's, or the public count-down ones) once. */
    fun loadMoreActivityData() {
        // A running load or a finished one returns at once; after a failure hasActivityMoreData
        // stays true, so a later call retries.
        if (isLoadingMoreActivity || !hasActivityMoreData) return
        isLoadingMoreActivity = true
        viewModelScope.launch {
            try {
                // The login state is read when the coroutine runs, not when the call is made.
                val response = if (UserSession.instance.loggedIn) {
                    RewardRepository.fetchActivityTimer()
                } else {
                    RewardRepository.fetchActivityCountdown()
                }
                // A null response or list leaves the list empty but still marks the load finished.
                activityData.clear()
                response?.activityList?.let { activityData.addAll(it) }
                hasActivityMoreData = false
            } catch (e: Throwable) {
                Logger2.logThrowable("home", "activities", e)
            } finally {
                // Runs on failure and cancellation too, so the guard never stays stuck.
                isLoadingMoreActivity = false
            }
        }
    }

    /**
     * Loads the home ads from the start screen (MainActivity, for a signed-in session on the vSIM's
     * slot); [tags] are the ad positions asked for, empty for the home's own, [remote] skips the
     * cache.
     */
    fun loadData(tags: String, remote: Boolean) {
        // remote becomes force: a remote load always refetches, while a cached one fetches only
        // while no top message is set. The mall popup is never shown from here.
        launchTask({ loadBanners(remote, false) }, false)
    }

    /** The top message ad the home tab tracks on each resume. */
    val adList get() = topMsgAd

    /** Reloads the home ads when forced or when none is loaded yet. */
    suspend fun loadBanners(force: Boolean, showMallPop: Boolean) {
        // topMsgAd is also null when today's message was closed or the server sent none, so
        // non-forced calls refetch in those cases.
        if (force || topMsgAd.value == null) {
            loadAds(showMallPop)
        }
    }

    /** The home's reload off the vSIM (the start-up checks, startupChecks): the home ads, loaded anew. */
    suspend fun reload() {
        loadBanners(true, false)
    }

    /** Loads the home ads, the top message among them, without the mall popup. */
    suspend fun loadTopMessage() {
        loadAds(false)
    }

    /**
     * top_msg, home_bar, mall_tab_3912 and balance_tab keep the first matching entry, while
     * data_plan, app_bundle and free_h5 overwrite, so the last one wins. An ApiException ends the
     * load quietly and leaves the remaining slots as they were; other exceptions reach the caller.
     */
    suspend fun loadAds(showMallPop: Boolean) {
        var top: AdvertiseItem? = null
        var bar: AdvertiseItem? = null
        var balAd: AdvertiseItem? = null
        var hTab: AdvertiseItem? = null
        try {
            var t: Any? = withContext(Dispatchers.IO) { ConfigRepository.loadConfig("home_ads") }
            mallState.value = t as ConfigEntry?
            t = withContext(Dispatchers.IO) {
                // A single request covers all eight positions that the when below sorts.
                AdvertiseRepository.loadAdvertise(
                    "top_msg,home_bar,mall_tab_3912,balance_tab,mall_tab_pop,data_plan,app_bundle,free_h5",
                    true
                )
            }
            val response = t as AdvertiseResponse?
            if (response != null) {
                for (ad2 in response.list.orEmpty()) {
                    when (ad2.positionTag) {
                        "top_msg" -> if (top == null) {
                            top = ad2.firstAdvertiseType?.list?.getOrNull(0)
                        }

                        "home_bar" -> if (bar == null) {
                            bar = ad2.firstAdvertiseType?.list?.getOrNull(0)
                            // A home_bar ad with the same id is neither re-set nor re-tracked; a
                            // missing ad clears an old one without tracking.
                            if (bar?.id != homeBarAd.value?.id) {
                                homeBarAd.value = bar
                                bar?.let { EventTracker.trackBannerShow(it.id, ad2.positionTag, it.name) }
                            }
                        }

                        "data_plan" -> {
                            // Unlike home_bar, data_plan, app_bundle and free_h5 are tracked on
                            // every load, even when the ad is unchanged.
                            val ad3 = ad2.firstAdvertiseType?.list?.getOrNull(0)
                            ad3?.let { EventTracker.trackBannerShow(it.id, ad2.positionTag, ad3.name) }
                            dataPlanAd.value = ad3
                        }

                        "app_bundle" -> {
                            val ad4 = ad2.firstAdvertiseType?.list?.getOrNull(0)
                            ad4?.let { EventTracker.trackBannerShow(it.id, ad2.positionTag, ad4.name) }
                            appBundleAd.value = ad4
                        }

                        "free_h5" -> {
                            val ad5 = ad2.firstAdvertiseType?.list?.getOrNull(0)
                            ad5?.let { EventTracker.trackBannerShow(it.id, ad2.positionTag, ad5.name) }
                            freeH5Ad.value = ad5
                        }

                        "mall_tab_3912" -> if (hTab == null) {
                            hTab = ad2.firstAdvertiseType?.list?.getOrNull(0)
                        }

                        "balance_tab" -> if (balAd == null) {
                            balAd = ad2.firstAdvertiseType?.list?.getOrNull(0)
                        }

                        "mall_tab_pop" -> {
                            // Set before loadMallPop runs, so the popup draws from this response.
                            mallPopAd = ad2.firstAdvertiseType
                            if (showMallPop) {
                                loadMallPop()
                            }
                        }
                    }
                }
            }
            // An eight-digit day string in yyyyMMdd form, compared as text with the stored close
            // date.
            val today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
            if (today != MmkvStore.instance.getString("close_message")) {
                if (top?.id != topMsgAd.value?.id) {
                    topMsgAd.value = top
                    top?.let { EventTracker.trackBannerShow(it.id, "top_msg", it.name) }
                }
            }
            val tabLimit = hTab?.frequencyLimit
            // Elapsed whole hours since the tab ad was closed. For example, with a frequencyLimit
            // of 24, a close 30 hours ago passes (30 >= 24), but a close 10 hours ago does not. A
            // null limit always passes, and a missing key reads as 0, which counts as long ago.
            if (tabLimit == null || (System.currentTimeMillis() - MmkvStore.instance.getLong("close_tab_ads", 0L)) / 3600000 >= tabLimit) {
                hTab?.let {
                    if (it.iconUrl != homeTabAd.value?.iconUrl) {
                        homeTabAd.value = hTab
                    }
                }
            }
            val balLimit = balAd?.frequencyLimit
            // The same hour rule in the opposite sense: returning here skips only the balance
            // update, since it is the last step.
            if (balLimit != null && (System.currentTimeMillis() - MmkvStore.instance.getLong("close_balance_tab_ads", 0L)) / 3600000 < balLimit) {
                return
            }
            balAd?.let {
                if (it.iconUrl != balanceTabAd.value?.iconUrl) {
                    balanceTabAd.value = balAd
                }
            }
        } catch (ignored: ApiException) {
        }
    }

    suspend fun loadMallPop() {
        try {
            // The guards run in this order, so the config entry is loaded even when there is no
            // popup ad.
            if (mallPopEvent.value != null) {
                return
            }
            if (!NetworkState.hasInternet) {
                return
            }
            if (mallPopState == null) {
                mallPopState = withContext(Dispatchers.IO) { ConfigRepository.loadConfig("mall_tab_pop") }
            }
            if (mallPopAd == null) {
                return
            }
            if (mallPopAd?.list.isNullOrEmpty()) {
                return
            }
            val today = DateFormat.format(
                "yyyyMMdd",
                System.currentTimeMillis()
            ).toString()
            val isToday = mallPopState?.dataTime == today
            // A new day or a different popup id restarts the counter at 0.
            if (!isToday || mallPopState?.value != mallPopAd?.id.toString()) {
                mallPopState?.value = mallPopAd?.id.toString()
                mallPopState?.dataTime = today
                mallPopState?.counter = 0
            }
            // The counter indexes the ad list: with three ads, the same day's calls show indexes
            // 0, 1 and 2, and a fourth finds none and returns.
            val ad = mallPopAd?.let { ad2 ->
                ad2.list?.getOrNull(mallPopState?.counter ?: 0)
            }
            if (ad == null) {
                return
            }
            EventTracker.trackBannerShow(ad.id, "mall_tab_pop", ad.name ?: "")
            mallPopState?.last = System.currentTimeMillis()
            // The count and time are saved before the event is posted, so they persist even if
            // observers never act.
            mallPopState?.counter = mallPopState?.counter?.plus(1) ?: 0
            mallPopState?.let { ConfigRepository.saveConfig(it) }
            mallPopEvent.value = ad
        } catch (e: Throwable) {
            // Any failure, the save included, is logged, and mallPopEvent stays unset.
            Logger2.logError("get advertise", e)
        }
    }

    fun openDeepLink(activity: MainActivity, url: String?) {
        if (url != null) {
            // Only app-scheme links add to fromSource; a parse error is swallowed so that the link
            // still opens.
            if (url.startsWith("geniex://app", false)) {
                try {
                    val parse = Uri.parse(url)
                    if (TextUtils.isEmpty(fromSource)) {
                        fromSource = parse.getQueryParameter("f") ?: ""
                    }
                } catch (ignored: Throwable) {
                }
            }
            // Every non-null URL goes to the router with "" and -1; a null URL opens nothing.
            DeepLinkRouter.openGenieXLink(activity, url, "", -1)
        }
        App.getInstance()
    }

    /**
     * Returns 2 when a dispatched event's data contains "back=mall", 3 for "back=coin" (mall
     * checked first), and 0 otherwise, including every early return.
     */
    fun handleIntent(
        activity: MainActivity,
        upgradeViewModel: UpgradeViewModel,
        intent: Intent,
    ): Int {
        var extras: Bundle?
        var triggerTabId: Int = 0

        // Read before the data check, so deep-link intents still record their source.
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = intent.getStringExtra("from") ?: ""
        }
        // A data URI wins outright: extras are ignored and handled is not checked.
        if (intent.data != null) {
            openDeepLink(activity, intent.dataString)
            return 0
        }

        extras = intent.extras
        if (handled || extras == null) {
            App.getInstance()
            return 0
        }

        // A nested "notify" bundle replaces the extras for every later read.
        val notifyBundle = extras.getBundle("notify")
        if (notifyBundle != null) {
            extras = notifyBundle
        }
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = extras.getString("from") ?: ""
        }

        var event: NotifyEvent? = null

        // The push block runs in addition to the payload branch chosen below.
        if (extras.containsKey("push")) {
            val taskId = extras.getLong("task_id", -1L)
            val groupId = extras.getInt("group_id", -1)
            val taskType = extras.getString("task_type")
            val pushType = extras.getString("push_type")
            val giftType = extras.getString("gift_type")
            val pushExtra = extras.getString("push_extra")

            EventTracker.trackSubsPushClick(taskId, groupId, taskType, pushType, giftType, true, pushExtra)
            // Only these three gift types store the task id and push extra in RewardRepository and
            // fire vsimEvent.
            if (giftType != null && (giftType == "1" || giftType == "2" || giftType == "3")) {
                RewardRepository.countdownDelay = taskId
                RewardRepository.pendingCode = pushExtra
                App.getInstance()
                vsimEvent.set(0)
            }
        }

        // The branches are exclusive and the first key found wins. A non-numeric groupId or userId
        // makes toInt throw out of handleIntent.
        if (extras.containsKey("data")) {
            event = NotifyEvent(
                extras.getString("appid") ?: "",
                extras.getString("msgId") ?: "",
                extras.getString("google.message_id") ?: "",
                extras.getString("data") ?: "",
                extras.getString("desc") ?: "",
                extras.getString("groupId")?.toInt() ?: 0,
                extras.getString("groupType") ?: "",
                extras.getString("operates") ?: "",
                extras.getString("title") ?: "",
                extras.getString("type") ?: "",
                "from_other",
                extras.getString("userId")?.toInt() ?: 0
            )
        } else if (extras.containsKey("notifyContent")) {
            val json = extras.getString("notifyContent")
            if (json != null) {
                event = NotifyEventFactory.parseNotifyEvent(json)
                // Both the from label and toType are set only after parsing; a null parse result
                // skips them.
                event?.from = "from_other"
                event?.toType = 1
            }
        } else if (extras.containsKey("msgContent")) {
            val msgContent = extras.getString("msgContent")
            if (msgContent != null) {
                event = NotifyEventFactory.createNotifyEvent("from_banner", msgContent)
            }
        } else if (extras.containsKey("app")) {
            openDeepLink(activity, extras.getString("app"))
        } else {
            // Reached only when none of the four payload keys is present.
            handleCommand(extras, upgradeViewModel)
        }

        App.getInstance()

        if (event != null) {
            val eventData = event.data
            if (!eventData.isNullOrEmpty()) {
                if (eventData.contains("back=mall", false)) {
                    triggerTabId = 2
                } else if (eventData.contains("back=coin", false)) {
                    triggerTabId = 3
                }
            }
            // The dispatch runs after this method has already returned the tab index.
            viewModelScope.launch {
                NotifyDispatcher.dispatch(event, activity)
            }
        }

        return triggerTabId
    }

    fun handleCommand(bundle: Bundle, upgradeViewModel: UpgradeViewModel) {
        // Overwritten on every call, falling back to "" and 0 when the keys are missing.
        HomeAdManager.dateKey = bundle.getString("notice", "")
        HomeAdManager.retryCount = bundle.getInt("noticeMode", 0)
        val command = bundle.getString("command")
        val from = bundle.getString("from")
        if (bundle.containsKey("page")) {
            // The page opens asynchronously and does not stop the command checks below.
            viewModelScope.launch {
                PushCommandHandler.openPage(this@HomeViewModel, bundle, command)
            }
        }
        if (bundle.containsKey("download")) {
            val pkg = bundle.getString("download")
            // Only a download of this app's own package marks the upgrade as downloading.
            if (pkg == App.getInstance().getPackageName()) {
                UpgradeState.isDownLoading = true
            }
        }
        if (command == "startvsim") {
            // startvsim fires the event even when the vSIM is already running or starting; plain
            // start does not fire it.
            vsimEvent.set(0)
            if (NetworkState.isVsimUsingNormal() || NetworkState.isVsimStarting()) {
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                PushCommandHandler.startVsim(this@HomeViewModel, from, bundle)
            }
            return
        }
        // stopvsim applies no state check before stopping.
        if (command == "stopvsim") {
            vsimEvent.set(0)
            viewModelScope.launch(Dispatchers.IO) {
                PushCommandHandler.stopVsim(this@HomeViewModel, from)
            }
            return
        }
        if (command == "start") {
            if (NetworkState.isVsimUsingNormal() || NetworkState.isVsimStarting()) {
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                PushCommandHandler.start(this@HomeViewModel, bundle)
            }
            return
        }
        if (command == "replacevsim") {
            launchSignIn({ PushCommandHandler.replaceVsim() }, true)
            return
        }
        // Reached only when the command is none of the four above. The error is ignored, so
        // vsimEvent still fires if dismissing the guarded dialog fails.
        if (bundle.getString("type") == "live" || bundle.getString("from") == "NOTIFICATION") {
            try {
                (DialogGuard.dialogRef?.get() as? Dialog)?.dismiss()
            } catch (ignored: Throwable) {
            }
            App.getInstance()
            vsimEvent.set(0)
        }
    }
}
