package app.assets

import app.support.ServerConfig
import mo.Pinger
import java.net.InetAddress
import java.net.URI

/**
 * Reachability probes of the network check, aimed at the app's own backend host
 * (ServerConfig, set through sys.skyroam.address.simo).
 */
object NetworkProbe {

    private fun backendHost(): String = URI(ServerConfig.baseUrl).host.orEmpty()

    /** Pings the backend host once; true when a reply came back. */
    fun isHostReachable(): Boolean {
        val host = backendHost()
        if (host.isEmpty()) return false
        val pinger = Pinger()
        pinger.host = host
        return Pinger.ping(pinger).success
    }

    /** Resolves the backend host name through the network's DNS servers. */
    fun isDnsReachable(): Boolean {
        val host = backendHost()
        if (host.isEmpty()) return false
        return try {
            InetAddress.getAllByName(host).isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }
}
