/*
 * Describes four markets by dialing prefix, country code, ISO currency and symbol, with OTHER as
 * an all-blank fallback; companion lookups map a currency or country string back to an entry.
 */
package team.opay.business.cashier.sdk.amount

enum class Country(
        val phoneCode: String, val countryCode: String,
        val currency: String, val symbol: String
) {
    KENYA("+254", "KE", "KES", "KSh"),
    GHANA("+233", "GH", "GHS", "₵"),
    NIGERIA("+234", "NG", "NGN", "₦"),
    EGYPT("+20", "EG", "EGP", "EGP"),
    OTHER("", "", "", "");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "kes" or an unknown code all return
         * OTHER.
         */
        fun fromCurrency(currency: String?): Country {
            return when (currency) {
                "KES" -> KENYA
                "GHS" -> GHANA
                "NGN" -> NIGERIA
                "EGP" -> EGYPT
                else -> OTHER
            }
        }

        fun fromCountryCode(code: String?): Country {
            return when (code) {
                "KE" -> KENYA
                "GH" -> GHANA
                "NG" -> NIGERIA
                "EG" -> EGYPT
                else -> OTHER
            }
        }
    }

}
