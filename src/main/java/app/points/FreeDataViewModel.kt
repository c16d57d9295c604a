package app.points

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.account2.AccountViewModel
import app.redeem.RedeemResult
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The free-time redeem screen (/Advertise/rfh, RedeemFreeTimeActivity): either one coin mall item
 * handed over by the coins tab ([isSingle], with its icon, name, coins, ids and terms), or the
 * free-data offer's recommended items to choose from; the confirmation dialogs and the redeem.
 */
class FreeDataViewModel : AccountViewModel() {

    val isSingle: MutableState<Boolean> = mutableStateOf(false)
    val icon: MutableState<String> = mutableStateOf("")
    val name: MutableState<String> = mutableStateOf("")
    val coin: MutableState<Int> = mutableStateOf(-1)
    val mallId: MutableState<Long> = mutableStateOf(-1L)
    val skuId: MutableState<Long> = mutableStateOf(-1L)
    val desc: MutableState<String> = mutableStateOf("")

    /** The confirmation of a paid item's redeem is showing. */
    val confirmDialogShown: MutableState<Boolean> = mutableStateOf(false)

    /** The confirmation of a free item's redeem is showing. */
    val odDialogShown: MutableState<Boolean> = mutableStateOf(false)

    /** A redeem started or ended (the loading dialog follows it). */
    val loadingEvent = MutableLiveData<RedeemResult>()

    /** The outcome of a redeem, handed out once: false shows the failure message. */
    val redeemEvent = MutableLiveData<Any?>()

    /** The exchange record of a redeem that went through (the screen opens it). */
    val resultEvent = MutableLiveData<Long?>()

    val loading = MutableLiveData<Boolean>()
    val redeeming = MutableLiveData<Boolean>()

    /** The server's message of the last failed redeem. */
    var failMessage: String? = null

    /** The free-data offer (state the page's composables read, so the loaded offer shows). */
    val configLive: MutableState<FreeDataConfigResponse.FreeDataConfig?> = mutableStateOf(null)

    /** The terms of the offer's recommended items, in their order. */
    val listLive: MutableState<List<String>?> = mutableStateOf(null)

    /** The recommended item picked (by position). */
    val selectedIndex: MutableState<Int> = mutableStateOf(0)

    // The same state under the names the redeem steps use.
    val gotStudentCheckingGotBean: MutableState<Boolean> get() = confirmDialogShown
    val gotProductCheckingGotBean: MutableState<Boolean> get() = odDialogShown
    val loadingState: MutableLiveData<Any?> get() = redeemEvent
    val exchangeRecordId: MutableLiveData<Long?> get() = resultEvent
    val defaultSkuName: MutableState<String> get() = name
    val selectedPoints: MutableState<Int> get() = coin
    var lastErrorMessage: String?
        get() = failMessage
        set(value) {
            failMessage = value
        }

    fun getFreeDataConfig(): FreeDataConfigResponse.FreeDataConfig? = configLive.value

    fun currentConfig(): FreeDataConfigResponse.FreeDataConfig? = configLive.value

    fun getConfig(): FreeDataConfigResponse.FreeDataConfig? = configLive.value

    /** One item handed over by the coins tab: its own coin price counts. */
    fun usesSelectedPoints(): Boolean = isSingle.value

    fun isInFreeDataState(): Boolean = isSingle.value

    fun selectedSkuIndex(): Int = selectedIndex.value

    fun getSelectedIndex(): Int = selectedIndex.value

    fun getIndex(): Int = selectedIndex.value

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    fun isInFreePeriod(): Boolean = getFreeDataConfig()?.isInFreePeriod() == true

    /** The headline of the page: the item's name, or the offer's. */
    fun getFreeDataSummary(): String =
        if (isSingle.value) name.value else getFreeDataConfig()?.skuName ?: name.value

    /** The terms of the item handed over, or of the recommended item picked. */
    fun getTermsText(): CharSequence =
        if (isSingle.value) desc.value else listLive.value?.getOrNull(selectedIndex.value) ?: ""

    /** Loads the offer and its items' terms; the loader sets the LiveData, so it runs on the main thread. */
    fun launch(showLoading: Boolean, loader: FreeDataLoader) {
        launchSignIn({ withContext(Dispatchers.Main) { loader.load() } }, showLoading)
    }

    /** Redeems the item handed over, or the recommended item picked, with coins. */
    fun redeem() {
        val itemId: Long
        val itemMallId: Long
        if (isSingle.value) {
            itemId = skuId.value
            itemMallId = mallId.value
        } else {
            val config = getFreeDataConfig() ?: return
            itemId = config.recommendSkuInfoDtoList?.getOrNull(selectedIndex.value)?.recommendSkuId?.toLongOrNull() ?: return
            itemMallId = config.integralMallId ?: return
        }
        launchSignIn({
            loadingEvent.postValue(RedeemResult(true))
            IntegralSkuExchanger(itemId, itemMallId, this).exchange()
            loadingEvent.postValue(RedeemResult(false))
        }, false)
    }
}
