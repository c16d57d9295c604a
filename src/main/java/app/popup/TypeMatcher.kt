package app.popup

/** Which popup a queued item becomes: kind 0 the ad popup, any other kind the collected-coupons list. */
class TypeMatcher(@JvmField val kind: Int)
