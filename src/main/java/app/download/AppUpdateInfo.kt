/*
 * Describes one app update and finds its cached APK, keyed by the package name or, when that is
 * empty, the download URL. The key's MD5 names the file in the download cache and looks up the
 * registry's stored version code, which apkFile compares to drop stale files. Equality and hashing
 * use the same key.
 */
package app.download

import android.text.TextUtils
import app.model2.TagRegistry
import app.util3.MediaUtils
import app.util3.metaFile
import app.util3.partFile
import java.io.File

class AppUpdateInfo(
        val appId: String?,
        val versionName: String?,
        val url: String,
        val mandatory: Boolean,
        val checksum: String?,
        val packageName: String,
        val label: String,
        val versionCode: Int,
        val autoInstall: Boolean,
        var downloaded: Boolean,
        val signature: String?
) {
    /**
     * Computed once at construction, so the key never changes for this instance.
     */
    val fileHash: String = run { MediaUtils.md5(getKey()) }

    fun apkFile(useVersionedDir: Boolean): File {
        val hash: String = fileHash
        val dir: File = File(DownloadPaths.cacheDir)
        val file: File = File(dir, "$hash.apk")
        if (useVersionedDir) {
            val cachedVersionCode: Int = TagRegistry.instance.pool.getPkgStatus(hash)
            val code: Int = versionCode
            // For example, a stored code of 41 against versionCode 42 removes the apk and its part
            // and meta files, so the download starts over.
            val different: Boolean = cachedVersionCode != code
            // Files left from another version are removed.
            if (different) {
                try {
                    val partFile: File = file.partFile()
                    val metaFile: File = file.metaFile()
                    partFile.delete()
                    metaFile.delete()
                    file.delete()
                } catch (e: Exception) {
                }
            }
        }
        return file
    }

    /**
     * A download the user asked for (the install prompt's): DownloadService runs it in the
     * foreground and shows its progress.
     */
    val foreground: Boolean get() = mandatory

    /** [getKey] as the registry reads it. */
    val key: String
        @JvmName("key") get() = getKey()

    fun getKey(): String {
        val pkg: String = packageName
        return if (TextUtils.isEmpty(pkg)) url else pkg
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        // Two infos with the same package name but different URLs count as equal.
        if (other is AppUpdateInfo) return getKey() == other.getKey()
        return false
    }

    override fun hashCode(): Int {
        return getKey().hashCode()
    }
}
