/*
 * Failure variant of RedeemUiState, carrying the error text as errorMsg.
 */
package app.reward

data class LoadFailureUi(val errorMsg: String): RedeemUiState()
