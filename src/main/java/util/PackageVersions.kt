package util

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/** The version code of the installed package [packageName], or -1 when it is not installed. */
fun PackageManager.getVersion(packageName: String): Int = try {
    PackageInfoCompat.getLongVersionCode(getPackageInfo(packageName, 0)).toInt()
} catch (e: PackageManager.NameNotFoundException) {
    -1
}
