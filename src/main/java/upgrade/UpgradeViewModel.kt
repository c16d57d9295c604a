package upgrade

/** The self-upgrade's view model, under the package the web page imports it from. */
typealias UpgradeViewModel = com.welnorix.upgrade.UpgradeViewModel
