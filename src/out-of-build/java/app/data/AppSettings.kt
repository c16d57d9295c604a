package app.data

/** The app's settings store (the default MMKV store) under the name the home tab and vSIM stub use. */
typealias AppSettings = app.home.MmkvStore
