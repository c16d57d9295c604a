/*
 * Request body for feedback on a task, with the task's id and name, an answer, a feedback type, a
 * trigger type and an optional order number.
 */
package com.welnorix.velmevia.api.request

data class SubmitFeedbackRequest(

    /* 任务ID */
    val taskId: Long,

    /* 任务名称 */
    val taskName: String,

    /* 答案说明 */
    val answerInfo: AnswerInfo,

    /* 反馈类型 */
    val feedbackType: String,

    /* 触发类型 */
    val triggerType: String,

    /* 订单编号 */
    val orderNo: String? = null

) : Request()
