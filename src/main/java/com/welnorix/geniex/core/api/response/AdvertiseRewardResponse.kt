/*
 * A data class of nullable fields for an ad-based reward offer: remaining and total claim counts,
 * ad ids, banner, interval and flow display; only the two showFlow fields can change after
 * construction.
 */
package com.welnorix.geniex.core.api.response

data class AdvertiseRewardResponse(
    val id:Long?,
    // 剩余可领取次数
    val remainAdTimes: Int?,
    // 总可领取次数
    val totalAdTimes: Int?,
    val skuName: String?,
    val bannerAdId: String?,
    val incentiveAdId: String?,
    val claimedUserNum:Int?,
    val banner: String?,
    val interval: Int?,
    val skuCount:Long?,
    val appName:String?,
    var showFlowCount:String?,
    var showFlowUnit:String?
)
