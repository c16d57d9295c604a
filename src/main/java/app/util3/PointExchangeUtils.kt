package app.util3

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import okio.FileSystem
import okio.Path
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException

/** Device, package and file helpers of the point exchange screens, used all over the app. */
object PointExchangeScreens {

    @JvmStatic
    fun resetFontScale(resources: Resources) {
        // Only scales above 1.0 are lowered to 1.0. Smaller scales are left as they are.
        if (resources.configuration.fontScale > 1.0f) {
            resources.configuration.fontScale = 1.0f
        }
    }

    // Creates an empty file when the path does not exist yet
    @JvmStatic
    fun closeQuietly(fileSystem: FileSystem, path: Path) {
        // A RuntimeException from close propagates. Any other exception from close is swallowed.
        if (!fileSystem.exists(path)) {
            val closeable: Closeable = fileSystem.sink(path, false)
            try {
                closeable.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
            }
            return
        }
    }

    @JvmStatic
    fun deleteRecursively(fileSystem: FileSystem, path: Path) {
        val children: List<Path>
        try {
            // If listing fails with FileNotFoundException, the function returns with nothing done.
            children = fileSystem.list(path)
        } catch (e: FileNotFoundException) {
            return
        }
        var error: IOException? = null
        // One failing child does not stop the loop. Only the first IOException is kept, and it is
        // rethrown after every child has been tried.
        for (child in children) {
            try {
                // Entries below a child are deleted before the child itself.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteRecursively(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (exception: IOException) {
                if (error == null) {
                    error = exception
                }
            }
        }
        if (error != null) {
            throw error
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(manager: PackageManager, pkg: String, zeroIfDisabled: Boolean): Int {
        try {
            val packageInfo = manager.getPackageInfo(pkg, 0)
            // When zeroIfDisabled is true, a disabled application reports 0, the same value as a lookup failure.
            if (zeroIfDisabled) {
                val applicationInfo = packageInfo.applicationInfo
                if (applicationInfo != null && !applicationInfo.enabled) {
                    return 0
                }
            }
            // Any Throwable, including a missing package, ends in 0. So 0 cannot tell a missing
            // package, a disabled one and a real 0 apart.
            return packageInfo.versionCode
        } catch (e: Throwable) {
        }
        return 0
    }

    // Builds a number from the third and fourth parts of the version property
    @JvmStatic
    fun getOsiVersionCode(): Int {
        try {
            val parts = getSystemProperty("sys.skyroam.osi.version").split(".").toTypedArray()
            if (parts.size >= 4) {
                return parts[2].toInt() * 10000 + parts[3].toInt()
            }
        } catch (e: Exception) {
        }
        return 0
    }

    @JvmStatic
    fun getSystemProperty(key: String): String {
        try {
            // android.os.SystemProperties is reached through reflection. A result that is not a String
            // falls through to "".
            val value = Class.forName("android.os.SystemProperties")
                .getDeclaredMethod("get", String::class.java)
                .invoke(null, key)
            if (value is String) {
                return value
            }
        } catch (e: Exception) {
            // The failure is logged and "" is returned, so a missing property and a failed lookup look
            // the same to callers.
            Log.e("geniex", "getprop", e)
        }
        return ""
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. If the service is absent or of
        // another type, nothing happens.
        val systemService = activity.getSystemService("input_method")
        val manager = if (systemService is InputMethodManager) systemService else null
        manager?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    /** Gets a screen ready to read its form: the keyboard is put away. */
    @JvmStatic
    fun prepare(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun isPackageEnabled(manager: PackageManager, pkg: String): Boolean? {
        try {
            // Returns null both when the lookup throws and when applicationInfo is null. Only a found
            // application gives true or false.
            val applicationInfo = manager.getPackageInfo(pkg, 0).applicationInfo
            if (applicationInfo != null) {
                return applicationInfo.enabled
            }
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun getLocaleTag(): String {
        val locale = LocaleList.getDefault().get(0)
        // If the country is empty, only the language is returned. Otherwise language, "_" and
        // country, e.g. "en_NG".
        if (TextUtils.isEmpty(locale.country)) {
            return locale.language
        }
        return locale.language + "_" + locale.country
    }
}

/** Lowers a font scale above 1.0 to 1.0 (PointExchangeScreens.resetFontScale). */
fun Resources.resetFontScale() = PointExchangeScreens.resetFontScale(this)
