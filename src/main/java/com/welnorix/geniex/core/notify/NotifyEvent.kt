/*
 * Holds one notification event: the fields it arrived with, a few mutable routing fields, and key
 * names for those fields. getEventBean() turns the JSON in data into an EventBean on first use and
 * caches it.
 */
package com.welnorix.geniex.core.notify

import android.net.Uri
import com.google.gson.Gson

class NotifyEvent(val appId: String?,
                  val msgId: String?,
                  val message_id: String?,
                  val data: String,
                  val desc: String?,
                  val groupId: Int?,
                  var groupType: String?,
                  var operates: String?,
                  val title: String?,
                  val type: String?,
                  var from: String?,
                  val userId: Int
) {
    var toType = -1

    // 错误码
    var errorCode:Long? = 0L

    var to: String? = null

    var fromPage = -1

    private var eventBean: EventBean? = null

    var deepLinkUri: Uri? = null

    /**
     * Each constant is the key for the matching constructor field.
     */
    companion object {
        const val APP_ID = "appid"
        const val MSGID = "msgId"
        const val MESSAGE_ID = "google.message_id"
        const val TITLE = "title"
        const val TYPE = "type"
        const val DATA = "data"
        const val FROM = "from"
        const val GROUP_ID = "groupId"
        const val DESC = "desc"
        const val GROUP_TYPE = "groupType"
        const val OPERATES = "operates"
        const val USER_ID = "userId"

        /** An in-app event from [from] (e.g. "from_banner") carrying [data]; null data is sent as "". */
        @JvmStatic
        fun create(from: String, data: String?): NotifyEvent =
            app.notify.NotifyEventFactory.createNotifyEvent(from, data ?: "")
    }

    /**
     * Parses data with a fresh Gson only while no bean is cached, then returns the cached bean. If
     * parsing throws, the exception is swallowed and null is returned. Because eventBean stays
     * null after a failure, every later call tries to parse again.
     */
    fun getEventBean():EventBean?{
        if (eventBean == null) {
            try {
                val converter = Gson()
                eventBean = converter.fromJson(data, EventBean::class.java)
            } catch (e: Exception) {
            }
        }
        return eventBean
    }

    var fromPath:String? = null
}
