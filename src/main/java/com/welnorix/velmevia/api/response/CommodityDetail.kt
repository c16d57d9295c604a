/*
 * Full record for one commodity and one SKU, with a nullable list of Sku variants, nullable images
 * and tags, and a description given as nullable content, type or URL fields.
 */
package com.welnorix.velmevia.api.response

class CommodityDetail(
    val commodityId: Long,
    val commodityName: String,
    val skuId: Long,
    val skuName: String,
    val price: Double,
    val tagList: List<String>?,
    val commoditySkuDTOList: List<Sku>?,
    val commodityType: String,
    val currencyPrice: String,
    val images: List<String>?,
    val descriptionContent: String?,
    val descriptionType: String?,
    val descriptionUrl: String?,
)
