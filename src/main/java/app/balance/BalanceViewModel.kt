package app.balance

import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.account.AccountBalance
import app.account.ApiException
import app.account.ApiClientFactory
import com.welnorix.geniex.core.api.request.AdvertiseRequest
import app.account2.AccountViewModel
import app.home.ConnectDialogsKt
import app.overlay.EventTracker
import app.support.UserSession
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.geniex.core.api.response.RechargeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Compose state for the balance screen; each field is read by the UI and replaced as a whole.
 */
class BalanceViewModel : AccountViewModel() {

    @JvmField val loggedIn = mutableStateOf(UserSession.instance.loggedIn)
    @JvmField val loading = mutableStateOf(false)
    @JvmField val showBalance = mutableStateOf(false)
    @JvmField val lastAction: MutableState<Any?> = mutableStateOf(null)
    @JvmField val retryCount: MutableState<Int> = mutableStateOf(0)
    @JvmField val accountInfoState: MutableState<BalanceAccountInfo?> = mutableStateOf(null)
    @JvmField val noticeItem: MutableState<AdvertiseItem?> = mutableStateOf(null)
    @JvmField val bannerItem: MutableState<AdvertiseItem?> = mutableStateOf(null)
    @JvmField val bannerList: MutableState<List<AdvertiseItem>?> = mutableStateOf(null)
    @JvmField val rechargeConfig: MutableState<RechargeConfig?> = mutableStateOf(null)
    @JvmField val advertiseResult: MutableState<Any?> = mutableStateOf(null)
    @JvmField val previousAction: MutableState<CounterStateChange?> = mutableStateOf(null)
    @JvmField val action: MutableState<CounterStateChange?> = mutableStateOf(null)
    @JvmField val showRecharge: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val rechargeVisible = mutableStateOf(false)
    @JvmField val canRecharge = mutableStateOf(false)
    @JvmField val balanceLoaded = mutableStateOf(false)
    @JvmField val errorMessage = mutableStateOf("")

    /** The pull-to-refresh indicator: raised by a pull, lowered when the load ends. */
    @JvmField val refreshing = mutableStateOf(false)
    /** True while a reload the tab started by itself runs, so the loading dialog stays hidden. */
    @JvmField val autoRefreshing = mutableStateOf(false)
    /** True while the running load was started by a pull, so its end is toasted. */
    @JvmField val pullRefresh = mutableStateOf(false)
    /** The page shown (null before the first load) and the one shown before it. */
    @JvmField val pageState: MutableState<BalanceScreen?> = mutableStateOf(null)
    @JvmField val lastScreen: MutableState<BalanceScreen?> = mutableStateOf(null)
    /** Offline with no config loaded: the page shows the network error. */
    @JvmField val showNetworkError = mutableStateOf(false)
    /** A freshly loaded wallet without a pay password asks for one once. */
    @JvmField val showSetPasswordTip = mutableStateOf(false)
    /** The recharge config of a wallet that is not activated yet. */
    @JvmField val defaultRechargeConfig: MutableState<RechargeConfig?> = mutableStateOf(null)
    /** The dialogs of the tab: locked balance (customer service), frozen balance, gift, reload. */
    @JvmField val showLockDialog = mutableStateOf(false)
    @JvmField val showFrozenDialog = mutableStateOf(false)
    @JvmField val showGiftDialog = mutableStateOf(false)
    @JvmField val refreshDialogVisible = mutableStateOf(false)
    /** The recharge option picked on the page (the page's option list names it columnCount). */
    @JvmField val selectedIndex: MutableState<Any?> = mutableStateOf(0)
    val columnCount: MutableState<Any?> get() = selectedIndex
    /** The recharge-reward task of the account, shown as the task entry above the options. */
    @JvmField val rechargeState: MutableState<QueryAccumulateTaskResponse?> = mutableStateOf(null)

    /** The recharge-reward task under the name the tab's content reads it by. */
    val accumulateTask: MutableState<QueryAccumulateTaskResponse?> get() = rechargeState

    val networkError: MutableState<Boolean> get() = showNetworkError
    val unfreezeDialogVisible: MutableState<Boolean> get() = showFrozenDialog

    fun setServiceDialogVisible(visible: Boolean) {
        showLockDialog.value = visible
    }

    fun onDialogDismiss() {
        showGiftDialog.value = false
    }

    fun balanceAccountInfo() = accountInfoState.value

    fun currentScreen(): BalanceScreen? = pageState.value

    fun currentState(): BalanceScreen? = pageState.value

    /** Shows [screen]; the page shown until now becomes lastScreen, which picks the transition. */
    fun updateState(screen: BalanceScreen) {
        lastScreen.value = pageState.value
        pageState.value = screen
    }

    fun isPullRefresh(): Boolean = pullRefresh.value

    fun setPullRefresh(pull: Boolean) {
        pullRefresh.value = pull
    }

    /** Reloads the page (account, configs, advertisements); [pull] when the user pulled to refresh. */
    fun refresh(pull: Boolean) {
        setPullRefresh(pull)
        signInBlocking(true, UserInputSource(this, null))
    }

    /** Takes the login state of the session, as the page shows it. */
    fun observeLoginState() {
        loggedIn.value = UserSession.instance.loggedIn
    }

    /** Takes the wallet last loaded anywhere in the app, until this page's own load ends. */
    fun observeBalanceUpdates() {
        AccountBalance.balanceInfo?.let { accountInfoState.value = it }
    }

    suspend fun fetchAdvertises(initialize: Boolean) {
        try {
            val positionTags = "balance_home_notice,balance_home_banner,balance_banner"
            // The request runs on the IO dispatcher. Only ApiException is swallowed, and other
            // exceptions reach the caller.
            val response: AdvertiseResponse? = withContext(Dispatchers.IO) {
                ApiClientFactory.serviceApi.getAdvertisementList(initialize, AdvertiseRequest(positionTags).toParams())?.data
            }
            // A null response or list leaves every state unchanged, as do unknown position tags.
            response?.list
                ?.forEach { advertise ->
                    when (advertise.positionTag) {
                        "balance_home_notice" -> {
                            // Days are compared as yyyyMMdd strings, for example "20240101"
                            // against the stored close day.
                            val formattedDate = DateFormat
                                .format("yyyyMMdd", System.currentTimeMillis())
                                .toString()
                            val closedDate = ConnectDialogsKt.getInstance().getString("close_mesage_balance")
                            // The notice stays hidden for the rest of the day it was closed on.
                            if (formattedDate != closedDate) {
                                // Only the first item is shown, and an empty list clears the
                                // notice. When the notice was closed today, the previous value is
                                // kept.
                                noticeItem.value = advertise.getFirstAdvertiseType()?.list?.getOrNull(0)
                                noticeItem.value?.let {
                                    EventTracker.trackBannerShow(it.id, "balance_home_notice", it.name)
                                }
                            }
                        }

                        "balance_home_banner" -> {
                            bannerItem.value = advertise.getFirstAdvertiseType()?.list?.getOrNull(0)
                            bannerItem.value?.let {
                                EventTracker.trackBannerShow(it.id, "balance_home_banner", it.name)
                            }
                        }

                        "balance_banner" -> {
                            bannerList.value = advertise.getFirstAdvertiseType()?.list
                            // The whole list is stored, but only its first three items are tracked
                            // as shown.
                            bannerList.value
                                ?.take(3)
                                ?.forEach {
                                    EventTracker.trackBannerShow(it.id, "balance_banner", it.name)
                                }
                        }
                    }
                }
        } catch (_: ApiException) {
        }
    }

    /** The wallet shown (null until loaded). */
    val accountInfo: BalanceAccountInfo?
        get() = accountInfoState.value

    /** The voucher tip over the options: shown for 3 s, with its text. */
    @JvmField val showVoucherTip: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val voucherTipText: MutableState<String> = mutableStateOf("")

    /** Reloads the advertisements of the tab (notice, banners). */
    fun refreshAdvertise() {
        viewModelScope.launch { fetchAdvertises(false) }
    }

    /** The tab's reload (tapping the selected balance tab again): [force] signs in again. */
    fun loadData(force: Boolean) {
        updateLoginState(force)
    }

    fun updateLoginState(forceRefresh: Boolean) {
        // The stored state is compared with the live session, not with the argument.
        val loggedIn = isLoggedIn()
        val userSession = UserSession.instance
        val isLoggedIn2 = userSession.loggedIn
        var updateLogin = forceRefresh
        // On a login change the state is synced, the pending action is dropped and a sign-in
        // update is forced. Otherwise forceRefresh alone decides.
        if (loggedIn != isLoggedIn2) {
            this.loggedIn.value = isLoggedIn2
            action.value = null
            updateLogin = true
        }
        signInBlocking(updateLogin, UserInputSource(this, null))
    }

    fun getRechargeConfig() = rechargeConfig.value

    fun isLoggedIn(): Boolean = loggedIn.value

    fun getAction() = action.value

    fun setAction(counterStateChange: CounterStateChange?) {
        // The replaced action is kept so the next state change can be compared with it.
        previousAction.value = getAction()
        action.value = counterStateChange
    }

    fun getCanRecharge() = canRecharge.value

    fun setLoading(loading2: Boolean) {
        loading.value = loading2
    }
}
