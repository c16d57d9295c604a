/*
 * Runs one of thirty numbered background steps, chosen by the kind passed at construction. Steps 0
 * to 7 fetch server data through ApiClientFactory.serviceApi, and all eight follow one shape. A
 * null response or a non-success response becomes an ApiException, every failure is logged through
 * Logger2 under the http tag, and the exception is thrown on to whoever invoked the task. The
 * other steps switch device state through SimSettings and SimController.vsimClient, schedule the
 * flow-limit check, start ads, or read and write small named configs in ConfigRepository. An
 * instance keeps only its kind, so it runs the same step every time it is invoked, and an unknown
 * kind throws IllegalArgumentException.
 */
package app.account

import android.app.ActivityManager
import android.util.Log
import android.webkit.WebSettings
import api.ApiRequestCoroutine
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.device.telemetry.TimeoutScheduler
import app.home.FlowLimitChecker
import app.home.HomeAdManager
import app.home.MmkvStore
import app.overlay.Logger2
import app.overlay.NetworkState
import app.push.DataLimitManager
import app.traffic.ConfigRepository
import app.traffic.RewardHelper
import app.traffic.ShortcutHelper
import app.util3.ShopHeaderHelper
import ads.reward.AdPreloader
import ads.reward.InitListener
import com.google.android.gms.ads.MobileAds
import com.welnorix.geniex.core.api.request.FrequencyRequest
import com.welnorix.geniex.core.api.request.PullRequest
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.core.api.request.TrafficConsumeRequest
import com.welnorix.geniex.core.api.request.WebRequest
import com.welnorix.geniex.vsim.message.PropertyMessage
import com.welnorix.geniex.vsim.message.TrafficStatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Implements a suspend function type, so an instance can be passed wherever a suspend block taking
 * a CoroutineScope is expected, such as launch; no step uses the scope argument.
 */
internal class SyncTask() : suspend (CoroutineScope) -> Unit {

    /** The step of [kind], as the screens launch it: SyncTask(arity, continuation, kind). */
    private var kind: Int = -1

    /**
     * Only kind is kept, while arity and completion are accepted and discarded; the no-argument
     * constructor leaves kind at -1, which invoke rejects.
     */
    constructor(arity: Int, completion: Continuation<*>?, kind: Int) : this() {
        this.kind = kind
    }

    /**
     * Runs the step picked by the kind it was built with; the kind numbers follow the order of the
     * steps below (0 getAppSystemConfig ... 29 saveCssfState). Results are not handed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> getAppSystemConfig()
            1 -> getInterfaceFrequency()
            2 -> getPushConfig()
            3 -> getSceneTriggerConfig()
            4 -> getIntegralMallList()
            5 -> getTrafficConsumeTask()
            6 -> integralDay()
            7 -> integralSign()
            8 -> disableMobileData()
            9 -> disableMobileDataOnce()
            10 -> delayAndClearAdStatus()
            11 -> refreshOnIo()
            12 -> checkFlowLimit()
            13 -> markGuideIntroduced()
            14 -> initMobileAds()
            15 -> checkAdClaims()
            16 -> delayOneSecond()
            17 -> setForceImportantOnce()
            18 -> refreshOnIoAgain()
            19 -> sendDefaultMessage()
            20 -> setForceImportant()
            21 -> queryServerMaintenance()
            22 -> refreshSyncState()
            23 -> reportCsdState()
            24 -> reportCssfState()
            25 -> reportCcsgState()
            26 -> syncLimitState()
            27 -> reportCsosfState()
            28 -> reportCsrsfState()
            29 -> saveCssfState()
            else -> throw IllegalArgumentException("SyncTask kind $kind")
        }
    }

    internal suspend fun getAppSystemConfig(): Any? {
        try {
            val request = Request(true)
            // The query map is built from Request(true).toParams() and sent as is.
            val session = ApiClientFactory.serviceApi
                .getAppSystemConfig(request.toParams())
            // A null body is turned into a failure below rather than returned, so a normal return
            // always means the response reported success.
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "getAppSystemConfig", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "getAppSystemConfig", th)
            // Any other failure is rewrapped with th as its cause.
            throw ApiException(null, th)
        }
    }

    internal suspend fun getInterfaceFrequency(): Any? {
        try {
            // Same pattern as getAppSystemConfig, except that a FrequencyRequest object is passed
            // directly instead of a params map.
            val result = ApiClientFactory.serviceApi.getInterfaceFrequency(FrequencyRequest())
            return if (result != null) {
                if (result.isSuccess()) {
                    result.data
                } else {
                    throw ApiException(result.code, result.msg, null)
                }
            } else {
                throw ApiException("no result response", null)
            }
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "getInterfaceFrequency", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "getInterfaceFrequency", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun getPushConfig(): Any? {
        try {
            val request = PullRequest()
            // getPushConfig and getSceneTriggerConfig both send the params of a fresh PullRequest,
            // but to different endpoints; otherwise they match getAppSystemConfig.
            val session = ApiClientFactory.serviceApi
                .getSilverPushConfig(request.toParams() as Map<String, String>)
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "getPushConfig", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "getPushConfig", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun getSceneTriggerConfig(): Any? {
        try {
            val request = PullRequest()
            val session = ApiClientFactory.serviceApi
                .listSceneTriggerConfigs(request.toParams() as Map<String, String>)
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "getSceneTriggerConfig", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "getSceneTriggerConfig", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun getIntegralMallList(): Any? {
        try {
            val session = ApiClientFactory.serviceApi
                .getIntegralMallList(true, WebRequest())
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "getIntegralMallList", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "getIntegralMallList", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun getTrafficConsumeTask(): Any? {
        try {
            val session = ApiClientFactory.serviceApi
                .refreshMarketingTaskStatus(TrafficConsumeRequest())
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "getTrafficConsumeTask", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "getTrafficConsumeTask", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun integralDay(): Any? {
        try {
            // Kinds 6 and 7 both send a fresh WebRequest: integralDay calls getIntegralSignInRule
            // and integralSign calls signIn.
            val session = ApiClientFactory.serviceApi
                .getIntegralSignInRule(WebRequest())
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "integralDay", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "integralDay", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun integralSign(): Any? {
        try {
            val session = ApiClientFactory.serviceApi
                .signIn(WebRequest())
            if (session != null) {
                return if (session.isSuccess()) {
                    session.data
                } else {
                    throw ApiException(session.code, session.msg, null)
                }
            }
            throw ApiException("no result response", null)
        } catch (apiException: ApiException) {
            Logger2.logThrowable("http", "integralSign", apiException)
            throw apiException
        } catch (th: Throwable) {
            Logger2.logThrowable("http", "integralSign", th)
            throw ApiException(null, th)
        }
    }

    internal suspend fun disableMobileData(): kotlin.Unit? {
        // Kinds 8 and 9 run the same call: both turn mobile data off through SimSettings and
        // return Unit, so either kind has the same effect.
        SimSettings.setDataEnabled(false)
        return kotlin.Unit
    }

    internal suspend fun disableMobileDataOnce(): kotlin.Unit? {
        SimSettings.setDataEnabled(false)
        return kotlin.Unit
    }

    internal suspend fun delayAndClearAdStatus(): kotlin.Unit? {
        // Waits 3000 ms, three seconds, before clearing the HomeAdManager status; the wait
        // suspends only this coroutine.
        delay(3000)
        HomeAdManager.clearStatus()
        return kotlin.Unit
    }

    internal suspend fun refreshOnIo() {
        // Runs ApiRequestCoroutine(2, null, 12) on the IO dispatcher and suspends until it
        // finishes; unlike refreshOnIoAgain, any failure here propagates to the caller of invoke.
        withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 12))
    }

    internal suspend fun checkFlowLimit() {
        try {
            val lte = NetworkState.isVsimUsingNormal()
            // When the virtual SIM is not in normal use, checked is cleared and nothing else runs,
            // so the next pass made while it is in use counts as a first check.
            if (!lte) {
                FlowLimitChecker.checked = false
                return
            }
            Logger2.logTagged("limit", "check flow for limit ${FlowLimitChecker.checked}")
            // assetType is reloaded from AppConfig on each pass and kept on FlowLimitChecker for
            // the check that may run later.
            FlowLimitChecker.assetType = AppConfig.getAssetType()
            when {
                FlowLimitChecker.assetType == "universal" || FlowLimitChecker.assetType == "both" -> {
                    // For universal or both the check is deferred: FlowLimitChecker.check runs
                    // after 180000 ms, which is three minutes.
                    TimeoutScheduler.schedule(180000L, FlowLimitChecker::check)
                }

                else -> {
                    // Every other asset type, unknown values included, asks the SIM client for
                    // fresh traffic stats, and only none on a first pass also resets the limit for
                    // a new day. Example: after checked was cleared, a none pass resets and then
                    // sends, while the next pass, with checked true, only sends.
                    if (FlowLimitChecker.assetType == "none" && !FlowLimitChecker.checked) {
                        DataLimitManager.resetLimitIfNewDay()
                    }
                    SimController.vsimClient.sendMessage(TrafficStatMessage(), null)
                }
            }
            // Reached on every branch that did not throw, so the reset above happens once until
            // the SIM leaves normal use again; a throw before this line leaves checked as it was.
            FlowLimitChecker.checked = true
        } catch (th: Throwable) {
            Log.e("geniex", "asset exception", th)
            // retry the check after three minutes
            TimeoutScheduler.schedule(180000L, FlowLimitChecker::check)
        }
    }

    internal suspend fun markGuideIntroduced(): MmkvStore? {
        // Waits 150 ms, then stores guide_introduce as true in the shared MMKV store and returns
        // that store instance.
        delay(150)
        with(MmkvStore.getInstance()) {
            store.encode("guide_introduce", true)
            return this
        }
    }

    internal suspend fun initMobileAds(): kotlin.Unit? {
        delay(1000)
        try {
            // Runs after a one-second wait; the user agent it returns is discarded, and if the
            // lookup throws, the rest is skipped and the catch below runs.
            WebSettings.getDefaultUserAgent(ShopHeaderHelper.getInstance())
            // adsEnabled keeps a later run from calling MobileAds.a a second time, and the block
            // is skipped while the device reports a monkey test run.
            if (!ActivityManager.isUserAMonkey() && !AdPreloader.adsEnabled) {
                MobileAds.a(ShopHeaderHelper.getInstance(), InitListener())
                AdPreloader.adsEnabled = true
            }
        } catch (th: Throwable) {
            // Any failure, including one from the user agent lookup, leaves adsEnabled false, so a
            // later run tries again.
            AdPreloader.adsEnabled = false
        }
        return kotlin.Unit
    }

    internal suspend fun checkAdClaims() {
        // A claimCheckTime of zero or less skips the claim list check.
        if (Constants2.claimCheckTime > 0) HomeAdManager.checkClaimList()
    }

    /**
     * Returns Unit once the one-second delay ends; cancellation during the wait throws instead.
     */
    internal suspend fun delayOneSecond(): kotlin.Unit? =
        delay(1000)

    internal suspend fun setForceImportantOnce() {
        // Kinds 17 and 20 send the same sp_force_important property message to the virtual SIM
        // client, with no callback.
        SimController.vsimClient.sendMessage(PropertyMessage("sp_force_important", "sp", "1000", "set"), null)
    }

    /**
     * Makes the same call as refreshOnIo, but returns Unit on both paths, so a failed refresh
     * cannot be told apart from a finished one.
     */
    internal suspend fun refreshOnIoAgain(): kotlin.Unit? {
        try {
            withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 12))
            return kotlin.Unit
        } catch (th: Throwable) {
            // failures are ignored
            return kotlin.Unit
        }
    }

    internal suspend fun sendDefaultMessage() {
        // Kinds 19, 21 and 22 each hand off one SimSettings call that takes no arguments and whose
        // result is not used.
        SimSettings.sendDefaultMessage()
    }

    internal suspend fun setForceImportant() {
        SimController.vsimClient.sendMessage(PropertyMessage("sp_force_important", "sp", "1000", "set"), null)
    }

    internal suspend fun queryServerMaintenance() {
        SimSettings.queryServerMaintenance()
    }

    internal suspend fun refreshSyncState() {
        SimSettings.sendVSimMessage()
    }

    internal suspend fun reportCsdState(): String {
        // Loads the csd config and returns its value; invoke discards that string, so kind 23 only
        // performs the load.
        val result = ConfigRepository.INSTANCE.loadConfig("csd")
        return result.value
    }

    internal suspend fun reportCssfState(): String {
        // Reads the csssf key, the same key that saveCssfState, kind 29, writes as false.
        val result = ConfigRepository.INSTANCE.loadConfig("csssf")
        return result.value
    }

    internal suspend fun reportCcsgState(): kotlin.Unit {
        val cfg = ShortcutHelper.createCookie(name = "ccsg")
        // Stamps the ccsg cookie with the current epoch time in milliseconds before saving it,
        // replacing any earlier last value.
        val now = System.currentTimeMillis()
        cfg.last = now
        ConfigRepository.INSTANCE.saveConfig(cfg)
    }

    internal suspend fun syncLimitState(): kotlin.Unit {
        // Calls RewardHelper.refreshRewards; nothing is passed in or returned.
        RewardHelper.refreshRewards()
    }

    internal suspend fun reportCsosfState(): kotlin.Unit {
        // Kinds 27 to 29 each save a fresh cookie with the string value false under their own
        // name, without reading any existing value first.
        val cfg = ShortcutHelper.createCookie(name = "csosf", value = "false")
        ConfigRepository.INSTANCE.saveConfig(cfg)
    }

    internal suspend fun reportCsrsfState(): kotlin.Unit {
        val cfg = ShortcutHelper.createCookie(name = "csrsf", value = "false")
        ConfigRepository.INSTANCE.saveConfig(cfg)
    }

    internal suspend fun saveCssfState(): kotlin.Unit {
        val cfg = ShortcutHelper.createCookie(name = "csssf", value = "false")
        ConfigRepository.INSTANCE.saveConfig(cfg)
    }
}
