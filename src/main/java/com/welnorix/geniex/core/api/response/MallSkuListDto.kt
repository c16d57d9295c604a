/*
 * Holds one mall SKU entry as mutable fields and classifies it through computed flags that compare
 * string fields against fixed codes. dataType selects relative, absolute or current-period timing,
 * while skuType, ctype and uiStyle select plan kind and display style. Flags are recomputed on
 * every read, so changing a field changes them at once.
 */
package com.welnorix.geniex.core.api.response

data class MallSkuListDto(
    var uiStyle: String? = null, // 页面展示样式
    var imageUrl: String? = null, // 图片地址
    var ctype: String? = null, // 类型
    var currency: List<Currency>? = null, // 价格
    var id: Long? = null,
    var mallSkuName: String? = null, // 套餐名称
    var parentId: Int? = null,
    var remark: String? = null,
    var skuId: Int? = null,
    var skuName: String? = null,
    var sort: Int? = null,
    var tag: String? = null, // 标签
    var timeLines: String? = null,
    var skuLogo: String? = null, // 套餐logo
    var skuType: String? = null,
    var isSelected: Boolean = false,
    var showLine:Boolean = false,

    var firstClassifyName: String? = null,
    var secondClassifyName: String? = null,
    var dataType: String? = null,
    var relativeTime: Long? = null,
    var activationTime: Long? = null, // 套餐生效时间
    var endTime: Long? = null,  // 套餐结束时间
    var currentPeriod: String? = null, // 周期
    var count: Int? = null, // 免费领取数量

    var totalPrice: String? = null,
) {
    /**
     * Codes for skuType, ctype, tag style and uiStyle that the flags below compare against;
     * matches are exact and case-sensitive.
     */
    companion object {
        const val SKU_TYPE_UNIVERSAL = "UNIVERSAL" // 流量 (超值流量)
        const val SKU_TYPE_DIRECT_FLOW = "DIRECT_FLOW" // 流量 （数据套餐）
        const val SKU_CTYPE_GOODYBAG = "GROUP_COMMONDITY" // 大礼包

        const val TAG_STYLE_ONE = "STYLE_ONE" // 样式1
        const val TAG_STYLE_TWO = "STYLE_TWO" // 样式2


        const val WARP_SKU_TYPE_DP = "DataPlan"
        const val WARP_SKU_TYPE_AP = "AppPlan"
        const val WARP_SKU_TYPE_GB_1 = "GoodyBag1" // 大礼包
        const val WARP_SKU_TYPE_GB_2 = "GoodyBag2" // 大礼包
    }


    /**
     * Each flag puts the literal on the left, so a null field gives false instead of throwing; any
     * other dataType makes all three timing flags false.
     */
    val isRlvTimeType: Boolean get() = "RELATIVE" == dataType
    val isAbsTimeType: Boolean get() = "ABSOLUTE" == dataType
    val isCurTimeType: Boolean get() = "CURRENT_PERIOD" == dataType
    /**
     * True for any non-null count, including 0.
     */
    val isFreeAccess: Boolean get() = count != null
    /**
     * isAppPlan matches the UNIVERSAL skuType, while isDirectStyle below matches the AppPlan
     * uiStyle.
     */
    val isAppPlan: Boolean get() = SKU_TYPE_UNIVERSAL == skuType
    val isDataPlan: Boolean get() = SKU_TYPE_DIRECT_FLOW == skuType
    val isGoodyBag: Boolean get() = SKU_CTYPE_GOODYBAG == ctype
    val isDirectStyle: Boolean get() = WARP_SKU_TYPE_AP == uiStyle
    val isDataPlanStyle: Boolean get() = WARP_SKU_TYPE_DP == uiStyle
    val isGoodyBag1Style: Boolean get() = WARP_SKU_TYPE_GB_1 == uiStyle
    val isGoodyBag2Style: Boolean get() = WARP_SKU_TYPE_GB_2 == uiStyle

}
