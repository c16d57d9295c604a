/*
 * Logs task-runner events, formats nanosecond durations as fixed-width text, and copies HTTP
 * response bodies into memory. TaskLog exposes the logging and formatting extensions as static
 * calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import mq.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.ResponseBody
import okio.Buffer

@Suppress("unused")
fun Task.logMessage(queue: TaskQueue, message: String) {
    // Padding the message to 22 columns lines up the task names that follow it across log lines.
    TaskRunner.logger.fine("${queue.name} ${message.padEnd(22)}: $name")
}

fun Long.formatDuration(): String {
    // Integer division truncates toward zero, so each branch adds half a unit before dividing, or
    // subtracts it for negatives. For example, 1_499_999 ns gives (1_499_999 + 500_000) /
    // 1_000_000 = 1 ms.
    fun Long.humanReadableFormat() = when {
        this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
        this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
        this <= 0 -> "${(this - 500) / 1_000} \u00b5s"
        // The cut-off is 999_500 rather than 1_000_000 so that rounding never prints 1000 µs:
        // 999_499 gives 999 µs, and 999_500 falls through to the next branch as 1 ms.
        this < 999_500 -> "${(this + 500) / 1_000} \u00b5s"
        this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
        else -> "${(this + 500_000_000) / 1_000_000_000} s "
    }
    // Width 6 right-aligns every result. The seconds labels carry a trailing space, so each unit
    // takes two characters.
    return "%6s".format(humanReadableFormat())
}

// Copies the whole body into a new buffer and closes the body afterwards.
suspend fun ResponseBody.readToBuffer(): Buffer = use {
    val buffer = Buffer()
    it.source().readAll(buffer)
    buffer
}

object TaskLog {
    @JvmStatic
    fun logMessage(task: Task, queue: TaskQueue, message: String) = task.logMessage(queue, message)

    @JvmStatic
    fun formatDuration(nanos: Long): String = nanos.formatDuration()
}
