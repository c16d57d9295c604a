package ads.events

/**
 * Событие загрузки рекламы.
 */
data class LoadAdEvent(
    val adId: String,
    val interval: Int
) : AdEvent()
