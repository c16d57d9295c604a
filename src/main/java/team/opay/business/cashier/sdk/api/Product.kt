package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName


/**
 * 商品信息实体类
 */
data class Product(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String
)
