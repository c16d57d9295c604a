package app.pay

import androidx.lifecycle.LiveData
import app.velmevia.api.VelmeviaApi

/*
 * The QR code payment page's loads (QrCodeActivity over PayStoreHolder).
 */

/** The code the page shows: the payment's content, held in the store (QrCodeImage draws it). */
@Suppress("UNCHECKED_CAST")
val PayStoreHolder.qrCode: LiveData<String?> get() = store as LiveData<String?>

/** Publishes the code of [content] (the payment page's URL) to the store. */
suspend fun PayStoreHolder.generateQrCode(content: String) {
    store.postValue(content)
}

/**
 * Whether the order has been paid: its scan payment's result (the page's [url] as the trade
 * reference) is SUCCESS. A failed query counts as not paid, so the page keeps polling.
 */
suspend fun PayStoreHolder.isPaid(orderNo: String, url: String): Boolean =
    try {
        VelmeviaApi.queryPayResult(orderNo, "scan", url)?.payStatus == "SUCCESS"
    } catch (e: Exception) {
        false
    }
