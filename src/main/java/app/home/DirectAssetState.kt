package app.home

/** The home status and asset count that the auto-claim flow reads: what HomeAdManager holds. */
typealias DirectAssetState = HomeAdManager
