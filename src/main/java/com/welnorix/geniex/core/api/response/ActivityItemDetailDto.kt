/*
 * Holds one activity item from a response and answers status questions by comparing the nullable
 * status string with the companion constants. Because the constant is on the left, a null or
 * unknown status makes every check false. The zero-buy checks pair itemType 3 with those statuses.
 */
package com.welnorix.geniex.core.api.response

import java.io.Serializable

data class ActivityItemDetailDto(
    val content: String?,
    val itemIcon: String?,
    val itemId: Int,
    val itemType: Int?,
    val recordId: Int?,
    /**
     * 活动状态：
     * NOT_JOIN 未参与
     * NOT_GET 未领取
     * GET 已领取
     */
    var status: String?,
    val title: String?,
    val popupContent: String?,
    val popupIcon: String?,
    val activityRewardDetail: ActivityReward?,
    val deepLink: String?,
    val flowThreshold: Long?,
    val remainingFlow: Long?

) : Serializable {

    fun isActive() = STATUS_NOT_GET == status || STATUS_GOT == status

    /**
     * This also counts NOT_JOIN, so it is not the inverse of isActive.
     */
    fun isNotGet() = STATUS_NOT_JOIN == status || STATUS_NOT_GET == status

    fun isZeroBuy() = itemType == TYPE_REGISTER

    /**
     * Same result as isZeroBuy() && isActive().
     */
    fun isZeroBuyAndUnlocked() =
        itemType == TYPE_REGISTER && (STATUS_NOT_GET == status || STATUS_GOT == status)

    fun isGET() = STATUS_GOT == status

    companion object {
        const val STATUS_NOT_JOIN = "NOT_JOIN"
        const val STATUS_NOT_GET = "NOT_GET"
        const val STATUS_GOT = "GET"

        /**
         * Zero Buy
         */
        const val TYPE_REGISTER = 3

        const val TYPE_FIRST_CONNECT = 1

        const val TYPE_BUY = 5

        const val TYPE_CONSUME = 6
    }
}
