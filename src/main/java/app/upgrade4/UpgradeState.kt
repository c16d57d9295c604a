/*
 * Decides which newer app version, if any, is offered, and keeps it both in memory and in a JSON
 * file under filesDir. checkUpdate first reads the cached Version. With remote checks off, it
 * offers the cache only when its versionCode is higher than the running one. Otherwise it asks the
 * server, overwrites or deletes the file to match the reply, and clears the prompt markers when
 * the offered md5 changes.
 */
package app.upgrade4

import app.core.AppFlags
import app.store.KeyValueStore
import app.home.checkUpgrade as fetchUpgrade
import app.util3.ActivityStack
import com.welnorix.upgrade.CheckResponse
import com.welnorix.upgrade.Version
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileReader
import java.io.FileWriter

/**
 * 更新检测
 */
object UpgradeState {
    /**
     * Holds the last result of checkUpdate; null means no upgrade is offered.
     */
    var version: Version? = null
    var updateChecked = false

    /** The self-upgrade's download runs (a push's "download" extra named this app). */
    var isDownLoading = false

    /** The offered version got installed (the installer reported this app's package). */
    var state = false

    /** The object itself, as the download installer names it. */
    val instance: UpgradeState get() = this

    suspend fun checkUpdate(channel: String?, versionCode: Int): Version? {
        var stored: Version? = null
        val versionFile = File(ActivityStack.application().filesDir, Version.FILE)
        with(versionFile) {
            if (exists()) {
                var reader: FileReader? = null
                try {
                    reader = FileReader(this)
                    // A missing, unreadable or malformed file leaves stored null; read errors are
                    // swallowed.
                    stored = Gson().fromJson(reader.readText(), Version::class.java)
                } catch (e: Exception) {
                } finally {
                    try {
                        reader?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        if (!AppFlags.remoteCheckEnabled) {
            // A cached versionCode of 12 is offered to a running build 11 but yields null for
            // build 12; the file is left untouched on this path.
            version = stored?.takeIf { it.versionCode > versionCode }
            return version
        }
        val gid = KeyValueStore.instance.getString("gaid")
        val response: CheckResponse? =
            withContext(Dispatchers.IO) {
                // Channel and gaid default to empty strings. A null reply or null data means no
                // upgrade, and the cache file is deleted below.
                fetchUpgrade(versionCode, channel.orEmpty(), gid.orEmpty()) as CheckResponse?
            }
        version = response?.data
        // Store to local
        with(version) {
            versionFile.apply {
                if (this@with == null) {
                    if (exists()) delete()
                } else {
                    var writer: FileWriter? = null
                    try {
                        writer = FileWriter(this)
                        writer.write(Gson().toJson(this@with))
                        writer.flush()
                    } catch (e: Exception) {
                    } finally {
                        try {
                            writer?.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        // Clear the prompt markers when the offered version differs from the cached one
        if (version?.md5 != stored?.md5) {
            KeyValueStore.instance.store.removeValuesForKeys(arrayOf("up_float", "up_dialog"))
        }
        return version
    }
}
