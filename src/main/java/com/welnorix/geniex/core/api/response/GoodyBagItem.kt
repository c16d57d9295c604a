/*
 * Holds one item's display fields, a currency list and nested group sub-entries, all nullable.
 */
package com.welnorix.geniex.core.api.response

/**
 * Only currency has no default, so every constructor call must pass it, possibly as null.
 */
data class GoodyBagItem(
    var skuId: Int? = null,
    var skuLogo: String? = null,
    var skuName: String? = null,
    var description: String? = null,
    var specName: String? = null,
    var timeLines: String? = null,
    var imageUrl: String? = null,
    var tag: String? = null,
    val currency: List<Currency>?,
    val mallGroupSkuDetailDtos: List<GoodyBagSub>? = null,
    var absoluteTime: String? = null,
    var totalPrice: String? = null
)
