/*
 * Tries hidden ActivityManager methods by reflection to set whether a package may start on its
 * own: setAutoStartEnable first, then setForbiddenAutoRunPackages only on devices whose brand
 * contains ITEL. Failures are logged and never thrown. The object gives Java callers two static
 * aliases that forward to the same function.
 */
package app.util3

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.overlay.Logger2
import java.lang.reflect.Method

/**
 * Turns auto start of [developerPackage] on or off through hidden [ActivityManager] methods.
 */
fun setAppAutoStart(context: Context, developerPackage: String, start: Boolean) {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    try {
        val method: Method = am.javaClass.getMethod(
            "setAutoStartEnable",
            String::class.java,
            Boolean::class.javaPrimitiveType
        )
        method.invoke(am, developerPackage, start)
        // Returning here skips the ITEL fallback once the first call has worked.
        return
    } catch (e: Exception) {
        Logger2.logError("setAutoStartEnable", e)
    }

    // This check is case-sensitive, so a brand reported in another case skips the fallback.
    if (Build.BRAND.contains("ITEL")) {
        try {
            val method: Method = am.javaClass.getMethod(
                "setForbiddenAutoRunPackages",
                String::class.java,
                Boolean::class.javaPrimitiveType
            )
            method.invoke(am, developerPackage, start)
            return
        } catch (e: Exception) {
            // After this is logged the function returns normally, so callers get no sign that
            // neither method worked.
            Logger2.logError("setForbiddenAutoRunPackages", e)
        }
    }
}

object AutoStartHelper {
    @JvmStatic
    fun setAppAutoStart(context: Context, developerPackage: String, start: Boolean) =
        app.util3.setAppAutoStart(context, developerPackage, start)

    @JvmStatic
    fun setAutoStart(context: Context, developerPackage: String, start: Boolean) =
        app.util3.setAppAutoStart(context, developerPackage, start)
}
