package app.util3

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * The version code of the installed package [packageName]. When it is not installed, -1 if
 * [missingAsMinusOne], otherwise [PackageManager.NameNotFoundException] is thrown.
 */
fun PackageManager.getPackageVersionCode(packageName: String, missingAsMinusOne: Boolean): Long =
    try {
        PackageInfoCompat.getLongVersionCode(getPackageInfo(packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        if (!missingAsMinusOne) throw e
        -1L
    }
