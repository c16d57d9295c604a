/*
 * Holds a prefixed log tag and a one-hour timeout in milliseconds (3,600,000).
 */
package workmanager

import androidx.work.Logger
import java.util.concurrent.TimeUnit

object UnfinishedWorkConfig {
    val TAG = Logger.tagWithPrefix("UnfinishedWorkListener")
    val TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(1)
}
