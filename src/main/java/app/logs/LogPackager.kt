package app.logs

import android.content.Context
import java.io.File

/**
 * Log packages handed to the vSIM helper service: the app creates an empty file in its cache
 * directory and the service writes the zipped logs into it through a content URI.
 */
object LogPackager {
    /** Every package file made in this process, so they can be deleted together. */
    val logFiles = mutableListOf<File>()

    /** The last package file handed out. */
    var file: File? = null

    fun packageLog(context: Context, name: String): File {
        val dir = File(context.cacheDir, "logs")
        dir.mkdirs()
        val target = File(dir, name)
        target.delete()
        target.createNewFile()
        logFiles.add(target)
        return target
    }
}
