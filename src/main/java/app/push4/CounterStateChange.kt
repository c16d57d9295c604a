package app.push4

/**
 * The push handler of the expiry reminders: [countType] 0 for exchange codes about to expire,
 * 1 for coupons about to expire.
 */
class CounterStateChange(private val countType: Int) : VelmeviaGeneratorException() {
    override fun getRecordType(): String = when (countType) {
        0 -> "EXCHANGE_CODE_SOON_EXPIRE"
        else -> "COUPON_SOON_EXPIRE"
    }
}
