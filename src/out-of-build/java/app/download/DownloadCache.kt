/*
 * Holds a buffer and a job table whose types depend on the constructor. The no-argument one builds
 * a buffer and a concurrent map and launches a background job. The File one sets two zeroed marks
 * and a count holder.
 */
package app.download

import androidx.lifecycle.r
import app.io.LongPair
import app.ui.compose.CountHolder
import app.util3.BufferFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class DownloadCacheUnreached {
    companion object {
        @JvmField
        var instance: DownloadCache? = null

        @JvmField
        val LOCK = Any()
    }

    val buffer: Any

    val jobs: Any

    constructor() {
        buffer = BufferFactory.create(0, 7, null)
        jobs = ConcurrentHashMap<Any, Any>()
        // The launched job is not tied to this object's lifetime.
        GlobalScope.launch(block = r(this, null, 15))
    }

    constructor(tmpFile: File) {
        val marks = LongPair()
        marks.first = 0L
        marks.second = 0L
        buffer = marks

        jobs = CountHolder(1)
    }
}
