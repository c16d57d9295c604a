/*
 * A bound service whose IMessengerHelper binder lets callers with the app's own uid toggle the
 * vsim, read its status property and count connected clients. On creation it binds the remote
 * service through RemoteConnector with a listener that only logs the outcome, and on destruction
 * it releases the ConnectionHelper.
 */
package com.welnorix.geniex.vsim

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Process
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.Logger
import util.SystemProps

class MessengerService : Service() {

    private val connectionHelper = ConnectionHelper.instance

    override fun onCreate() {
        super.onCreate()
        registerBinding()
    }

    private fun registerBinding() {
        RemoteConnector.instance.bindRemoteService(this, RemoteCallbackListener())
    }

    private val binder = object : IMessengerHelper.Stub() {
        override fun enable(status: Boolean): Boolean {
            // Other uids and a blocked connector get false, and because enabling runs in a
            // coroutine, true only means the request was accepted.
            if (!isSameUid()) return false
            if (RemoteConnector.instance.isBlocked()) return false
            GlobalScope.launch {
                VsimManager.instance.enable(status)
            }
            return true
        }

        override fun getState(): String = SystemProps.get("sys.skyroam.vsim.status")

        override fun addClient() {
            if (!isSameUid()) return
            RemoteConnector.instance.connectionState.let {
                // Locking on the shared state object keeps this read-increment-write from racing
                // removeClient's decrement.
                synchronized(it) { it.clientCount = it.clientCount + 1 }
            }
        }

        override fun removeClient() {
            if (!isSameUid()) return
            RemoteConnector.instance.connectionState.let {
                synchronized(it) { it.clientCount = it.clientCount - 1 }
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        super.onDestroy()
        connectionHelper.release()
        Logger.debug("connect", "MessengerService onDestroy()")
    }

    // 检查是否是应用自身，只允许应用自身调用
    private fun isSameUid(): Boolean {
        val myUid = Process.myUid()
        val callingUid = Binder.getCallingUid()
        return myUid == callingUid
    }
}
