/*
 * Drives a network-detection page: each check (connection type, signal strength, DNS and ping)
 * moves its CheckState from SIGNAL (not run) to CONNECTION (running) and then to DNS (pass) or
 * PING (fail), and the text getters turn those states into strings. The companion's suspend
 * functions do the actual checks: awaitConnection polls VSimManager and SimController until a
 * virtual SIM is in use, and the DNS and ping steps probe through NetworkProbe on Dispatchers.IO.
 * The results are Compose state, so the page recomposes as each state changes. computeOverallLevel
 * reduces all seven states to one level, which launchRefresh stores in signalLevel. reset puts
 * every check back to SIGNAL before a new run.
 */
package app.detection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assets.NetworkProbe
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.diagnostic.ui.CheckState
import app.diagnostic.ui.CheckStatus
import app.event.BooleanState
import app.logs.LogPackager
import mo.PingResponse
import app.overlay.Logger2
import app.util3.ShopHeaderHelper
import app.util3.SignalUtils
import app.util3.VSimManager
import com.welnorix.geniex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionStatusViewModel : ViewModel() {
    /**
     * Cleared by stopDetection and reset; no code in this class sets it to true.
     */
    var checking by mutableStateOf(false)
    var connectState by mutableStateOf<CheckState>(CheckStatus.SIGNAL)
        private set
    var signalState by mutableStateOf<CheckState>(CheckStatus.SIGNAL)
        private set
    var dnsState by mutableStateOf<CheckState>(CheckStatus.SIGNAL)
        private set
    var pingState by mutableStateOf<CheckState>(CheckStatus.SIGNAL)
        private set
    /**
     * Holds computeOverallLevel's result as written by launchRefresh: null while every check is
     * still SIGNAL, otherwise 0, 1 or 2.
     */
    var signalLevel by mutableStateOf<Int?>(null)

    /**
     * Values for the ping, jitter and loss row; "--" is the placeholder, and reset puts it back.
     */
    val primaryValue = mutableStateOf("--")
    val secondaryValue = mutableStateOf("--")
    val tertiaryValue = mutableStateOf("--")
    private val extraInfo = mutableStateOf<Any?>(null)

    private lateinit var job: Job
    private var pingResp: PingResponse? = null
    /**
     * Codes written by updateNetworkType: 0 no service or disconnected, 1 Wi-Fi, 2 to 5 for the
     * mobile generation; null until the first read and after reset.
     */
    private var networkType: Int? = null
    var stage = 0
    private var lastCheckTime = 0L
    private var lastSpeedTestTime = 0L
    var startTime = System.currentTimeMillis()

    private val minorStateOne = mutableStateOf<CheckState>(CheckStatus.SIGNAL)
    private val minorStateTwo = mutableStateOf<CheckState>(CheckStatus.SIGNAL)
    private val minorStateThree = mutableStateOf<CheckState>(CheckStatus.SIGNAL)

    private val step1Done = MutableStateFlow(BooleanState(false))
    private val step2Done = MutableStateFlow(BooleanState(false))
    private val booted = MutableStateFlow(BooleanState(false).also { it.markHandled() })
    private val vsimReady = MutableStateFlow(BooleanState(false))
    private val simOk = MutableStateFlow(BooleanState(false))
    private val dnsOk = MutableStateFlow(BooleanState(false))
    private val netOk = MutableStateFlow(BooleanState(false))
    private val speedOk = MutableStateFlow(BooleanState(false))
    private val signalOk = MutableStateFlow(BooleanState(false))
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private var cacheSize = 20 * 1024 * 1024L

    /** When the helper's log agent last stopped its capture (its reply 108), in epoch ms. */
    var endTime = 0L

    /** The log agent's phase as its replies set it (DetectionMainActivity's messenger): 107 -> 5, 108 -> 7, ... */
    var phase: Int
        get() = stage
        set(value) {
            stage = value
        }

    /** The last ping's result (loss, spread, average), as the ping step stores it. */
    var cellInfo: PingResponse?
        get() = pingResp
        set(value) {
            pingResp = value
        }

    /** A ping figure as the detection page shows it (see the companion's formatSignal). */
    fun formatSignal(signal: Number): String = formatSignal(this, signal.toFloat())

    /** The running detection; the page cancels it when it stops or closes. */
    var detectJob: Job? = null

    /** The largest log package kept, in bytes. */
    var maxLogSize: Long
        get() = cacheSize
        set(value) {
            cacheSize = value
        }

    /** Stops a running detection and marks the page idle. */
    fun stopDetection() {
        // The job is cancelled before the field is cleared, so the running coroutine stops and a
        // second call finds null and does nothing.
        detectJob?.cancel()
        detectJob = null
        checking = false
    }

    suspend fun checkPing() = Companion.checkPing(this)

    /** Re-reads the signal level, off the main thread. */
    suspend fun checkSignal() = refreshInBackground(this, ShopHeaderHelper.getAppContext())

    // The ping, jitter and loss row of the detection page, with the state of each.
    val pingText: String get() = primaryValue.value
    val jitterText: String get() = secondaryValue.value
    val lossText: String get() = tertiaryValue.value
    val pingCheckState: CheckState get() = minorStateOne.value
    val jitterCheckState: CheckState get() = minorStateTwo.value
    val lossCheckState: CheckState get() = minorStateThree.value

    // The detection page reads the four checks under these names.
    fun connectionLevel(): Int? = computeOverallLevel(this)
    fun connectTypeState(): CheckState = connectState
    fun connectTypeText(context: Context): String = getConnectText(context)
    fun signalStrengthState(): CheckState = signalState
    fun signalStrengthText(context: Context): String = getSignalText(context)
    fun dnsCheckState(): CheckState = dnsState
    fun dnsCheckText(context: Context): String = getDnsText(context)
    fun jumpCheckState(): CheckState = pingState
    fun jumpCheckText(context: Context): String = getPingText(context)

    /**
     * Only a passed connect check shows a generation. A failed one shows the failure string, and
     * an idle or running one shows nothing.
     */
    fun getConnectText(context: Context): String {
        return if (connectState == CheckStatus.DNS) {
            // A null networkType gives an empty string through orEmpty. Codes other than 4 and 5
            // all show the 3G string, although the connect step only passes with codes above 2.
            networkType?.let {
                when (it) {
                    5 -> context.getString(R.string.tb_five_g)
                    4 -> context.getString(R.string.tb_four_g)
                    else -> context.getString(R.string.tb_three_g)
                }
            }.orEmpty()
        } else if (connectState == CheckStatus.PING) {
            context.getString(R.string.tb_connect_fail2)
        } else {
            ""
        }
    }

    fun getDnsText(context: Context): String {
        return when (dnsState) {
            CheckStatus.DNS -> context.getString(R.string.tb_pass)
            CheckStatus.PING -> context.getString(R.string.tb_error)
            else -> ""
        }
    }

    fun getPingText(context: Context): String {
        return when (pingState) {
            CheckStatus.DNS -> context.getString(R.string.tb_pass)
            CheckStatus.PING -> context.getString(R.string.tb_error)
            else -> ""
        }
    }

    fun getSignalText(context: Context): String {
        return when (signalState) {
            CheckStatus.DNS -> {
                context.getString(R.string.tb_signal_pass)
            }

            CheckStatus.PING -> {
                context.getString(R.string.tb_signal_fail)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * A signal level that is null or not above 0 gives 0 without asking ConnectivityManager.
     * Otherwise the mobile network's subtype is mapped to a generation, so an LTE subtype gives 4
     * and an NR subtype gives 5.
     */
    fun updateNetworkType(context: Context) {
        val simState = SignalUtils.getSignalLevel(context)
        if (simState != null && simState > 0) {
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            val network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            networkType = if (network != null) {
                // A disconnected mobile network counts as 0 whatever its subtype.
                if (network.state == NetworkInfo.State.DISCONNECTED) 0
                else when (network.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS -> 2 // 2G
                    TelephonyManager.NETWORK_TYPE_EDGE -> 2
                    TelephonyManager.NETWORK_TYPE_CDMA -> 2
                    TelephonyManager.NETWORK_TYPE_1xRTT -> 2
                    TelephonyManager.NETWORK_TYPE_IDEN -> 2
                    TelephonyManager.NETWORK_TYPE_GSM -> 2

                    TelephonyManager.NETWORK_TYPE_UMTS -> 3
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> 3
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> 3
                    TelephonyManager.NETWORK_TYPE_HSDPA -> 3
                    TelephonyManager.NETWORK_TYPE_HSUPA -> 3
                    TelephonyManager.NETWORK_TYPE_HSPA -> 3
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> 3
                    TelephonyManager.NETWORK_TYPE_EHRPD -> 3
                    TelephonyManager.NETWORK_TYPE_HSPAP -> 3
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3
                    TelephonyManager.NETWORK_TYPE_IWLAN -> 3

                    TelephonyManager.NETWORK_TYPE_LTE -> 4 // 4G
                    TelephonyManager.NETWORK_TYPE_NR -> 5
                    else -> 4
                }
            } else {
                // Fallback: a Wi-Fi transport gives 1, a cellular transport gives 4, and no
                // capabilities gives 0.
                val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                when {
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 1
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                        4
                    }

                    else -> 0
                }
            }
        } else {
            networkType = 0
        }
    }

    suspend fun advanceStage() {
    }

    /**
     * Clears every check state, the row values, the ping result, the timers and networkType. It
     * leaves stage, startTime, endTime and the state flows as they are.
     */
    fun reset() {
        checking = false

        primaryValue.value = "--"
        secondaryValue.value = "--"
        tertiaryValue.value = "--"

        connectState = CheckStatus.SIGNAL
        signalState = CheckStatus.SIGNAL
        dnsState = CheckStatus.SIGNAL
        pingState = CheckStatus.SIGNAL
        minorStateOne.value = CheckStatus.SIGNAL
        minorStateTwo.value = CheckStatus.SIGNAL
        minorStateThree.value = CheckStatus.SIGNAL
        pingResp = null
        signalLevel = null
        lastCheckTime = 0
        lastSpeedTestTime = 0
        networkType = null
    }

    /**
     * Runs in viewModelScope on the main dispatcher, so the level is computed from the states as
     * they stand once the coroutine starts.
     */
    fun launchRefresh() {
        viewModelScope.launch {
            signalLevel = computeOverallLevel(this@ConnectionStatusViewModel)
        }
    }

    companion object {
        /**
         * Sets the connect state to running and tries a fast path first. If the virtual SIM is
         * already in use with a usable network, the check passes at once; otherwise it polls the
         * virtual SIM state until it succeeds, reaches a failure state or times out.
         */
        suspend fun awaitConnection(viewModel: ConnectionStatusViewModel, context: Context) {
            try {
                viewModel.connectState = CheckStatus.CONNECTION
                val vsimState = VSimManager.getInstance().currentState?.vsimState
                val level = SimController.instance.sessionState?.progressLevel ?: -1
                Logger2.logTagged("demo", "check connect $vsimState, $level")
                // The fast path needs the state "USING_NORMAL" and a progress level outside
                // 1..209. A missing session gives -1, which counts as outside.
                if (vsimState == "USING_NORMAL" && level !in 1..209) {
                    viewModel.updateNetworkType(context)
                    // Passes only for codes above 2, that is 3G or better. With code 2 or below
                    // the code goes on to the polling path instead of failing.
                    if ((viewModel.networkType ?: 0) > 2) {
                        viewModel.connectState = CheckStatus.DNS
                        return
                    }
                }
                viewModel.advanceStage()
                val currentTimeMillis = System.currentTimeMillis()
                // Mobile data is switched on only when the virtual SIM is neither starting nor
                // already in use.
                if (vsimState !in listOf("STARTTING", "USING_NORMAL")) {
                    SimSettings.setDataEnabled(true)
                }
                // The first poll comes 3 s after the start; later polls repeat every 3 s.
                delay(3000)
                var result: String?
                while (true) {
                    result = VSimManager.getInstance().currentState?.vsimState
                    val level2 = SimController.instance.sessionState?.progressLevel ?: -1
                    Logger2.logTagged("demo", "check connect $result, $level2")
                    // Uses the same success test as the fast path, and then re-reads networkType
                    // before the final verdict below.
                    if (result == "USING_NORMAL" && level2 !in 1..209) {
                        viewModel.updateNetworkType(context)
                        break
                    } else if (result in listOf("STOPPED", "START_EXCEPTION", "TIMEOUT")) {
                        viewModel.connectState = CheckStatus.PING
                        return
                    } else if (System.currentTimeMillis() - currentTimeMillis > 2 * 60 * 1000) {
                        viewModel.connectState = CheckStatus.PING
                        return
                    } else {
                        delay(3000)
                    }
                }
                // After the loop, a network of 2G or lower, or no service, fails; for example code
                // 2 gives PING and code 4 gives DNS.
                viewModel.connectState = if ((viewModel.networkType ?: 0) <= 2) {
                    CheckStatus.PING
                } else {
                    CheckStatus.DNS
                }
            } finally {
                // Runs on every exit path, including the early returns and cancellation, so the
                // overall level always gets refreshed.
                viewModel.launchRefresh()
            }
        }

        /**
         * Deletes each file in LogPackager.logFiles that exists on disk; missing files are
         * skipped.
         */
        fun deleteCachedFiles() {
            for (logFile in LogPackager.logFiles) {
                if (logFile.exists()) {
                    logFile.delete()
                }
            }
        }

        /**
         * The state is set to running before the probe, so the page shows progress while the IO
         * call blocks.
         */
        suspend fun checkPing(viewModel: ConnectionStatusViewModel) {
            viewModel.pingState = CheckStatus.CONNECTION
            // The reachability probe runs on Dispatchers.IO so that it stays off the main thread.
            val canPing = withContext(Dispatchers.IO) {
                NetworkProbe.isHostReachable()
            }
            viewModel.pingState = canPing.let {
                if (canPing) CheckStatus.DNS else CheckStatus.PING
            }
        }

        /**
         * Collects the host addresses of the active network's DNS servers and then probes DNS
         * reachability off the main thread.
         */
        suspend fun checkDnsReachable(viewModel: ConnectionStatusViewModel, context: Context) {
            viewModel.dnsState = CheckStatus.CONNECTION
            val dnss = mutableListOf<String>()
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val linkProperties = cm.getLinkProperties(cm.activeNetwork)
            linkProperties?.dnsServers?.forEach {
                val dns = it.hostAddress
                dnss.add(dns)
            }
            // No active network, or no DNS servers on it, fails the check without probing.
            if (dnss.isEmpty()) {
                viewModel.dnsState = CheckStatus.PING
                return
            }
            val canPing = withContext(Dispatchers.IO) {
                NetworkProbe.isDnsReachable()
            }
            viewModel.dnsState = canPing.let {
                if (canPing) CheckStatus.DNS else CheckStatus.PING
            }
        }

        /**
         * Passes at signal level 3 or higher; for example, level 2 fails.
         */
        fun updateSignalState(viewModel: ConnectionStatusViewModel, context: Context) {
            viewModel.signalState = CheckStatus.CONNECTION
            // A null level is read once more, and a second null counts as 0, which fails.
            val result = SignalUtils.getSignalLevel(context) ?: SignalUtils.getSignalLevel(context) ?: 0
            if (result >= 3) {
                viewModel.signalState = CheckStatus.DNS
            } else {
                viewModel.signalState = CheckStatus.PING
            }
        }

        /**
         * For example, 1234 gives "999+", 150.7 gives "150", -1 gives "--", 12.345 gives "12.3"
         * (the first four characters) and 5.0 gives "5.0".
         */
        fun formatSignal(viewModel: ConnectionStatusViewModel, signal: Float): String {
            return when {
                signal > 999 -> {
                    "999+"
                }
                signal >= 100 -> {
                    signal.toString().split(".").getOrNull(0) ?: "--"
                }
                signal < 0 -> {
                    "--"
                }
                // Values from 0 up to just under 100 are cut to four characters, so 99.99 shows as
                // "99.9".
                signal.toString().length >= 4 -> {
                    signal.toString().substring(0..3)
                }
                else -> {
                    signal.toString()
                }
            }
        }

        /**
         * Reads all four main states and the three ping-row states. Any main failure outranks a
         * row failure, and running states count like passes.
         */
        fun computeOverallLevel(viewModel: ConnectionStatusViewModel): Int? {
            val statusOne = viewModel.minorStateOne
            val statusTwo = viewModel.minorStateTwo
            val statusThree = viewModel.minorStateThree

            // Null means nothing has run yet, so the page can tell an idle screen apart from a
            // clean result.
            if (viewModel.connectState == CheckStatus.SIGNAL &&
                viewModel.signalState == CheckStatus.SIGNAL &&
                viewModel.dnsState == CheckStatus.SIGNAL &&
                viewModel.pingState == CheckStatus.SIGNAL &&
                statusOne.value == CheckStatus.SIGNAL &&
                statusTwo.value == CheckStatus.SIGNAL &&
                statusThree.value == CheckStatus.SIGNAL
            ) {
                return null
            }

            val hasPing = viewModel.connectState == CheckStatus.PING ||
                    viewModel.signalState == CheckStatus.PING ||
                    viewModel.dnsState == CheckStatus.PING ||
                    viewModel.pingState == CheckStatus.PING

            val hasMinorFail = statusOne.value == CheckStatus.PING ||
                    statusTwo.value == CheckStatus.PING ||
                    statusThree.value == CheckStatus.PING

            // 2 when any main check failed, 1 when only a ping-row state failed, and 0 otherwise;
            // for example, a failed DNS check with a failed loss row still gives 2.
            return when {
                hasPing -> 2
                hasMinorFail -> 1
                else -> 0
            }
        }

        /**
         * Moves the signal read, which calls into SignalUtils twice at most, onto Dispatchers.IO.
         */
        suspend fun refreshInBackground(viewModel: ConnectionStatusViewModel, context: Context) {
            withContext(Dispatchers.IO) {
                updateSignalState(viewModel, context)
            }
        }

        suspend fun runInBackground(viewModel: ConnectionStatusViewModel) {
            withContext(Dispatchers.IO) {
            }
        }
    }
}
