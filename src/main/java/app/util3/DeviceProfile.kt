package app.util3

/** Whether the app lays out for a tablet (the large-screen resources apply). */
object DeviceProfile {
    @JvmStatic
    fun getInstance(): DeviceProfile = this

    fun isTablet(): Boolean = ActivityStack.getInstance().isLargeScreen()
}

object DeviceInfo {
    @JvmStatic
    fun getInstance(): DeviceInfo = this

    fun isLargeScreen(): Boolean = ActivityStack.getInstance().isLargeScreen()
}
