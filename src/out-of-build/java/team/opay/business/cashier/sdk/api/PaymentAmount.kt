package team.opay.business.cashier.sdk.api

import java.io.Serializable

import team.opay.business.cashier.sdk.amount.Country

import tf.b_2

/**
 * 交易金额实体类
 */
data class PaymentAmount(
    @b_2("total") val total: Long,
    @b_2("currency") val currency: String = Country.NIGERIA.currency
): Serializable
