/*
 * Data class holding an activity id, countdown values and activity list, which can be copied with
 * entries of one category rebuilt.
 */
package com.welnorix.geniex.core.api.response

data class NewActivityResponse(
    val activityId: Int?,
    val countdownTime: Long?,
    val countdownTimestamp: Long?,
    val activityList: List<NewActivity>?
){

    /**
     * Rebuilds each entry whose category equals the argument, giving it url null and claimStatus
     * 2; returns null when nothing matched or the list is null.
     */
    fun copyWithCategory(category: String?): NewActivityResponse? {

        var copied = false
        val list = activityList?.map { item ->
            if (item.category == category) {
                copied = true
                NewActivity(item.category, item.image)
            } else {
                item
            }
        }

        return if (copied) {
            copy(activityList = list)
        } else {
            null
        }
    }

}
