package app.diagnostic.ui

/**
 * SIGNAL: not run yet; CONNECTION: running; DNS: passed; PING: failed
 * (the names the detection view model gives its states).
 */
enum class CheckStatus : CheckState {
    SIGNAL,
    CONNECTION,
    DNS,
    PING,
}
