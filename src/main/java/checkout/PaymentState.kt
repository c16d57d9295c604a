package checkout

/** The checkout's state under the name the pay page sets it by. */
typealias PaymentState = app.pay.UiState
