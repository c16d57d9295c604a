package app.home2

import com.welnorix.geniex.core.api.response.ConfigList
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.snapshotFlow
import app.home3.DownloadStateResolver
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.account.ApiException
import app.account.AssetRepository
import app.account.FreeDataConfigHolder
import app.account.RewardRepository
import app.account2.AccountViewModel
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.home.HomeAdManager
import connect.connectPreferences
import app.home.ViewHolderBinder
import app.overlay.NetworkState
import app.support.UserSession
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.vsim.VsimManager
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import com.welnorix.geniex.core.api.response.NewActivityResponse
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeDataViewModel : AccountViewModel() {

    private var telephonyManager: TelephonyManager? = null
    var dataListening: Boolean = false
    private var lastSurplusAmount: Long = 0
    private var countdownJob: Job? = null
    var refreshJob: Job? = null
    var started: Boolean = false
    private val refreshTrigger = MutableLiveData(1)
    val vsimState = MutableLiveData<VSimState>()
    val configEvents = MutableLiveData<Int>()
    val tempState: MutableState<Any?> = mutableStateOf(null)
    val surplusAmount: MutableState<Long> = mutableStateOf(0L)
    val simCount: MutableState<Int> = mutableStateOf(0)
    val freeDataConfig: MutableState<FreeDataConfigResponse.FreeDataConfig?> = mutableStateOf(null)
    private val countdown: MutableState<Long> = mutableStateOf(0L)
    val lastError: MutableState<Any?> = mutableStateOf(null)
    val usingNormal: MutableState<Boolean> = mutableStateOf(false)
    val activeState: MutableState<Boolean> = mutableStateOf(false)
    val switching: MutableState<Boolean> = mutableStateOf(false)
    val items =
        ArrayList<Long>()
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val lastResult: MutableState<ConfigList?> = mutableStateOf(null)
    val resultEvents = MutableLiveData<Any>()
    val visible: MutableState<Boolean> = mutableStateOf(false)
    private val subscriptionListener = VSimEventHandler(this)
    private var currentSubscriptionId = -1
    val subscriptionIdState: MutableState<Int> = mutableStateOf(-1)
    private val phoneStateListener = SignalStrengthListener(this)
    val selectedAsset: MutableState<Any?> = mutableStateOf(null)
    private val activityResponse: MutableState<NewActivityResponse?> = mutableStateOf(null)
    val activityEvents = MutableLiveData<Any>()
    val refreshEnabled: MutableState<Boolean> = mutableStateOf(false)
    var lastUpdateTime: Long = -1
    private val liveFlag = MutableLiveData(false)

    // Home-tab state that HomeFragment observes and its dialogs read.
    val vsimStateData: LiveData<VSimState> get() = vsimState
    val configData: LiveData<Int> get() = configEvents
    val loginData = MutableLiveData<Any>()
    val recommendData = MutableLiveData<Boolean>()
    val disconnectData = MutableLiveData<Any>()
    val occupiedData = MutableLiveData<Boolean>()
    val showPoorNetwork: MutableState<Boolean> = mutableStateOf(false)
    val showPoorNetwork2: MutableState<Boolean> = mutableStateOf(false)

    /** The "buy data" step of the connect flow (402, set by ConnectController.showPurchase). */
    val showNoAsset: State<Boolean> = derivedStateOf { HomeAdManager.getStatus() == 402 }

    /** The isActive of the last vSIM status, to tell a changed status from a repeated one. */
    val activeCount: MutableState<Int?> = mutableStateOf(null)

    /** Whether the user holds data; null until the first asset load. */
    val hasAsset: MutableState<Boolean?> = mutableStateOf(null)

    /** Set when the home data must be reloaded; a surplus refresh clears it. */
    var needRefresh = false

    /** Set while a connect retry skips the dual-SIM check. */
    var simCheckPending = false

    /** Re-reads the vSIM state off the main thread and publishes it. */
    fun refreshStateAsync() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = SimController.queryVSimState()
            if (state != null) {
                vsimState.postValue(state)
            }
        }
    }

    /**
     * Loads the home data in the order refresh uses. A silent load does not show the loading
     * state; a load from a notification leaves the loading state as it is.
     */
    suspend fun loadHome(forceRefresh: Boolean, fromNotify: Boolean, silent: Boolean) {
        if (!silent) {
            withContext(Dispatchers.Main) { isLoading.value = true }
        }
        listenDataSubscription(this)
        loadFreeDataConfig(forceRefresh)
        refreshWhenOnline(this, forceRefresh)
        fetchActivity(this)
        refreshSurplus(this, forceRefresh, !fromNotify)
        withContext(Dispatchers.Main) {
            hasAsset.value = getSurplusAmount() > 0 || simCount.value > 0
        }
    }

    /** Renews the session, then reloads the home data. */
    suspend fun signIn(forceRefresh: Boolean) {
        AccountViewModel.refreshSession()
        loginData.postValue(UserSession.loggedIn)
        loadHome(forceRefresh, false, true)
    }

    init {
        // The listener goes in at index 0, ahead of any already registered, and onCleared removes
        // it again so the shared dispatcher does not keep this view model alive.
        SimController.instance.eventDispatcher.listeners.add(0, subscriptionListener)
        // The helper's status can have come before this view model listened: it is asked again.
        viewModelScope.launch(Dispatchers.IO) { SimSettings.sendDefaultMessage() }
    }

    private suspend fun refreshWhenOnline(viewModel: FreeDataViewModel, forceRefresh: Boolean) {
        // Skipped while offline; any failure is ignored so the later refresh steps still run.
        if (NetworkState.hasInternet) {
            try {
                FreeDataConfigHolder.updateRewardState(forceRefresh, true)
            } catch (e: Throwable) {
            }
        }
    }

    private suspend fun refreshSurplus(
        viewModel: FreeDataViewModel,
        forceRefresh: Boolean,
        enabled: Boolean
    ) {
        viewModel.needRefresh = false
        if (SimController.instance.slotIndex != 1) {
            SimSettings.sendVSimMessage()
        }
        // Snapshot of the amount before the refresh, kept even when the asset call fails.
        viewModel.lastSurplusAmount = viewModel.getSurplusAmount()
        try {
            val assets =
                AssetRepository.refreshAssets(forceRefresh)
            // Sum of all asset surpluses: assets of 300 and 200 give 500. A null list gives 0,
            // which clears a non-zero amount.
            var i = 0L
            if (assets != null) {
                for (asset in assets) {
                    i += asset.surplusAmount
                }
            }
            // The state is written only on change, so equal totals cause no recomposition.
            if (i != viewModel.getSurplusAmount()) {
                viewModel.lastSurplusAmount = viewModel.getSurplusAmount()
                viewModel.surplusAmount.value = i
            }
            // Only a forced refresh touches the badge and the ad flag: success clears forceShow, a
            // non-API failure sets it.
            if (forceRefresh) {
                if (i > 0) {
                    ViewHolderBinder.reset(true, true)
                }
                HomeAdManager.INSTANCE.forceShow = false
            }
        } catch (e: ApiException) {
            if (forceRefresh) {
                withContext(Dispatchers.Main) {
                    viewModel.lastError.value = e
                }
            }
        } catch (e: Throwable) {
            if (forceRefresh) {
                HomeAdManager.INSTANCE.forceShow = true
            }
        }
        // Direct assets load even when the asset refresh failed; their failures are ignored and
        // simCount keeps its old value.
        try {
            AssetRepository.loadDirectAssets(forceRefresh)
            try {
                val simCountValue =
                    AssetRepository.directCount
                viewModel.simCount.value = simCountValue
                if (simCountValue > 0) {
                    ViewHolderBinder.reset(false, true)
                }
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
        }
        // isLoading is cleared only for refreshes from "app", on the main thread.
        withContext(Dispatchers.Main) {
            if (enabled) {
                viewModel.isLoading.value = false
            }
        }
        viewModel.viewModelScope.launch {
            SimSettings.sendVSimMessage()
        }
    }

    fun refresh(from: String? = "app", forceRefresh: Boolean) {
        // Steps run in order in one coroutine, so the config and activity are loaded before the
        // surplus amounts.
        viewModelScope.launch {
            listenDataSubscription(this@FreeDataViewModel)
            loadFreeDataConfig(forceRefresh)
            refreshWhenOnline(this@FreeDataViewModel, forceRefresh)
            fetchActivity(this@FreeDataViewModel)
            refreshSurplus(this@FreeDataViewModel, forceRefresh, from == "app")
        }
    }

    fun getSurplusAmount(): Long {
        val longValue = surplusAmount.value
        return longValue
    }

    fun getFreeDataConfig(): FreeDataConfigResponse.FreeDataConfig? {
        val config =
            freeDataConfig.value
        return config
    }

    suspend fun loadFreeDataConfig(forceRefresh: Boolean) {
        var newConfig: FreeDataConfigResponse.FreeDataConfig?
        val previousConfig = getFreeDataConfig()
        try {
            val result: FreeDataConfigResponse? =
                FreeDataConfigHolder.fetchFreeDataConfig(forceRefresh)
            val firstConfig = result?.list?.getOrNull(0)
            newConfig = firstConfig
        } catch (u: ApiException) {
            // A positive error code clears the config; any other error code keeps the previous
            // one. Exceptions other than ApiException are not caught here and end the refresh
            // coroutine.
            if (u.errorCode > 0) {
                newConfig = null
            } else {
                newConfig = previousConfig
            }
        }
        freeDataConfig.value = newConfig
        // The countdown restarts only when the config differs by equality from the one held
        // before; re-fetching an equal config leaves a running countdown alone.
        if (previousConfig != getFreeDataConfig()) {
            countdown.value = getFreeDataConfig()?.countdown ?: 0L
            if (getCountdown() > 0) {
                val countdownJobInstance = countdownJob
                // A running countdown is cancelled before a new one starts, so two loops never
                // decrement the same value.
                countdownJobInstance?.cancel()
                countdownJob = viewModelScope.launch(Dispatchers.IO) {
                    // Ticks once a second; a countdown of 3 reaches 0 after about three seconds
                    // and the loop ends.
                    while (getCountdown() > 0) {
                        delay(1000L)
                        countdown.value = getCountdown() - 1
                    }
                }
            }
        }
    }

    private fun getCountdown(): Long {
        val longValue = countdown.value
        return longValue
    }

    fun getActivityResponse(): NewActivityResponse? {
        val response =
            activityResponse.value
        return response
    }

    private suspend fun fetchActivity(viewModel: FreeDataViewModel) {
        val response: NewActivityResponse?
        if (UserSession.instance.loggedIn) {
            response =
                RewardRepository.fetchActivityTimer()
        } else {
            response =
                RewardRepository.fetchActivityCountdown()
        }
        viewModel.activityResponse.value = response
    }

    fun listenDataSubscription(viewModel: FreeDataViewModel = this) {
        val listener = viewModel.phoneStateListener
        try {
            val defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId()
            // Ids of 0 or less, including the invalid id -1, leave the current listener in place.
            if (defaultDataSubscriptionId > 0) {
                // When the default data subscription changes, the old manager stops listening (0
                // means no events) and is dropped, so a new one is created below.
                if (viewModel.currentSubscriptionId != defaultDataSubscriptionId) {
                    try {
                        val manager = viewModel.telephonyManager
                        if (manager != null) {
                            manager.listen(listener, 0)
                        }
                    } catch (e: Throwable) {
                    }
                    viewModel.telephonyManager = null
                    viewModel.currentSubscriptionId = defaultDataSubscriptionId
                }
                // Also reached when the id is unchanged but no manager could be created before,
                // which retries the creation.
                if (viewModel.telephonyManager == null) {
                    val systemService = ContextCompat.getSystemService(
                        ShopHeaderHelper.getInstance(),
                        TelephonyManager::class.java
                    )
                    if (systemService != null) {
                        val createForSubscriptionId =
                            systemService.createForSubscriptionId(defaultDataSubscriptionId)
                        viewModel.telephonyManager = createForSubscriptionId
                        // 256: listen for signal strength changes
                        createForSubscriptionId?.listen(listener, 256)
                    }
                }
            }
        } catch (e2: Throwable) {
        }
    }

    fun getSubscriptionId(): Int {
        val intValue = subscriptionIdState.value
        return intValue
    }

    override fun onCleared() {
        val subscriptionChangeListener = subscriptionListener
        SimController.instance.eventDispatcher.listeners.remove(subscriptionChangeListener)
        // Unregistering may throw; errors are ignored so clearing always finishes.
        try {
            val manager = telephonyManager
            if (manager != null) {
                manager.listen(phoneStateListener, 0)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The status the home switch shows (SwitchStatus codes: 20..29 connecting, 34 connected with
     * an error); the disconnect confirmation words itself after it.
     */
    val connectState: MutableState<Int> = mutableStateOf(0)

    /**
     * The disconnect confirmation (step 410) was answered "keep connected": the step closes, "do
     * not show again" turns the question off, and a connection in an error state is loaded again.
     */
    fun keepConnect(isError: Boolean, dontShowAgain: Boolean) {
        HomeAdManager.clearStatus()
        if (dontShowAgain) {
            connectPreferences().store.encode("remind_disconnect", false)
        }
        if (isError) {
            refresh("app", true)
        }
    }

    /** The disconnect confirmation was answered "disconnect": the step closes and the vSIM stops. */
    fun onDisconnectConfirmed(dontShowAgain: Boolean) {
        HomeAdManager.clearStatus()
        if (dontShowAgain) {
            connectPreferences().store.encode("remind_disconnect", false)
        }
        disconnect()
    }

    /** Stops the vSIM from a dialog; [closeNotice] also closes the dialog's step. */
    fun callDisconnect(closeNotice: Boolean) {
        if (closeNotice) {
            HomeAdManager.clearStatus()
        }
        disconnect()
    }

    /** Stops the vSIM: the helper is asked to turn its data off. */
    fun disconnect() {
        viewModelScope.launch {
            VsimManager.instance.enable(false)
        }
    }

    /**
     * The switch turned by the home tab's switch, or from outside it (a push or deep-link command): VSimSwitchWorker
     * reports the click, drops a repeat within 600 ms and turns the helper's data on or off.
     */
    fun switchTo(from: String, on: Boolean) {
        viewModelScope.launch {
            VSimSwitchWorker(1, on, this@FreeDataViewModel, from)()
        }
    }

    /** Set by the first start-up load (initCoroutine), which loads everything once without forcing. */
    var initialized: Boolean = false

    /** Whether an unread in-app message is stored (initCoroutine). */
    val hasNewMessage: MutableState<Boolean> = mutableStateOf(false)

    /** Set once an hour by hourlyCheckCoroutine: the periodic check of the home data is due. */
    val periodicCheckDue: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The user part of the start-up load: [renewSession] renews the session first (as signIn
     * does); the login state is published either way. [inTerms] is the caller's "terms shown"
     * state of the start-up, which the renewal does not depend on.
     */
    suspend fun refreshUser(renewSession: Boolean, inTerms: Boolean) {
        if (renewSession) {
            AccountViewModel.refreshSession()
        }
        loginData.postValue(UserSession.loggedIn)
    }

    /** The free-data configuration and the activity of the home tab (in the order refresh loads them). */
    suspend fun refreshProducts(forceRefresh: Boolean) {
        loadFreeDataConfig(forceRefresh)
        fetchActivity(this)
    }

    /** The user's data assets and vSIM plans, and whether the user holds any (as loadHome ends). */
    suspend fun refreshAssets(forceRefresh: Boolean) {
        refreshSurplus(this, forceRefresh, true)
        withContext(Dispatchers.Main) {
            hasAsset.value = getSurplusAmount() > 0 || simCount.value > 0
        }
    }

    /** The rest of the start-up load: the data-subscription listener and the reward state while online. */
    suspend fun refreshExtras() {
        listenDataSubscription(this)
        refreshWhenOnline(this, false)
    }

    /*
     * The switch panel's view of the vSIM (app.home3.SwitchScreenKt): the state, the helper's
     * activation (Status.isActive, 1 = active) and the connect progress (0..210) as flows, the
     * status code the panel shows (kept in selectedAsset, which the signal listener reads: 30 is
     * connected) and the signal level of the data SIM.
     */
    val vSimState: StateFlow<VSimState?> = vsimState.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, vsimState.value)

    val connectionInfo: StateFlow<Int?> = snapshotFlow { activeCount.value }.stateIn(viewModelScope, SharingStarted.Eagerly, activeCount.value)

    val connectProgress: StateFlow<Int?> = configEvents.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, configEvents.value)

    val switchStatus: MutableState<Any?> get() = selectedAsset

    /*
     * The free time left (the free-data config's count-down, in seconds) in its parts, as the
     * panel's expiry row shows them; -1 each while no count-down runs.
     */
    fun remainingHours(): Long = getCountdown().let { if (it > 0) it / 3600 else -1L }

    fun remainingMinutes(): Long = getCountdown().let { if (it > 0) it % 3600 / 60 else -1L }

    fun remainingSeconds(): Long = getCountdown().let { if (it > 0) it % 60 else -1L }

    /*
     * The marketing cards' figures (HomeComponents.MarketingSection): the data left in the user's
     * plans (bytes) and before the last refresh, and the count of the user's app bundles (the
     * direct assets).
     */
    fun dataPlanBytes(): Long = getSurplusAmount()

    val lastDataPlanBytes: Long get() = lastSurplusAmount

    val appBundleCount: MutableState<Int> get() = simCount

    /** The switch shows on while the vSIM is connected or connecting. */
    fun isSwitchOn(): Boolean = isUsingNormal() || isStarting()

    /** The panel's status code (0..41) for these values: see DownloadStateResolver. */
    fun resolveStatus(online: Boolean, state: VSimState?, progress: Int?, activation: Int?, errorCode: Int?): Int =
        DownloadStateResolver(
            this,
            online,
            mutableStateOf(state),
            mutableStateOf(progress),
            mutableStateOf(activation),
            mutableStateOf(errorCode),
        ).invoke()

    /** The signal level (0..4) of the data SIM, as the signal listener stores it. */
    fun signalLevel(): Int = getSubscriptionId()

    fun isActive(): Boolean {
        val boolValue = activeState.value
        return boolValue
    }

    fun isUsingNormal(): Boolean {
        val vsim = vsimState.value
        // False when no VSim state has been received yet.
        return "USING_NORMAL" == vsim?.vsimState
    }

    fun isStarting(): Boolean {
        val vsim = vsimState.value
        return "STARTTING" == vsim?.vsimState
    }
}
