package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable


/**
 * 下单接口入参实体类
 */
data class PayInput(
    @SerializedName("publickey")
    val publickey: String,
    @SerializedName("merchantId") val merchantId: String,
    @SerializedName("merchantName") val merchantName: String,
    @SerializedName("reference") val reference: String,
    @SerializedName("countryCode") val countryCode: String = "EG",
    @SerializedName("payAmount") val payAmount: Long,
    @SerializedName("currency") val currency: String,
    @SerializedName("productName") val productName: String,
    @SerializedName("productDescription") val productDescription: String,
    @SerializedName("callbackUrl") val callbackUrl: String,
    @SerializedName("paymentType") val paymentType: String? = "",
    @SerializedName("expireAt") var expireAt: Int = 30,
    @SerializedName("userClientIP") var userClientIP: String = "",
    @SerializedName("userInfo") var userInfo: UserInfo? = null
) : Serializable
