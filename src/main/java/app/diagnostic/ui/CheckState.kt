package app.diagnostic.ui

/** The state of one network check as the detection screen shows it. */
sealed interface CheckState
