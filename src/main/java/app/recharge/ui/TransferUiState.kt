package app.recharge.ui

/** A step of the balance transfer screen; RechargeViewModel.state holds the current one. */
sealed class RechargeState

/** The screen's steps after the amount entry (TransferState: the amount is confirmed for sending). */
abstract class TransferUiState : RechargeState()

/** The amount-entry step, showing [title] (the amount typed so far). */
class AmountState(@JvmField val title: String) : RechargeState()

/** The first step, once the balance and the recharge config are loaded. */
object DefaultRechargeState : RechargeState()
