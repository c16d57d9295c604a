package app.upgrade

/** The upgrade check's view model, under the name the home view model and the me tab use. */
typealias UpgradeViewModel = com.welnorix.upgrade.UpgradeViewModel
