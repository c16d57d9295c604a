/*
 * Holds one top-level category with its nested second-level list, sort order and tag; every field
 * is nullable and defaults to null.
 */
package com.welnorix.geniex.core.api.response

data class FirstClassify(
    var classifyName: String? = null,
    var id: Int? = null,
    var secondClassifyListDtoList: List<SecondClassifyListDto>? = null,
    var sort: Int? = null,
    var tag: String? = null
) {
    /**
     * Each constant's value is the same text as its own name.
     */
    companion object {
        const val UNIVESAL = "UNIVESAL" // 热门，即全网
        const val GROUP_COMMONDITY = "GROUP_COMMONDITY" // 成套商品
        const val DIRECT_FLOW = "DIRECT_FLOW"// 直流
        const val RECOMMEND = "RECOMMEND"// 推荐“我”
    }
}
