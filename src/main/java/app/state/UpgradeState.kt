package app.state

/** The self-upgrade's state, under the name the download installer uses. */
typealias UpgradeState = app.upgrade4.UpgradeState
