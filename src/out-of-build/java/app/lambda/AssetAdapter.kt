package app.lambda

/** The upgrade-check result callback, as the SDK's result handler holds it. */
typealias AssetAdapter = UpgradeResultCallback
