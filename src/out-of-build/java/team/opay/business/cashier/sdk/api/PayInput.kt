package team.opay.business.cashier.sdk.api

import java.io.Serializable

import tf.b_2

/**
 * 下单接口入参实体类
 */
data class PayInput(
    @b_2("publickey")
    val publickey: String,
    @b_2("merchantId") val merchantId: String,
    @b_2("merchantName") val merchantName: String,
    @b_2("reference") val reference: String,
    @b_2("countryCode") val countryCode: String = "EG",
    @b_2("payAmount") val payAmount: Long,
    @b_2("currency") val currency: String,
    @b_2("productName") val productName: String,
    @b_2("productDescription") val productDescription: String,
    @b_2("callbackUrl") val callbackUrl: String,
    @b_2("paymentType") val paymentType: String? = "",
    @b_2("expireAt") var expireAt: Int = 30,
    @b_2("userClientIP") var userClientIP: String = "",
    @b_2("userInfo") var userInfo: UserInfo? = null
) : Serializable
