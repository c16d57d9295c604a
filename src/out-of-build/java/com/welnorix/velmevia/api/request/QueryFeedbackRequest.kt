/*
 * Request body pairing a feedback type with its trigger type.
 */
package com.welnorix.velmevia.api.request

data class QueryFeedbackRequest(
    /**
     * 反馈类型
     */
    val feedbackType: String,
    /**
     * 反馈触发入口类型
     */
    val triggerType: String
) : Request()
