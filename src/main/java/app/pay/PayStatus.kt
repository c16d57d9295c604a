package app.pay

/**
 * The outcome a pay result page shows: PayResultMapper picks it by its constant names, the page's
 * screens branch on the objects.
 */
sealed class PayStatus {
    companion object {
        @JvmField val SUCCESS: PayStatus = PaymentSuccess
        /** Pending, with "pay now" (a balance payment that can be paid again). */
        @JvmField val PENDING_SHOW: PayStatus = PaymentOnHold
        @JvmField val PENDING: PayStatus = PaymentPending
        @JvmField val FAILED: PayStatus = PaymentFailed
        @JvmField val CLOSED: PayStatus = PaymentClosed
    }
}

object PaymentSuccess : PayStatus()

object PaymentOnHold : PayStatus()

object PaymentPending : PayStatus()

object PaymentClosed : PayStatus()

object PaymentFailed : PayStatus()
