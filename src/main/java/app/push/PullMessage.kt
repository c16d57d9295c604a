/*
 * Holds one pulled message task: schedule, display, expiry and gift fields, plus mutable status,
 * last-show and schedule times that still count in equals and hashCode.
 */
package app.push

data class PullMessage(
    val id: Long,
    val taskName: String,
    val taskType: Int,
    val startTime : Long,
    val circleType:Int,
    val circleDay:String,
    val circleDate:String,
    val expireFlag:Int,
    val expireTimeValue: Int?,
    val expireTimeType: String?,
    val showType:Int,
    val showTime:Int,
    val title: String,
    val content: String,
    val btnText: String,
    val img: String,
    val msgContent: String,
    val onlyHome : Int,
    val giftType: Int,
    val skuId: Long?,
    val skuType: String?,
    val skuName: String?,
    val popupText:String?,
    val giftImg:String?,
    val taskStartTime:Long?,
    var status:Int = 1,
    var lastShow: Long = 0L,
    val counter: Int = 0,
    var scheduleTime: Long = 0L,
) {
    /**
     * Body properties stay out of equals, hashCode, toString and copy, so copies start with these
     * null.
     */
    var pendingCount:Int? = null
    var pendingLabel:String? = null

    /** 1 once the message's page and images are preloaded. */
    var preloadState: Int = 0
}
