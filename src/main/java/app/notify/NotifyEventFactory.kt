/*
 * Builds NotifyEvent values in three ways: by decoding JSON with Gson, by wrapping a bare payload
 * with a source tag, or by mapping a Firebase data map; every call is stateless.
 */
package app.notify

import app.overlay.Logger2
import com.welnorix.geniex.core.notify.NotifyEvent
import com.google.gson.Gson

object NotifyEventFactory {

    /**
     * 从 JSON 字符串解析 NotifyEvent，失败时返回 null
     */
    fun parseNotifyEvent(jsonString: String): NotifyEvent? {
        return try {
            Gson().fromJson(jsonString, NotifyEvent::class.java)
        } catch (e: Exception) {
            // Every exception is logged under the connect/parse tags and swallowed, so callers
            // must handle a null event.
            Logger2.logThrowable("connect", "parse", e)
            null
        }
    }

    /**
     * 构造只带数据和推送类型的事件
     */
    fun createNotifyEvent(types: String, data: String): NotifyEvent {
        // The types argument lands in from, not in type; every other text field is empty and both
        // ids are 0.
        return NotifyEvent(
            appId = "",
            msgId = "",
            message_id = "",
            data = data,
            desc = "",
            groupId = 0,
            groupType = "",
            operates = "",
            title = "",
            type = "",
            from = types,
            userId = 0
        )
    }

    /**
     * [适配器] 将 Firebase 的 Data Map 转换为 NotifyEvent
     */
    fun fromFirebaseMap(bound: String, data: Map<String, String>): NotifyEvent {
        // Missing keys default to empty or 0, but a non-numeric groupId or userId makes toInt
        // throw NumberFormatException out of this call.
        return NotifyEvent(
            appId = data["appid"] ?: "",
            msgId = data["msgId"] ?: "",
            message_id = bound,
            data = data["data"] ?: "",
            desc = data["desc"] ?: "",
            groupId = data["groupId"]?.toInt() ?: 0,
            groupType = data["groupType"] ?: "",
            operates = data["operates"] ?: "",
            title = data["title"] ?: "",
            type = data["type"] ?: "",
            from = "from_firebase",
            userId = data["userId"]?.toInt() ?: 0
        )
    }
}
