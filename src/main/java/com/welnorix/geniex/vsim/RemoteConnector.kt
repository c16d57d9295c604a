package com.welnorix.geniex.vsim

import android.content.Context
import app.device.telemetry.SimController

/**
 * Brings up the link to the vSIM helper for [MessengerService] and keeps the state its clients
 * share.
 */
class RemoteConnector private constructor() {

    class ConnectionState {
        /** Bound clients that registered through addClient. */
        @Volatile
        var clientCount = 0
    }

    val connectionState = ConnectionState()

    /** Set while connecting is blocked; enable requests are then refused. */
    @Volatile
    var blocking = false

    fun isBlocked(): Boolean = blocking

    /**
     * Binds the helper (if not bound yet); [listener] hears when the link is up or failed.
     */
    fun bindRemoteService(context: Context, listener: VSimListener) {
        ConnectionHelper.instance.attach(listener)
        SimController.connect(context)
    }

    companion object {
        @JvmField
        val instance = RemoteConnector()
    }
}
