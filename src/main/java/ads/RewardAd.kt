package ads

/** The back interstitial of the watch-ad flow: the stored ad config (its value is the ad unit id) that AdLauncher shows. */
typealias RewardAd = app.traffic.ConfigEntry
