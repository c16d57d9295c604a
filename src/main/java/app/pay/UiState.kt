package app.pay

/**
 * Where the checkout stands: loading the order, showing it, one of its notices, or paid. [result]
 * is the payment's outcome once there is one; while it is null the order can still be
 * recalculated.
 */
sealed class UiState(val result: Any? = null) {
    /** The order is being loaded or recalculated. */
    object Loading : UiState()

    /** The order is shown and can be paid. */
    object Content : UiState()

    /** The payment finished with [outcome]. */
    class Paid(outcome: Any) : UiState(outcome)

    companion object {
        /** The checked GX balance is too low for the order: the recharge notice is due. */
        @JvmStatic
        val BalanceInsufficient: UiState get() = RechargeNoticeState
    }
}

/** No network: the notice offers to connect first. */
object ShopStateNoConnection : UiState()

/** The activity's discount applies: the notice tells how much is saved. */
object ShopDiscountApplied : UiState()

/** A voucher could be used on this order but is not. */
object CouponNoticeState : UiState()

/** A voucher for this order could still be collected. */
object CollectNoticeState : UiState()

/** Leaving the page gives up the order's discount. */
object ExitNoticeState : UiState()

/** The GX balance is too low for the order. */
object RechargeNoticeState : UiState()
