package event

/** The one-shot event the wallet, pay and editor view models post: state.BooleanState. */
typealias Event = state.BooleanState
