/*
 * Screen state for the transfer step, holding the entered amount as text.
 */
package app.recharge.ui

class TransferState(@JvmField val amount: String) : TransferUiState()
