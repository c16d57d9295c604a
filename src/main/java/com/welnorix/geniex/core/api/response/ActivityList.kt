/*
 * Groups the items of one activity with its timing fields; its checks scan the item list, where
 * null entries never match a status.
 */
package com.welnorix.geniex.core.api.response

data class ActivityList(
    val activityIcon: String?,
    val activityId: Int,
    val activityItemDetailDtoList: List<ActivityItemDetailDto?>?,
    val crtTime: Long?,
    val description: String?,
    var surplusTime: Long?,
    var deadLine: Long?
) {

    /**
     * Empty or null lists give false; the == true turns the nullable result into a plain Boolean.
     */
    fun hasNotGet() = activityItemDetailDtoList
            ?.any { it?.status == ActivityItemDetailDto.STATUS_NOT_GET } == true

    // A missing list counts as finished.
    @Suppress("Unused")
    fun isAllFinish() = activityItemDetailDtoList
        ?.filter { it?.status == ActivityItemDetailDto.STATUS_GOT }
        ?.size == activityItemDetailDtoList?.size


}
