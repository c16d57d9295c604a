package util

/** This app's version as the package manager reports it. */
object AppInfo {
    @JvmStatic
    val versionName: String?
        get() = ActivityStack.getInstance().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
}
