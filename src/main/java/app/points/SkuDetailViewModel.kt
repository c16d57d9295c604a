package app.points

import androidx.lifecycle.MutableLiveData
import app.account2.AccountViewModel
import app.points2.SkuDisplayHelper
import app.state.RequestResult
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coin mall's SKU detail screen (PointSkuDetailActivity2): the SKU [skuId] of mall [mallId],
 * its display state, and the outcome of a redeem.
 */
class SkuDetailViewModel : AccountViewModel() {

    var skuId: Long = -1L
    var mallId: Long = -1L

    /** The SKU's detail (null until loaded or when it is gone). */
    val skuItem = MutableLiveData<IntegralSkuDetail.Item?>()

    /** The stock, limit and count-down state of [skuItem]. */
    val skuDisplay = MutableLiveData<SkuDisplayHelper?>()

    /** The exchange record of a redeem that went through (the screen opens its detail). */
    val exchangeResult = MutableLiveData<Long?>()

    /** The outcome of the last redeem; a failure shows its message. */
    val redeemResult = MutableLiveData<RequestResult>()

    /** False once the screen is going away, when a failed redeem shows no dialog. */
    var canShowDialog = true

    fun currentSkuItem(): IntegralSkuDetail.Item? = skuItem.value

    fun currentSku(): IntegralSkuDetail.Item? = skuItem.value

    /** Loads the SKU's detail; the loader sets the LiveData, so it runs on the main thread. */
    fun load() {
        launchSignIn({ withContext(Dispatchers.Main) { SkuDetailLoader(this@SkuDetailViewModel).load() } }, true)
    }
}
