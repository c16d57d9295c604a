/*
 * Request carrying a notification scene type, one of the four constants below, with
 * SCENE_TYPE_CODE used when none is given.
 */
package com.welnorix.velmevia.api.request

const val SCENE_TYPE_CODE = "EXCHANGE_CODE_SOON_EXPIRE"
const val SCENE_TYPE_COUPON = "COUPON_SOON_EXPIRE"
const val SCENE_TYPE_PAID_REWARD_RECEIVE = "PAID_REWARD_RECEIVE"
const val SCENE_TYPE_COUPON_RECEIVE = "COUPON_RECEIVE"

data class NotificationRequest(
    /**
     * 消息类型
     * @see SCENE_TYPE_CODE
     */
    val sceneType: String = SCENE_TYPE_CODE
): Request()
