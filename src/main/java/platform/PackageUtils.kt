package platform

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

object PackageUtils {
    /** The installed version code of pkg, or -1 when it is not installed. */
    @JvmStatic
    fun versionCodeOf(manager: PackageManager, pkg: String): Long =
        try {
            PackageInfoCompat.getLongVersionCode(manager.getPackageInfo(pkg, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
}
