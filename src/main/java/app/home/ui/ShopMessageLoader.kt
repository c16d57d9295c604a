/*
 * Loads data into a MallViewModel as a suspend block: kind 0 fetches the shop message, and any
 * other kind reloads the promotion banner through the view model. The shop message load is skipped
 * when the stored close date equals today, and otherwise posts its result to shopMessageData.
 */
package app.home.ui

import android.text.format.DateFormat
import app.velmevia.api.ApiException
import app.velmevia.api.VelmeviaApi
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.api.response.AdvertisementConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import app.home.MmkvStore

class ShopMessageLoader(
    private val viewModel: MallViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form the mall's load (OwnerScope) builds it in; the continuation is the caller's and is not kept. */
    constructor(viewModel: MallViewModel, completion: Continuation<*>?, kind: Int) : this(viewModel, kind)

    /**
     * The scope is ignored, so both entry points run the same load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        when (kind) {
            0 -> loadShopMessages()
            else -> viewModel.loadActivityBanner()
        }
    }

    private suspend fun loadShopMessages() {
        // The yyyyMMdd form lets today's date be compared to the stored close date as a plain
        // string, so a close suppresses loads only for that same day.
        val todayStr = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        val closedDate = MmkvStore.instance.getString("close_message_mall")
        if (todayStr == closedDate) return

        // Only ApiException is turned into null here. Any other exception reaches the caller.
        val messageList = try {
            VelmeviaApi.instanceTwo.getAdvertisementList(
                listOf("shop_msg")
            )
        } catch (e: ApiException) {
            e.printStackTrace()
            null
        }

        // Takes the first config's first advertisement. A missing or empty list at either level
        // gives null, which is still posted and clears any earlier message.
        val message = messageList
            ?.let { it.getOrNull(0) as AdvertisementConfig? }
            ?.let { config -> config.advertisementList?.let { it.getOrNull(0) as Advertisement? } }

        withContext(Dispatchers.Main) {
            viewModel.shopMessageData.postValue(message)
        }
    }
}
