/*
 * Describes one sku and the user's asset state for it; only hasAsset and active can change after
 * construction.
 */
package com.welnorix.geniex.core.api.response

data class AssetRecord(
    val mallSkuId: String?,
    val skuId: Int,
    val skuName: String,
    val appSign: Int,
    val appIcon: String,
    val appName: String,
    val packages: String,
    val downloadUrl: String?,
    val isFree: Boolean,
    val feeType: String?,
    val skuType: String?,// GROUP_COMMONDITY
    var hasAsset: Boolean,
    var active: Boolean,//有无资产激活
    val source: Int?    // 10,6为兑换码
) {

    fun isGb(): Boolean {
        // Putting the constant on the left makes a null skuType simply compare false.
        return "GROUP_COMMONDITY" == skuType
    }

    fun isRedeem(): Boolean {
        return source == 10 || source == 6
    }
}
