package app.install

import android.content.Context
import app.download.DownloadPaths
import app.util3.MediaUtils
import java.io.File

/** Where the downloads of the app installs keep their files. */
object LoadCallAction {

    /**
     * The downloaded package file of [packageName] (named after the hash of the download's key,
     * which is the package name), whether or not it exists.
     */
    @JvmStatic
    fun fileFor(context: Context, packageName: String): File =
        File(DownloadPaths.cacheDir, "${MediaUtils.md5(packageName)}.apk")
}
