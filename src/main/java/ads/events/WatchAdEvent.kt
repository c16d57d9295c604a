package ads.events

import org.json.JSONObject

/**
 * Событие просмотра рекламы.
 */
data class WatchAdEvent(
    val adId: String,
    val interval: Int,
    val customData: JSONObject
) : AdEvent()
