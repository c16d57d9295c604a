/*
 * Carries a payable price and a total discount as nullable BigDecimal values, plus a nullable
 * currency string.
 */
package com.welnorix.velmevia.api.response

import java.math.BigDecimal

data class CalculateCodeAmountResponse(

    // 应付金额
    val payPrice: BigDecimal?,

    // 总优惠金额
    val totalDiscountPrice: BigDecimal?,

    // 货币类型
    val currency: String?

)
