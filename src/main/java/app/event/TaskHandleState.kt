package app.event

/** A value handed to observers once (the page to jump to, a redeem result): state.BooleanState. */
typealias TaskHandleState = state.BooleanState
