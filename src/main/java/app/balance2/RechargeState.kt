package app.balance2

/**
 * What the top-up page shows: the form ([IdleRechargeState]) or the result of the order
 * ([RechargeStatusState]).
 */
abstract class RechargeState

/** The top-up form, waiting for the payment method and the order. */
object IdleRechargeState : RechargeState()
