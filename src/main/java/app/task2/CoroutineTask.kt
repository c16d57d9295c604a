package app.task2

import android.text.format.DateFormat
import app.traffic.ConfigRepository
import com.welnorix.geniex.core.api.response.AdvertiseItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the ad served for one position ([tag]) as that position's config row, which the ad
 * holders read before they load or show an ad: the ad unit, the interval, the show limits of the
 * item. The day's show count starts again when the day changes.
 */
class CoroutineTask(
    private val repository: ConfigRepository.Companion,
    private val tag: String,
    private val item: AdvertiseItem,
    private val interval: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val config = repository.loadConfig(tag)
        val today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()
        if (config.dataTime != today) {
            config.counter = 0
            config.dataTime = today
        }
        config.value = item.advertismentId ?: ""
        config.internal = interval.toLong()
        config.limitShow = (item.frequencyLimit ?: 0).toLong()
        config.maxLimit = (item.upperLimit ?: 0).toLong()
        repository.saveConfig(config)
    }
}
