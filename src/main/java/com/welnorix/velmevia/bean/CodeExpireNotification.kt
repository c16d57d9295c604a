package com.welnorix.velmevia.bean

/**
 * The records to show now and when the next pending one falls due; its JSON reads back as a
 * PushNotification.
 */
class CodeExpireNotification(
    val message: List<Any>,
    val nextTime: Long?,
)
