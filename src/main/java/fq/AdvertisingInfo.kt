package fq

/** The advertising id read from Google Play services, and how it was read (1: the identifier service). */
class AdvertisingInfo(@JvmField val advertisingId: String?, @JvmField val source: Int)
