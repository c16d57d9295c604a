/*
 * A background service that tracks virtual SIM state and handles account and vsim start requests.
 * All coroutine work is launched in one lazily created MainScope. onDestroy cancels that scope,
 * removes the service's listener from VSimEventDispatcher and clears SimController's handler.
 * onCreate seeds vsimState from a system property or a cached state, puts vsimListener at the
 * front of the dispatcher's list and starts loading a session if none exists. resolveCallState
 * decides whether a vsim start request may be sent and returns a status code; toggle is its retry
 * form.
 */
package com.welnorix.geniex

import account.AccountApi
import app.account.SyncTask as AccountJob
import app.account.ApiException
import app.account.AssetRepository
import app.account.IntegralRepository
import app.account.LoginFlowCoroutine
import app.account.RegionResolver
import app.account.RewardRepository
import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.core.api.response.Register
import com.welnorix.geniex.vsim.event.Config
import com.welnorix.geniex.vsim.event.VSimState
import app.overlay.Logger2
import app.overlay.NetworkState
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.device.telemetry.VSimEventDispatcher
import app.overlay.NetworkState as ErrorReporter
import app.home.MmkvStore
import app.home.WebBridge as TimeoutScheduler
import home.VsimCallTask
import app.home.VsimManagerStub
import app.home.VsimEventListener
import home.VsimServiceTask
import app.home.VsimStateNotifier
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.support.UserSession
import sync.VsimStateSync
import util.ActivityStack
import app.util3.ResultHelper

/**
 * vsim相关请求的服务（不继承MessengerService）
 */
class VsimService : Service() {

    /**
     * Set only through onVsimStateChanged; resolveCallState reads its state string, and null
     * counts as neither started nor stopped.
     */
    var vsimState: VSimState? = null

    var retryCount = 0

    var statusCode: Int = 0

    /**
     * Shared singleton; onDestroy removes its pending callbacks and nulls its handler.
     */
    val binder: SimController = SimController.INSTANCE
    val vsimListener = VsimEventListener(this)
    val vsimStateNotifier = VsimManagerStub(this)
    private var coroutineScope: CoroutineScope? = null
    val pending: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()
    var lastCallNumber: String = ""

    var lastCheckTime = 0L
    var startTime = System.currentTimeMillis()
    var callingSource: String = ""

    /**
     * Built from retryCount at construction time, when it is still 0; later changes to the Int
     * field do not reach the scheduler.
     */
    internal val executor: TimeoutScheduler = TimeoutScheduler(retryCount)

    /**
     * 服务创建时调用
     */
    override fun onCreate() {
        super.onCreate()
        Logger2.logTagged("helper", "MessengerService onCreate()")
        // When getVsimClient() returns 2, the system property is not read and "INIT_SUCCESS" is used
        // instead.
        val vsimStatus =
            if (NetworkState.getVsimClient() == 2) "INIT_SUCCESS" else ResultHelper.getSystemProperty(
                "sys.skyroam.vsim.status"
            )
        // A null or empty status skips seeding; otherwise a state cached in ActivityStack wins
        // over a new VSimState built from the status string.
        if (!vsimStatus.isNullOrEmpty()) {
            val cachedVSimState = ActivityStack.get().vsimState ?: VSimState(vsimStatus)
            onVsimStateChanged(cachedVSimState)
        }
        // Inserted at index 0 so it comes before existing callers; onDestroy removes this same
        // instance.
        VSimEventDispatcher.INSTANCE.callers.list.add(0, vsimListener)
        SimSettings.bindService(true)
        loadLoginIfMissing()
    }

    /**
     * 绑定
     */
    override fun onBind(intent: Intent?): IBinder {
        val caller = intent?.getStringExtra("calling")
        // Only a non-empty calling extra, outside monkey runs, records callingSource and launches
        // the account job; every bind returns the same vsimStateNotifier.
        if (!caller.isNullOrEmpty() && !ActivityManager.isUserAMonkey()) {
            callingSource = caller
            val scope = getCoroutineScope()
            scope?.launch(block = AccountJob(2, null, 20))
        }
        return vsimStateNotifier
    }

    override fun onDestroy() {
        super.onDestroy()
        VSimEventDispatcher.INSTANCE.callers.list.remove(vsimListener)
        val coroutineScope = getCoroutineScope()
        if (coroutineScope != null) {
            // Cancelling the shared scope stops every job launched through getCoroutineScope,
            // including pending login and sync work.
            coroutineScope.cancel(null)
        }
        val controller = binder
        controller.handler?.removeCallbacksAndMessages(null)
        controller.handler = null
        //回收资源
        try {
            // Shutdown errors are ignored so destruction continues to the final log line.
            executor.worker?.shutdown()
            executor.worker = null
            executor.running = false
        } catch (throwable: Throwable) {
        }
        Logger2.logTagged("helper", "MessengerService onDestroy()")
    }

    /**
     * permit为1时（由PermitActivity启动）在后台执行任务
     */
    override fun onStartCommand(intent: Intent?, p0: Int, startId: Int): Int {
        if (intent != null) {
            val active = intent.getIntExtra("permit", 0)
            // Only permit == 1, the value PermitActivity sends, launches the background task; the
            // return value is Service's default.
            if (active == 1) {
                if (!ActivityManager.isUserAMonkey()) {
                    val coroutineScope = getCoroutineScope()
                    coroutineScope?.launch(Dispatchers.IO, block = VsimServiceTask(this, null, 1))
                }
            }
        }
        return super.onStartCommand(intent, p0, startId)
    }

    fun loadLoginIfMissing() {
        // Called from onCreate and buildUserInfoJson; each call made while sessionId is empty
        // launches a fresh job, with no check for one already running.
        if (TextUtils.isEmpty(UserSession.sessionId)) {
            val coroutineScope = getCoroutineScope()
            coroutineScope?.launch(Dispatchers.IO, block = AccountJob(2, null, 18))
        }
    }

    fun getCoroutineScope(): CoroutineScope? {
        // Created on first use and then reused; if MainScope throws, null is kept, callers'
        // ?.launch skips the work, and the next call tries again.
        if (coroutineScope == null) {
            try {
                coroutineScope = MainScope()
            } catch (throwable: Throwable) {
            }
        }
        return coroutineScope
    }

    @Throws(JSONException::class)
    fun buildUserInfoJson(): String {
        val userInfo = JSONObject()
        val session = UserSession
        // Logged-in sessions write id and source, guests write sid; with no session the name
        // fields are left out and a load is started, while mcc, imei, distinctId, session and pid
        // are written in every case.
        if (!TextUtils.isEmpty(session.sessionId)) {
            userInfo.put("hasLogin", session.loggedIn)
            userInfo.put("name", session.nickname)
            userInfo.put("avatar", session.avatar)
            if (session.loggedIn) {
                userInfo.put("id", session.sid)
                userInfo.put("source", session.source)
            } else {
                userInfo.put("sid", session.sid)
            }
        } else {
            loadLoginIfMissing()
        }
        val region = RegionResolver
        userInfo.put("mcc", region.resolveMcc())
        userInfo.put("imei", region.getImei())
        userInfo.put("distinctId", SensorsDataAPI.sharedInstance().distinctId)
        userInfo.put("session", session.sessionId)
        userInfo.put("pid", Process.myPid())
        return userInfo.toString()
    }

    suspend fun loginByPhone(
        user: String,
        accountId: String,
        regionId: Int,
        country: String,
        code: String,
        captcha: String,
        signKind: String,
        tpInfo: String,
    ) {
        // Runs the login flow on IO; if it throws, the exception reaches the caller and none of
        // the storing below happens.
        val login: Login = withContext(
            Dispatchers.IO,
            LoginFlowCoroutine(
                user, accountId, regionId, code,
                captcha, tpInfo, country, signKind, null
            )
        )
        val prefs = MmkvStore.instance
        // The code argument is stored under last_phone and country under last_cc.
        prefs.putString("last_phone", code)
        prefs.putString("last_cc", country)
        IntegralRepository.clear()
        AssetRepository.refresh(3, false)
        val desktopStatus = NetworkState.getVsimClient()
        // The vsim property is only consulted when getVsimClient() is not 2.
        if (desktopStatus != 2) {
            val currentStatus = ResultHelper.getSystemProperty("sys.skyroam.vsim.status")
            // STARTTING turns mobile data off, USING_NORMAL only fetches ActivityStack, and any
            // other value does nothing.
            when (currentStatus) {
                "STARTTING" -> {
                    SimSettings.setDataEnabled(false)
                }
                "USING_NORMAL" -> {
                    ActivityStack.get()
                }
                else -> {
                }
            }
        }
        val session = UserSession
        // A null authCode is saved as an empty string.
        val authCode = login.authCode ?: ""
        SimSettings.saveUserInfoAsync(session.sid, session.skyroamId, session.skey, authCode)
    }

    @Throws(ApiException::class)
    suspend fun registerByPhone(
        user: String,
        accountId: String,
        regionId: Int,
        country: String,
        code: String,
        password: String,
        signKind: String,
    ) {
        // Uses the PHONE kind; unlike login it also clears assets and fetches award records before
        // saving credentials, and it stores no last phone or country.
        val register: Register = AccountApi.signProcess(
            user, accountId, regionId,
            code, password, "PHONE", country, signKind
        )
        IntegralRepository.clear()
        AssetRepository.clear()
        AssetRepository.refresh(3, false)
        RewardRepository.fetchAwardRecords()
        val session = UserSession
        val authCode = register.authCode ?: ""
        SimSettings.saveUserInfoAsync(session.sid, session.skyroamId, session.skey, authCode)
    }

    /**
     * vsim状态改变
     */
    fun onVsimStateChanged(vsimState: VSimState) {
        Logger2.logTagged("vsim", "geniex vsimstate = ${vsimState.vsimState}")
        // The state is stored synchronously before the sync runs on IO, so resolveCallState sees
        // the new value at once.
        this.vsimState = vsimState
        val coroutineScope = getCoroutineScope()
        coroutineScope?.launch(Dispatchers.IO, block = VsimStateSync(vsimState, this, null, 18))
    }

    /** The web page's "toggle" commands (the local web bridge): the same start check as the binder's. */
    fun toggle(slot: Int): Int = resolveCallState(slot, true)

    /**
     * retry为true时检查能否启动vsim并返回状态码（0为已发起请求，-1为条件不满足）；
     * 为false时，vsim未停止且距上次请求超过1秒才发起请求
     */
    fun resolveCallState(
        calls: Int,
        retry: Boolean
    ): Int {
        // Checks run in order and the first failure returns its code: login required 0x000a,
        // calling property 1 gives 0x000b, connected network 0x000c, vsim in normal use 0xd,
        // dispatcher statusCode 2 gives 0x000f. Only when all pass is VsimCallTask launched and 0
        // returned. Example: a guest with a config requiring login gets 0x000a before the calling
        // property is read.
        if (retry) {
            // A state of STARTTING or USING_NORMAL skips every check and falls through to return 0
            // with nothing launched.
            if (vsimState?.vsimState != "STARTTING" && vsimState?.vsimState != "USING_NORMAL") {
                val dispatcher = VSimEventDispatcher.INSTANCE
                // A dispatcher state other than 1, or an empty sessionId, ends in the log line and
                // -1.
                if (dispatcher.vsimState == 0b01) {
                    if (!TextUtils.isEmpty(UserSession.sessionId)) {
                        val config: Config? = dispatcher.config
                        if (!UserSession.loggedIn && config?.mustLogin() == true) {
                            return 0x000a
                        }

                        val callstatus = ResultHelper.getSystemProperty("sys.skyroam.calling")
                        if ("1" == callstatus) {
                            return 0x000b
                        }

                        if (NetworkState.isNetworkConnected(ActivityStack.get())) {
                            return 0x000c
                        }

                        if (ErrorReporter.isVsimUsingNormal()) {
                            return 0xd
                        }

                        if (dispatcher.vsimState == 0b01 && dispatcher.statusCode == 0x02) {
                            return 0x000f
                        }

                        val coroutineScope = getCoroutineScope()
                        coroutineScope?.launch(Dispatchers.IO, block = VsimCallTask(this, calls, null, 1))
                        return 0x0000
                    }
                }
                Logger2.logTagged("vsim", "setVsim $retry, ${dispatcher.vsimState == 0b01}")
                return -1
            }
        } else {
            //间隔一秒 避免重复发送
            if (abs(System.currentTimeMillis() - lastCheckTime) > 1000L && vsimState?.vsimState != "STOPPING" && vsimState?.vsimState != "STOPPED") {
                lastCheckTime = System.currentTimeMillis()
                val coroutineScope = getCoroutineScope()
                coroutineScope?.launch(Dispatchers.IO, block = VsimServiceTask(this, null, 2))
            }
        }
        // The non-retry path returns 0 whether or not it launched anything.
        return 0x0000
    }
}
