package upgrade

/** Whether the last upgrade check found a newer version that is not installed yet. */
object UpgradeState {
    val pending: Boolean get() = app.upgrade4.UpgradeState.version != null
}
