package app.prefs

/*
 * The ad and reward code names the app's key-value store in these ways.
 */
typealias Tracker = app.home.MmkvStore
typealias PreferenceStore = app.home.MmkvStore
typealias SharedPreferenceStore = app.home.MmkvStore
