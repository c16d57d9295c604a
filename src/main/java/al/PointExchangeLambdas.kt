package al

/** The restart of the exchanged item's detail (kind 27). */
typealias s0_2 = app.balance.SuspendDispatcher
