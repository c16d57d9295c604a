/*
 * Describes one purchasable SKU, which may be a group carrying its sub-SKUs; the derived flags
 * classify it by comparing type, skuType and dataType with fixed strings.
 */
package com.welnorix.geniex.core.api.response

data class SkuInfo(
    val type: String,
    val skuType: String?,//DIRECT_FLOW or UNIVERSAL
    val skuName: String?,
    val price: String,
    val thumbnail: String?,
    val description: String?,
    val skuId: Int?,
    val deleted: Int?,
    val groupSkuName: String?,
    val groupSkuDetails: List<SubSku>?,
    //扩展字段
    var originalPrice: String? = null,
    var tag: String? = null,
    var imageUrl: String? = null,
    var activationTime: Long? = null,
    var endTime: Long? = null,
    var dataType: String? = null,
    var mallClassId: Long? = null,
    var relativeTime: Long? = null,
    var count: Int? = null,
    var timeLiness: String? = null // 时效时长
) {
    val isGroup: Boolean
        get() = type == "GROUP"

    /**
     * Note the pairing: DIRECT_FLOW means subscription and UNIVERSAL means flow; a null skuType
     * makes both false.
     */
    val isSubscription: Boolean
        get() = skuType == "DIRECT_FLOW"

    val isFlow: Boolean
        get() = skuType == "UNIVERSAL"

    /**
     * Counts as free-access whenever count is set, even when it is zero.
     */
    val isFreeAccessType: Boolean
        get() = count != null

    /**
     * true表示 绝对时效
     */
    val isAbsTimeType: Boolean
        get() = "ABSOLUTE" == dataType

    /**
     * 表示 日周月时效
     */
    val isCurTimeType: Boolean
        get() = "CURRENT_PERIOD" == dataType

    /**
     * 表示 相对时效
     */
    val isRlvTimeType: Boolean
        get() = "RELATIVE" == dataType


}
