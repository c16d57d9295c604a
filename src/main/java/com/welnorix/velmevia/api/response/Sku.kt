package com.welnorix.velmevia.api.response

import java.math.BigDecimal

/**
 * One SKU of a commodity as the shop lists it. The first seven parameters are those a locally
 * built trial SKU fills in; every field may be null in a server response.
 */
class Sku @JvmOverloads constructor(
    var skuId: Long? = null,
    var skuName: String? = null,
    var validityText: String? = null,
    var originalPrice: BigDecimal? = null,
    var sizeText: String? = null,
    var validityVisible: String? = null,
    var appName: String? = null,
    var discountPrice: BigDecimal? = null,
    var currency: String? = null,
    var currencyPrice: String? = null,
    var commodityId: Long? = null,
    var commodityCategoryId: Long? = null,
    var commodityType: String? = null,
    var image: String? = null,
    var skuLogo: String? = null,
    var size: String? = null,
    var totalSizeText: String? = null,
    var skuFormat: String? = null,
    var frequency: Int? = null,
    var validity: String? = null,
    var giftInfo: String? = null,
    var tagList: List<String>? = null,
    var activityTagList: List<String>? = null,
    var availabilityTime: String? = null,
    var preTimeText: String? = null,
    var rollover: Boolean? = null,
    var timeType: String? = null,
    var timeValue: String? = null,
    var give: Boolean? = null,
) {
    /** The apps a bundle sku is for. */
    var appInfoDTOList: List<com.welnorix.geniex.core.api.response.AppInfo>? = null

    /** The category tag, the sub tag and the position within that sub tag the shop list shows it under. */
    var parentCategoryTagId: Long? = null
    var subCategoryTagId: Long? = null
    var indexOfTag: Int? = null

    /** The price an order line was bought at, in the sku's currency. */
    var skuPrice: BigDecimal? = null
}
