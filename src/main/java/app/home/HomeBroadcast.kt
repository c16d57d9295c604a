package app.home

/** The home-screen broadcast: the status HomeAdManager holds. */
object HomeBroadcast {
    val state: HomeAdManager get() = HomeAdManager
}

/** Clears the home broadcast once it has been shown. */
fun clearBroadcast() {
    HomeAdManager.clearStatus()
}
