package app.events

/**
 * The account screens name the one-time event this way.
 */
typealias BooleanState = state.BooleanState
