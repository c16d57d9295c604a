package com.welnorix.velmevia.api.response

import com.welnorix.geniex.core.api.response.AppInfo

/**
 * A sub tag under a category tag, with the SKUs listed under it.
 */
class SubCategoryTag(
    val skuList: ArrayList<Sku>?,
    val subTagId: Long?,
    val subTagName: String?,
    val tagId: Long?,
) {
    var subTagImageUrl: String? = null
    var localImage: Int? = null
    var directFlag: Boolean? = null
    var appInfoDTOList: List<AppInfo>? = null
    var buyCount: Int? = null

    /** The app a direct sub category stands for. */
    var appName: String? = null

    /** Whether its SKUs show their validity line ("SHOW"); each SKU takes it over. */
    var validityVisible: String? = null
}
