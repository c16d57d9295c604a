package app.reward

/**
 * State of the exchange-commodity detail screen: the loaded detail, a load failure, or the
 * finished exchange.
 */
sealed class RedeemUiState {
    /** The exchange went through; the screen closes or shows its result. */
    data object Completed : RedeemUiState()
}
