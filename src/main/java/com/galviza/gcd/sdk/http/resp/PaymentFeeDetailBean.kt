/*
 * Holds fee entries and a total; getFeeDescription renders each positive fee or VAT as an
 * "Include" line with the formatted amount and subTypeId.
 */
package com.galviza.gcd.sdk.http.resp

import com.galviza.gcd.sdk.util.AmountUtil

data class PaymentFeeDetailBean(
    var detail: List<FeeDetailBean>? = null,
    var totalAmount: Long? = 0,
) {

    fun getFeeDescription(): String {
        var description = ""
        if (!detail.isNullOrEmpty()) {
            // A newline goes before every entry after the first, even one with no positive fee or
            // VAT.
            detail?.forEachIndexed { index, bean ->
                if (index > 0) {
                    description += "\n"
                }
                if ((bean.fee ?: 0) > 0) {
                    description += "Include ${AmountUtil.getAmountWithCurrency(bean.fee ?: 0)}" +
                            " ${bean.subTypeId}"
                    // Splits the fee and VAT lines only when both are positive.
                    if ((bean.vat ?: 0) > 0) {
                        description += "\n"
                    }
                }
                if ((bean.vat ?: 0) > 0) {
                    description += "Include ${AmountUtil.getAmountWithCurrency(bean.vat ?: 0)}" +
                            " ${bean.subTypeId}"
                }
            }
        }
        return description
    }

}
