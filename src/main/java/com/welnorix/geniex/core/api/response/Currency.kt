/*
 * Carries a price in one currency, with symbol-formatted strings, the original price and a
 * discount.
 */
package com.welnorix.geniex.core.api.response

data class Currency(
    val currency: String? = null,
    val price: Double? = null,
    val symbolPrice: String? = null,
    val symbolOriginalPrice: String? = null,
    var originalPrice: Double? = null,
    var off : String? = null, // 折扣
)
