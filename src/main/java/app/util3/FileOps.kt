package app.util3

import android.content.Context
import java.io.File

/** Removes the app's stored files. */
object FileOps {

    /** Removes the file or directory (with everything under it) at [path]; a null path removes nothing. */
    @JvmStatic
    fun removePath(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return removeFile(context, File(path))
    }

    /** Removes [file], or a directory with everything under it; true when nothing is left there. */
    @JvmStatic
    fun removeFile(context: Context, file: File): Boolean {
        if (!file.exists()) return true
        return file.deleteRecursively()
    }
}
