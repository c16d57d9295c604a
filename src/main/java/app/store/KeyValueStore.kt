package app.store

/**
 * The upgrade screens name the app's key-value store this way.
 */
typealias KeyValueStore = app.home.MmkvStore
