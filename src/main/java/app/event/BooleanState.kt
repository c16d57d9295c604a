package app.event

/** The one-shot event the account screens post: state.BooleanState. */
typealias BooleanState = state.BooleanState
