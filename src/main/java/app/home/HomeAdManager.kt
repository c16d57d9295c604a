/*
 * Decides which single home-screen dialog is pending and publishes it as Compose state. statusCode
 * holds one code at a time, and 0 means nothing is pending. runStartupChecks walks a fixed
 * priority chain of checks: maintenance, reward ad, claim list, banner ad, shortcut guide,
 * invitation, daily visit and no-connect reminder. Each later check runs only while the status is
 * 0, nothing is showing and activeCount is 0, so the first check that sets a code wins.
 * Once-per-day limits are kept as yyyyMMdd strings in MmkvStore or in ConfigEntry records. After a
 * dialog closes, clearStatus or dismiss frees the slot so a later run can pick the next dialog.
 */
package app.home

import android.content.Intent
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.account.AdvertiseRepository
import app.account.FreeDataConfigHolder
import app.account.RewardRepository
import app.assets.AssetTask
import app.device.telemetry.SimController
import app.velmevia.api.CouponApi
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import app.support.SupportNavigator
import app.support.UserSession
import app.support2.ToastUtils2
import app.traffic.ConfigEntry
import app.traffic.ConfigRepository
import app.traffic.ShortcutHelper
import app.util3.ShopHeaderHelper
import app.util3.StringFormat
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import com.welnorix.geniex.core.api.response.AdvertiseType
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object HomeAdManager {

    /**
     * Codes written into statusCode for the dialogs to read; 0, the initial value, means no dialog
     * is pending.
     */
    private const val REMIND_DATA = 402
    private const val REWARD_VOUCHER = 204
    private const val REMIND_NO_CONNECT = 218
    private const val REMIND_NO_CONNECT1 = 220
    private const val GOTTI_REWARD = 210
    private const val MCP_REWARD = 212
    private const val CHECK_CLAIM_LIST = 200
    private const val CLAIM_COUNTDOWN = 202
    private const val ENTER_GREAT_VISIT = 418
    private const val MALL_FRONT_PAGE = 208
    private const val ANDROID_12 = 408
    private const val ACTIVITY_INVITATION = 214
    private const val USE_VSIM_MAINTENANCE = 100
    private const val REMIND_SHORTCUT = 420

    /**
     * Writing this recomposes its Compose readers, and each setStatus overwrites whatever code was
     * pending before.
     */
    val statusCode: MutableState<Int> = mutableStateOf(0)
    /**
     * Any nonzero value stops runStartupChecks at its next gate; nothing in this object writes it.
     */
    val activeCount: MutableState<Int> = mutableStateOf(0)
    val visibleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * When true, checkMaintenance, runStartupChecks and remindNoData return at once; the other
     * checks do not test it.
     */
    var disabled = false

    /**
     * Cached "home_pop" record, loaded on first use: dataTime is the day, internal == 1 marks the
     * reward popup as offered, value is the advertise id, counter is the next item index and last
     * is the time of the last shown banner.
     */
    var popupRecord: ConfigEntry? = null
    var currentAdvertise: AdvertiseType? = null
    var currentItem: AdvertiseItem? = null
    var content = ""
    var isVsimUsing = false
    /**
     * Lets the maintenance notice appear even while the device has internet.
     */
    var forceShow = false
    var retryCount = 0

    var dateKey = ""

    // Dialog state as the connect dialogs read it (NoticeStateHolder).
    @get:JvmName("instanceRef")
    val instance: HomeAdManager get() = this

    /**
     * getInstance, instance and INSTANCE all return this same object, so callers get identical
     * state whichever accessor they use.
     */
    @JvmStatic
    fun getInstance(): HomeAdManager = this
    val INSTANCE: HomeAdManager get() = this
    val noticeState: Int get() = getStatus()
    val noticeContent: String get() = content
    val advertiseItem: AdvertiseItem? get() = currentItem
    val couponList: List<*>? get() = adList
    var noticeType = 0
    var needDisconnect = false
    var confirmType = 0
    var cancelable = true

    /**
     * Both this and dismiss reset the status to 0 and empty the content, freeing the slot for the
     * next check.
     */
    fun onDialogDismiss() {
        clearStatus()
    }

    fun dismiss() {
        clearStatus()
    }

    /** The pending home status (418: the great-visit broadcast). */
    fun hasBroadcast(): Int = getStatus()

    fun getStatus(): Int {
        return statusCode.value
    }

    fun getCount(): Int {
        return activeCount.value
    }

    fun isShowing(): Boolean {
        return visibleState.value
    }

    fun clearStatus() {
        setStatus(0)
        content = ""
    }

    fun setStatus(status: Int) {
        statusCode.value = status
    }

    fun reset() {
        dateKey = ""
        retryCount = 0
    }

    /**
     * Returns early if the maintenance code is already pending. Any exception from SimController
     * is swallowed and leaves the status unchanged.
     */
    fun checkMaintenance() {
        if (getStatus() == USE_VSIM_MAINTENANCE || disabled) return
        try {
            SimController.instance.maintenance?.apply {
                val time = System.currentTimeMillis()
                // The window is half-open: a time equal to endTime no longer counts as inside it.
                if (startTime <= time && time < endTime) {
                    if (!NetworkState.hasInternet || forceShow) {
                        isVsimUsing = NetworkState.isVsimStarting() ||
                            NetworkState.isVsimUsingNormal()
                        // The label is needed because inside apply a bare content resolves to the
                        // maintenance object's field, not to this manager's field.
                        this@HomeAdManager.content = this.content
                        setStatus(USE_VSIM_MAINTENANCE)
                    }
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    var adList: List<*>? = null

    /**
     * Runs only when online and logged in. A null result keeps the old adList; an empty list is
     * stored but sets no code. A non-empty list overwrites any pending status.
     */
    suspend fun loadFrontPage() {
        try {
            if (NetworkState.hasInternet.not() || UserSession.instance.loggedIn.not()) {
                return
            }
            val checkOnShelfType = CouponApi.checkAndAutoCollect("MALL_FRONT_PAGE") ?: return
            adList = checkOnShelfType
            if (adList.isNullOrEmpty().not()) setStatus(MALL_FRONT_PAGE)
        } catch (ignore: Throwable) {
        }
    }

    suspend fun runStartupChecks(isContinue: Boolean, isHomePage: Boolean) {
        if (disabled) return
        // The claimable count is zeroed as soon as it is consumed, so the voucher dialog fires
        // once per gift. The nonzero status then ends the chain at the gate below.
        if (RewardRepository.claimableCount > 0) { // 是否有获取到gift
            setStatus(REWARD_VOUCHER)
            RewardRepository.claimableCount = 0
        }
        if (isContinue) delay(500L)

        if (getStatus() == 0) checkMaintenance() // 检查VSIM
        if (getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        // The reward-ad path runs only off the home page. On the home page the banner ad further
        // down is skipped as well.
        if (!isHomePage && !ShopHeaderHelper.getInstance().isRewardFlowBlocked()) {
            loadAndShowAd(true)
        }
        if (getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        checkClaimList() // 是否有award
        if (isHomePage || getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        loadAndShowAd(false)
        if (getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        val sPrefs = MmkvStore.instance
        // The flag is cleared before the pinned-shortcut test, so the guide is considered at most
        // once even when a shortcut already exists. The !! throws here, outside any try, if the
        // system returns no ShortcutManager.
        if (sPrefs.store.getBoolean("guid_shortcuts", true)) { // 是否启动
            sPrefs.store.putBoolean("guid_shortcuts", false)
            if (!ShortcutHelper.hasPinnedShortcut(
                    ShopHeaderHelper.getInstance().getSystemService(
                        ShortcutManager::class.java
                    )!!
                )
            ) {
                setStatus(REMIND_SHORTCUT)
            }
        }
        if (getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        with(MmkvStore.instance) {
            // Offered only to logged-out users, once per calendar day; today's stamp is written in
            // the same step as the code.
            if (getString("reward_dialog") != DateFormat.format(
                    "yyyyMMdd",
                    System.currentTimeMillis()
                ).toString() && UserSession.instance.loggedIn.not()
            ) {
                setStatus(ACTIVITY_INVITATION)
                putString(
                    "reward_dialog",
                    DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
                )
            }
        }
        if (getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        checkDailyVisit()
        if (getStatus() != 0 || isShowing()) return
        if (getCount() != 0) return
        // The reminder needs no internet, no VSIM running or starting, slotIndex 1, the flag still
        // true and no no_connect_guide stamp for today. It picks 220 when the session id is empty
        // and 218 otherwise. This method never writes that stamp.
        if (!NetworkState.hasInternet &&
            !NetworkState.isVsimUsingNormal() &&
            !NetworkState.isVsimStarting() &&
            SimController.instance.slotIndex == 1
        ) {
            val sPrefs = MmkvStore.instance
            if (sPrefs.store.getBoolean(
                    "remind_no_connect", true
                ) && MmkvStore.instance.getString("no_connect_guide") != DateFormat.format(
                    "yyyyMMdd", System.currentTimeMillis()
                ).toString()
            ) {
                setStatus(if (TextUtils.isEmpty(UserSession.instance.sessionId)) REMIND_NO_CONNECT1 else REMIND_NO_CONNECT)
            }
        }

        // Reached only when every earlier gate passed; a reminder set just above does not prevent
        // it.
        withContext(Dispatchers.Main) {
            AssetTask.load()
        }
    }

    /**
     * "cnug" counts distinct visit days. At 3 or more, it shows the great-visit dialog if
     * "cltost".last is over three days old. Below 3, each new local day raises the counter, saves
     * it, and shows the dialog unless "cltost" was stamped today. Example: counter 1 with last
     * yesterday becomes counter 2 with last now, then status 418. "cltost" is never written here.
     */
    suspend fun checkDailyVisit() {
        if (NetworkState.isVsimUsingNormal() || NetworkState.isVsimStarting()) return
        val config1 = ConfigRepository.loadConfig("cnug")
        if (config1.counter >= 3) {
            with(ConfigRepository.loadConfig("cltost")) {
                // more than three days since the last recorded time
                if (System.currentTimeMillis() - last > 259200000L) {
                    setStatus(ENTER_GREAT_VISIT)
                }
            }
            return
        }
        val time = System.currentTimeMillis()
        // 同一天则不处理

        val today = Instant.ofEpochMilli(time)
        // Days are compared as local dates in the system zone, not as 24-hour spans, so 23:59 and
        // 00:01 the next morning count as different days.
        val last = Instant.ofEpochMilli(config1.last)
        val zoneId = ZoneId.systemDefault()
        val todayDate = today.atZone(zoneId).toLocalDate()
        val lastDate = last.atZone(zoneId).toLocalDate()
        if (todayDate == lastDate) {
            return
        }
        // 更新最后使用时间
        config1.counter = config1.counter + 1
        config1.last = time
        ConfigRepository.saveConfig(config1)
        with(ConfigRepository.loadConfig("cltost")) {
            val pastDate =
                Instant.ofEpochMilli(this.last).atZone(zoneId)
                    .toLocalDate()
            if (pastDate != todayDate) setStatus(ENTER_GREAT_VISIT)
        }
    }

    suspend fun checkClaimList() {
        // Offline with a running countdown shows the countdown dialog; no award fetch is
        // attempted.
        if (NetworkState.hasInternet.not() && RewardRepository.countdownDelay > 0L) {
            setStatus(CLAIM_COUNTDOWN)
            return
        }
        if (RewardRepository.awaitingRefresh) showRewardVoucher()
        else {
            RewardRepository.fetchAwardRecords()
            if (RewardRepository.awardRecords.isNullOrEmpty().not()) {
                setStatus(CHECK_CLAIM_LIST)
                EventTracker.trackPopShow("claim_list")
            }
        }
    }

    /**
     * With isReward true it only tries the rewarded-ad popup; with false it only tries the banner
     * ad. Every exception, including a failed cast of the response, is caught and logged.
     */
    suspend fun loadAndShowAd(isReward: Boolean) {
        try {
            if (null == popupRecord) {
                popupRecord = ConfigRepository.loadConfig("home_pop")
            }

            val today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
            // the reward popup is offered at most once a day
            if (isReward && (popupRecord?.dataTime != today || popupRecord?.internal != 1L)) {
                FreeDataConfigHolder.configState.value?.let { config ->
                    Logger2.debug("dialog", "showAds ${config.incentiveAdId}")
                    config.incentiveAdId?.also { adsid ->
                        if (StringFormat.remainingMinutes(config.interval, adsid) <= 0L) {
                            setStatus(GOTTI_REWARD)
                            EventTracker.trackPopShow("ad_watch_reward")
                            popupRecord?.apply {
                                dataTime = today
                                internal = 1L
                                counter = 0
                                ConfigRepository.saveConfig(this)
                            }
                            return
                        }
                    }
                }
            }
            // Reward mode never falls through to the banner, and offline the banner is not
            // fetched.
            if (isReward || NetworkState.hasInternet.not()) return

            val advertise = withContext(Dispatchers.IO) {
                AdvertiseRepository.loadAdvertise("home_pop", true)
            } as AdvertiseResponse?

            currentAdvertise =
                advertise?.run { list?.takeIf { it.isNotEmpty() }?.first()?.getFirstAdvertiseType() }
            currentAdvertise ?: return

            if (currentAdvertise?.list.isNullOrEmpty()) return
            // Keeps a reward popup chosen earlier from being replaced by a banner.
            if (getStatus() == GOTTI_REWARD) return

            // A new day or a different advertise id restarts the rotation at item 0.
            if (popupRecord?.dataTime != today || popupRecord?.value != currentAdvertise?.id.toString()) {
                popupRecord?.value = currentAdvertise?.id.toString()
                popupRecord?.dataTime = today
                popupRecord?.counter = 0
            }

            currentItem = currentAdvertise?.run {
                // getOrNull yields null once counter passes the end, so with three items counters
                // 0, 1 and 2 show. Counter 3 returns here without saving, which stops banners for
                // the rest of that day.
                list?.getOrNull(popupRecord?.counter ?: 0)
            }
            currentItem ?: return

            val app = ShopHeaderHelper.getInstance()
            val activity = app.currentActivity ?: return
            // The icon is fetched with Coil first, and the code is set only on a successful load.
            val imageLoader = Coil.imageLoader(activity)
            val request = ImageRequest.Builder(activity).data(currentItem?.iconUrl).build()
            val resource = imageLoader.execute(request)
            if (resource is SuccessResult) {
                setStatus(MCP_REWARD)
                with(currentItem) {
                    EventTracker.trackBannerShow(
                        this?.id ?: -1,
                        "home_pop",
                        this?.name ?: ""
                    )
                }
                popupRecord?.apply {
                    last = System.currentTimeMillis()
                }
            }
            // Advance to the next item for the next popup
            popupRecord?.apply {
                // The counter advances and is saved even when the image failed, so a failing item
                // is skipped next time.
                counter += 1
            }?.also { ConfigRepository.saveConfig(it) }
        } catch (e: Throwable) {
            Logger2.logError("get advertise", e)
        }
    }

    suspend fun showRewardVoucher() {
        if (RewardRepository.awardRecords.isNullOrEmpty()) return
        // If counting fails, the award state is cleared and the result is treated as zero have and
        // zero expire, so no branch below matches.
        val (have, expire) = runCatching { RewardRepository.countAwards(false) }.getOrElse {
            RewardRepository.awardRecords = null
            RewardRepository.hasActiveAward = false
            RewardRepository.awaitingRefresh = false
            Pair(0, 0)
        }
        when {
            expire != 0 && have != 0 -> runCatching {
                ToastUtils2.prepare()
                val text = try {
                    ToastUtils2.context.resources.getText(R.string.tip_voucher_reward)
                } catch (e: Resources.NotFoundException) {
                    // If the resource is missing, the text falls back to the id's decimal string.
                    R.string.tip_voucher_reward.toString()
                }
                ToastUtils2.show(text)
            }
            expire != 0 -> {
                val activityPath = if (UserSession.instance.loggedIn) "/gotti/redeem/code" else
                    "/account/login"
                val app = SupportNavigator.app
                // An unknown path throws here, outside runCatching, so the cleanup at the end of
                // this method does not run.
                val target = SupportNavigator.map[activityPath]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                runCatching {
                    val context = ShopHeaderHelper.getInstance().currentActivity
                    if (context == null) {
                        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK,
                        // because there is no current activity to host the screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
            have != 0 -> {
                setStatus(REWARD_VOUCHER)
            }
        }
        // Whatever branch ran, the award state is reset so the same records are not shown again.
        RewardRepository.awardRecords = null
        RewardRepository.hasActiveAward = false
        RewardRepository.awaitingRefresh = false
        ShopHeaderHelper.getInstance().genuEvaluated = true
    }

    fun remindNoData(isSuccess: Boolean) {
        if (disabled) return

        // A failure always sets its code and overwrites anything pending. ANDROID_12 is used where
        // ViewHolderBinder reports Android 12.
        if (isSuccess.not()) {
            val errorString =
                if (ViewHolderBinder.isAndroid12()) {
                    ANDROID_12
                } else {
                    REMIND_DATA
                }
            setStatus(errorString)
        } else {
            // Success shows the reminder only when the slot is free, and records today's date
            // under "remind_no_data".
            if (getStatus() == 0 && getCount() == 0) {
                with(MmkvStore.instance) {
                    putString("remind_no_data", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
                }
                setStatus(REMIND_DATA)
            }
        }
    }

}
