package com.welnorix.geniex.vsim

import app.device.telemetry.SimController
import app.device.telemetry.VSimEventListener
import com.welnorix.geniex.vsim.event.Status
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reports the helper link to [VSimListener]s: the helper's first status after each bind means
 * connected, a request that found no link means failed.
 */
class ConnectionHelper private constructor() {

    private val attached = CopyOnWriteArrayList<VSimEventListener>()

    fun attach(listener: VSimListener) {
        val adapter = object : VSimEventListener {
            override fun onStatus(url: String, event: Status) {
                // The bind asks for "get_config"; pushed status events are not a new link.
                if (url == "get_config") {
                    listener.onConnected(url, event.vsimState)
                }
            }

            override fun onUrlEvent(code: Int, url: String, detail: String?) {
                if (code == -2) {
                    listener.onConnectFailed(code, detail ?: url)
                }
            }
        }
        attached.add(adapter)
        SimController.dispatcher.listeners.add(adapter)
    }

    /**
     * Stops reporting to every attached listener.
     */
    fun release() {
        SimController.dispatcher.listeners.removeAll(attached)
        attached.clear()
    }

    companion object {
        @JvmField
        val instance = ConnectionHelper()
    }
}
