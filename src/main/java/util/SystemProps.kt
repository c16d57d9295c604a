package util

import android.util.Log

/** System properties, read through android.os.SystemProperties; a failed read gives "". */
object SystemProps {
    @JvmStatic
    fun get(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        Log.e("SystemProps", "get $key", e)
        ""
    }

    @JvmStatic
    fun getProperty(key: String): String = get(key)

    /** The version of the OS integration, as the system publishes it. */
    @JvmStatic
    fun osiVersion(): String = get("sys.skyroam.osi.version")
}
