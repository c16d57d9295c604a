package events

/** The one-shot event the transfer screen posts: state.BooleanState. */
typealias BooleanState = state.BooleanState
