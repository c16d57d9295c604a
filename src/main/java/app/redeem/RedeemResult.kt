package app.redeem

/** A redeem of the free-time screen started ([loading] true) or ended (false). */
class RedeemResult(@JvmField val loading: Boolean)
