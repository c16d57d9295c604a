package ads.events

/**
 * The reward could not be granted because the watch-ad limit was reached.
 */
data object AdEventFailure : AdEvent()
