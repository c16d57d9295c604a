package app.common

/** The one-shot event the account screens post: state.BooleanState. */
typealias Event = state.BooleanState
