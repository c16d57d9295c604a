package em

/** The restart of a point-exchange card. */
typealias r = app.velmevia.ui.ExchangeLambda
