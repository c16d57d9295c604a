package com.welnorix.velmevia.api.response

class Notification {

    var recordId: Long? = null // 记录id
    var recordNo: String? = null // 记录编号
    var taskId: Long? = null // 任务id
    var notificationTitle: String? = null // 推送标题
    var notificationContent: String? = null // 推送内容
    var landingPageType: String? = null // 落地页类型
    var landingPageUrl: String? = null // 落地页
    var triggerTime: Long? = null // 触发时间
    var sceneType: String? = null // 触发场景类型
    /**
     * extInfo is kept as a raw String. ExtInfo is a separate type and is not filled from it here.
     */
    var extInfo: String? = null // 扩展字段

    /**
     * Every field defaults to null, so it can be built with no arguments.
     */
    data class ExtInfo(
        var hoursBeforeExpire: Int? = null, // 到期前小时数
        var expireTime: Long? = null, // 过期时间
    )
}
