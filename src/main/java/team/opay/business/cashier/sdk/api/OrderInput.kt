package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName


/**
 * 订单输入参数实体类
 */
data class OrderInput(
    /** 商家名称 */
    @SerializedName("merchantName") val merchantName: String,
    /** 所属国家 */
    @SerializedName("country") val country: String,
    @SerializedName("reference") val reference: String,
    @SerializedName("amount") val amount: PaymentAmount,
    @SerializedName("product") val product: Product,
    @SerializedName("returnUrl") val returnUrl: String? = "https://www.checkout.example/",
    @SerializedName("callbackUrl") val callbackUrl: String = "",
    @SerializedName("cancelUrl") val cancelUrl: String? = "https://www.checkout.example/",
    /** 请求IP */
    @SerializedName("userClientIP") val userClientIP: String = "",
    @SerializedName("expireAt") val expireAt: Int? = 0,
    @SerializedName("payMethod") val payMethod: String? = "",
    @SerializedName("userInfo") val userInfo: UserInfo? = null
)
