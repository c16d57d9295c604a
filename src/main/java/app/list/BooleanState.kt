package app.list

/**
 * The editor screens name the one-time event this way.
 */
typealias BooleanState = state.BooleanState
