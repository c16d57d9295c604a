package app.points

import api.ExchangeSkuCall
import app.account.AccountBalance
import app.router.TimeUtils
import com.welnorix.geniex.core.api.response.ExchangeIntegralSkuResult
import com.welnorix.geniex.core.api.response.PointExchangeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/*
 * The steps of the coins-for-balance exchange screen (/Advertise/exchange) that its view model
 * launches.
 */

/** Confirmed in the dialog: exchanges [item] unless it or the coin activity has no id. */
fun PointExchangeDetailViewModel.startExchange(item: PointExchangeItem) {
    if (item.skuId != null && exchangeDetail.value?.id != null) {
        launchSignIn({ exchange(item) }, true)
    }
}

/** Exchanges coins for [item]; the screen opens the result with the exchange record id (listState). */
suspend fun PointExchangeDetailViewModel.exchange(item: PointExchangeItem) {
    val detailId = exchangeDetail.value?.id ?: return
    val skuId = item.skuId ?: return
    val result = withContext(Dispatchers.IO, ExchangeSkuCall(null, detailId, skuId, 1)) as ExchangeIntegralSkuResult?
    listState.postValue(result?.exchangeRecordId)
}

/**
 * The wallet check of the screen: exchanging into the balance needs an active wallet. The coin
 * balance is loaded with it.
 */
suspend fun PointExchangeDetailViewModel.loadWalletState() {
    val accountInfo = AccountBalance.refreshBalance(true)
    withContext(Dispatchers.Main) {
        exchangeEnabled.value = accountInfo != null && accountInfo.status != -1
    }
    loadPointBalance()
}

/** Counts the coin activity's end down once a second, into the day, hour, minute and second texts. */
suspend fun PointExchangeDetailViewModel.runCountdown() {
    while (coroutineContext.isActive && countdownTime >= 0) {
        val countDown = TimeUtils.formatCountDown(countdownTime)
        withContext(Dispatchers.Main) {
            days.value = countDown.day
            hours.value = countDown.hour
            minutes.value = countDown.minute
            seconds.value = countDown.second
        }
        if (countdownTime == 0L) {
            break
        }
        delay(1000L)
        countdownTime -= 1
    }
}
