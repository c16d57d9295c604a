package fq

/** The advertising id read from Google Play services, and whether the user limited ad tracking. */
class AdvertisingInfo(@JvmField val advertisingId: String?, @JvmField val isLimitAdTrackingEnabled: Boolean)
