package app.data

/*
 * The home screens name the app's key-value store in these ways.
 */
typealias Tracker = app.home.MmkvStore
typealias AppSettings = app.home.MmkvStore
