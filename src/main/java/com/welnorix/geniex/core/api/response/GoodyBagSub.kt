/*
 * Holds one sub-entry of a response, with every field nullable, and classifies it by comparing its
 * string fields to fixed codes.
 */
package com.welnorix.geniex.core.api.response

data class GoodyBagSub(
    val skuName: String?, val skuId:Int?=null, val skuLogo: String?,
    var currency: List<Currency>? = null, var dataType: String? = null,
    var activationTime: Long? = null, var endTime: Long? = null,
    var relativeTime: Long? = null,
    var currentPeriod: String?= null,var startTime:Long? =null,
    var skuType: String? = null, var count: Int? = null, var feeType: String? = null,
    var timeLiness: String? = null
) {
    /**
     * True only with that fee code and a non-null count; any count value, even zero, qualifies.
     */
    fun isFreeAccess(): Boolean = "DP" == feeType && count != null

    /**
     * A null dataType matches none of these checks.
     */
    fun isRelativeTime(): Boolean = "RELATIVE" == dataType
    fun isAbsoluteTime(): Boolean = "ABSOLUTE" == dataType
    fun isCurrentTime():Boolean="CURRENT_PERIOD"==dataType
    fun isDataPlan(): Boolean = skuType == "UNIVERSAL"
    fun isAppPlan(): Boolean = skuType == "DIRECT_FLOW"

}
