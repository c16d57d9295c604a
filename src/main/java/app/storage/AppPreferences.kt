package app.storage

/**
 * The recharge screens name the app's key-value store this way.
 */
typealias AppPreferences = app.home.MmkvStore
