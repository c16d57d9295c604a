/*
 * Network callback whose behaviour depends on mode. In mode 0 it tracks one network in
 * NetworkState's shared fields, and it notifies NetworkState.listeners when internet access is
 * gained or lost. Any other mode defers to the base class and sets NetworkUtils2.cachedState to -1
 * on every event. Mode 0 needs onAvailable to arrive first, because onCapabilitiesChanged and
 * onLost only act on the network it stored and just log any other.
 */
package app.overlay

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.util3.NetworkUtils2

class NetworkStateCallback(val mode: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (mode) {
            0 -> {
                NetworkState.network = network
                Logger2.logTagged("network", "onAvailable $network")
            }

            else -> {
                super.onAvailable(network)
                NetworkUtils2.cachedState = -1
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (mode) {
            0 -> {
                // Events for networks other than the one recorded by onAvailable are only logged.
                if (network == NetworkState.network) {
                    val prev = NetworkState.hasInternet
                    NetworkState.hasInternet =
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    NetworkState.hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    // Listeners fire only on the false-to-true edge: prev false with internet now
                    // true notifies with true, true to true does nothing, and true to false here
                    // notifies nobody because only onLost reports false.
                    if (NetworkState.hasInternet && !prev) {
                        try {
                            val listeners = NetworkState.listeners
                            val size = listeners.size
                            // The size is read once, and a Throwable from any listener ends the
                            // loop, so later listeners miss this event.
                            for (i in 0 until size) {
                                listeners[i].onValueChanged(true)
                            }
                        } catch (e: Throwable) {
                            // listener failures are ignored
                        }
                    }
                }
                Logger2.logTagged("network", "onCapabilitiesChanged ${network}, ${NetworkState.hasInternet}, ${NetworkState.hasWifi}")
            }

            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                NetworkUtils2.cachedState = -1
            }
        }
    }

    override fun onLost(network: Network) {
        when (mode) {
            0 -> {
                if (network == NetworkState.network) {
                    // Both branches clear the flags; only a network that had internet reports
                    // false to listeners.
                    if (NetworkState.hasInternet) {
                        NetworkState.hasInternet = false
                        NetworkState.hasWifi = false
                        try {
                            val listeners = NetworkState.listeners
                            val size = listeners.size
                            for (i in 0 until size) {
                                listeners[i].onValueChanged(false)
                            }
                        } catch (e: Throwable) {
                            // listener failures are ignored
                        }
                    } else {
                        NetworkState.hasInternet = false
                        NetworkState.hasWifi = false
                    }
                }
                Logger2.logTagged("network", "onLost ${network}, ${NetworkState.hasInternet}, ${NetworkState.hasWifi}")
            }

            else -> {
                super.onLost(network)
                NetworkUtils2.cachedState = -1
            }
        }
    }
}
