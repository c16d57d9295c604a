package team.opay.business.cashier.sdk.api

import tf.b_2

/**
 * 商品信息实体类
 */
data class Product(
    @b_2("name") val name: String,
    @b_2("description") val description: String
)
