package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import team.opay.business.cashier.sdk.amount.Country


/**
 * 交易金额实体类
 */
data class PaymentAmount(
    @SerializedName("total") val total: Long,
    @SerializedName("currency") val currency: String = Country.NIGERIA.currency
): Serializable
