package settings

/**
 * The tools screens name the app's key-value store this way.
 */
typealias AppSettings = app.home.MmkvStore
