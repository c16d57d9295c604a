package app.upgrade4

/** The upgrade check's view model, under the name the upgrade dialog uses. */
typealias UpgradeViewModel = com.welnorix.upgrade.UpgradeViewModel
