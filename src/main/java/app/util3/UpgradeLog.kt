package app.util3

/**
 * Whether the upgrade SDK logs: turned on once "upgradeSdkLog" is loggable at debug level, which
 * callers check at most every 5 s (lastCheckTime).
 */
object UpgradeLog {
    @JvmField
    @Volatile
    var enabled = false

    @JvmField
    @Volatile
    var lastCheckTime = 0L
}
