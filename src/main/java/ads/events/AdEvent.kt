package ads.events

/**
 * One-shot event that the watch-ad reward flow posts to its screen: load an ad, watch it, the
 * reward earned, or the failure when the daily limit is reached.
 */
sealed class AdEvent
