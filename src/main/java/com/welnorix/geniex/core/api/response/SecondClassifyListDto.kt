/*
 * Describes a second-level category and its SKU list; every field is nullable and defaults to
 * null, so an empty constructor call is valid.
 */
package com.welnorix.geniex.core.api.response

data class SecondClassifyListDto (
    var classifyName: String? = null,
    var iconUrl: String? = null,
    var bannerUrl: String? = null,
    var id: Int? = null,
    var mallSkuListDtoList: List<MallSkuListDto>? = null,
    var parentId: Int? = null,
    var releaseId: Int? = null,
    var sort: Int? = null,
    var tag: String? = null,
    var firstClassifyName: String? = null
) {
    /**
     * Values to compare against tag; nothing inside this class reads them.
     */
    companion object {
        const val TAG_APP_PLAN = "DIRECT_FLOW"
        const val TAG_DATA_PLAN = "UNIVESAL"
        const val TAG_GOODY_BAG_1 = "STYLE_ONE"
        const val TAG_GOODY_BAG_2 = "STYLE_TWO"
    }
}
