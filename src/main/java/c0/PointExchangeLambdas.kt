package c0

/** The constraint-layout content of the exchanged item's detail (kind 6). */
typealias i0_2 = app.exchange.ui.ExchangeContentLambda
