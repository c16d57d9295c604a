package app.state

/** The one-shot event the wallet screens post: state.BooleanState. */
typealias BooleanState = state.BooleanState
