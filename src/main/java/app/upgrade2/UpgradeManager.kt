/*
 * Holds the app-wide upgrade manager, built once through the companion's synchronized lazy holder,
 * and hooks it to default-network changes.
 */
package app.upgrade2

import android.content.Context
import android.net.ConnectivityManager
import app.util3.ApplicationHolder
import kotlin.LazyThreadSafetyMode
import network.constraints.ConnectivityCallback

class UpgradeManager {
    val tag = "UpgradeSdkManager"
    var registered = false
    var timestamp = 0L
    val networkCallback = ConnectivityCallback(3, this)

    fun register() {
        // The flag makes repeat calls no-ops, so the same callback is registered with
        // ConnectivityManager at most once per instance.
        if (registered) {
            return
        }

        registered = true
        val app = ApplicationHolder.application
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(networkCallback)
    }

    companion object {
        val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider.managerProvider)
    }
}
