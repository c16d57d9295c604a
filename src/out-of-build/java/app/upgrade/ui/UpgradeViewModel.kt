package app.upgrade.ui

/** The upgrade check's view model, under the name the push side uses. */
typealias UpgradeViewModel = com.welnorix.upgrade.UpgradeViewModel
