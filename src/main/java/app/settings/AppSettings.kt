package app.settings

/** The app's key-value settings (MMKV), under the name the upgrade receiver uses. */
typealias AppSettings = app.home.MmkvStore
