package team.opay.business.cashier.sdk.api

import tf.b_2

/**
 * 订单输入参数实体类
 */
data class OrderInput(
    /** 商家名称 */
    @b_2("merchantName") val merchantName: String,
    /** 所属国家 */
    @b_2("country") val country: String,
    @b_2("reference") val reference: String,
    @b_2("amount") val amount: PaymentAmount,
    @b_2("product") val product: Product,
    @b_2("returnUrl") val returnUrl: String? = "https://www.checkout.example/",
    @b_2("callbackUrl") val callbackUrl: String = "",
    @b_2("cancelUrl") val cancelUrl: String? = "https://www.checkout.example/",
    /** 请求IP */
    @b_2("userClientIP") val userClientIP: String = "",
    @b_2("expireAt") val expireAt: Int? = 0,
    @b_2("payMethod") val payMethod: String? = "",
    @b_2("userInfo") val userInfo: UserInfo? = null
)
