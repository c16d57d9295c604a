package app.executor

import com.welnorix.geniex.core.api.response.PayTypeResponseItem

/**
 * The contact entry the payment method at [index] of [payTypes] needs: 1 an e-mail address, 2 a
 * MoMo phone number, 0 none (also with no method chosen, or an index past the list).
 */
fun contactInputType(payTypes: List<PayTypeResponseItem>, index: Int): Int {
    val payType = payTypes.getOrNull(index) ?: return 0
    return when {
        payType.emailFlag == true -> 1
        payType.isMomo() -> 2
        else -> 0
    }
}
