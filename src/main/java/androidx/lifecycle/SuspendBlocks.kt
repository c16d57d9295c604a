package androidx.lifecycle

import app.account.ui.InputViewModel
import app.download.DownloadRequest
import app.home.MmkvStore
import app.model2.CanceledStatus
import app.model2.CompletedStatus
import app.model2.DownloadProgress
import app.model2.FailedStatus
import app.model2.InstalledStatus
import app.model2.InstallingStatus
import app.model2.PausedStatus
import app.pay.PayViewModel
import com.welnorix.velmevia.api.response.CouponUse
import app.velmevia.api.ApiException
import app.velmevia.api.CouponApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Suspend blocks of the download progress flow (kind 20), of the SMS code's resend countdown
 * (kind 25) and of the checkout's coupon query (kind 29); [kind] selects the block, [c], [e] and [f] hold the values it captured. The
 * continuation argument of the constructors is the caller's and is not kept.
 */
@Suppress("UNCHECKED_CAST")
class n0_2 private constructor(
    @JvmField val c: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(e: Any?, f: Any?, continuation: Continuation<*>?, kind: Int) : this(null, e, f, kind)

    constructor(c: Any?, e: Any?, f: Any?, continuation: Continuation<*>?, kind: Int) : this(c, e, f, kind)

    override suspend fun invoke(p1: Any?) {
        when (kind) {
            20 -> emitProgress(p1 as ProducerScope<Any?>)
            25 -> updateCaptchaCountdown(p1 as CoroutineScope)
            else -> loadCouponUse()
        }
    }

    private suspend fun emitProgress(producer: ProducerScope<Any?>) {
        val request = e as DownloadRequest
        val started = f as Ref.BooleanRef
        while (coroutineContext.isActive) {
            val progress = request.readProgress() as DownloadProgress
            // The first sample is always sent. Status is checked only from the second pass on, so
            // a request already in a final state still reports its progress once.
            if (started.element) {
                val status = request.status
                if (status is CompletedStatus || status is FailedStatus || status is CanceledStatus ||
                    status is PausedStatus || status is InstallingStatus || status is InstalledStatus
                ) {
                    return
                }
            }
            producer.send(progress)
            started.element = true
            val downloaded = progress.downloaded
            // Stops once the file is complete.
            if (downloaded > 0L && downloaded == progress.total) {
                return
            }
            delay(1000L)
        }
    }

    private suspend fun updateCaptchaCountdown(scope: CoroutineScope) {
        val viewModel = c as InputViewModel
        while (scope.isActive) {
            val account = a0.k_2.z(viewModel.getAreaCode(), viewModel.getPhoneNumber())
            val type = e as String
            // The key joins the captcha type and the account. 0 means nothing was recorded, and
            // the countdown value is then left unchanged.
            val lastSent = MmkvStore.get().getLong("last_captcha" + type + account, 0L)
            if (lastSent > 0L) {
                // Seconds left from a 60 s window. For example, a captcha sent 15.4 s ago gives 60
                // - 15 = 45.
                val elapsedSeconds = ((System.currentTimeMillis() - lastSent) / 1000).toInt()
                (f as MutableState<Int>).value = 60 - elapsedSeconds
            }
            delay(1000L)
        }
    }

    private suspend fun loadCouponUse() {
        val viewModel = c as PayViewModel
        // The query takes the order's SKUs themselves; [f] holds the ids of the SKUs that are not
        // sent as gifts, and the same SKUs are picked from the confirmation.
        val skuIds = f as List<*>
        val skus = viewModel.orderConfirmation?.confirmSkuDTOList?.filter { it.skuId in skuIds }
        var use: CouponUse? = null
        try {
            use = CouponApi.queryCouponUse(e as Long?, skus)
        } catch (ex: ApiException) {
            ex.printStackTrace()
        }
        // Receives null when the query threw an ApiException.
        viewModel.couponUse.value = use
    }
}
