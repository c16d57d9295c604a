/*
 * Serves binds with a VsimManagerStub and runs start commands on its own "upgrade" HandlerThread.
 * onCreate starts the thread and its Handler, and onStartCommand posts work to that handler when
 * the "install" extra is non-empty. onDestroy drops pending messages before quitting the thread.
 * The service is not restarted after the system kills it.
 */
package com.welnorix.upgrade

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import androidx.appcompat.app.r
import app.overlay.Logger2
import app.home.VsimManagerStub

class UpgradeService : Service() {
	private val binder = VsimManagerStub(this)
	private var workerHandler: Handler? = null
	private var workerThread: HandlerThread? = null

	override fun onBind(intent: Intent): IBinder {
		Logger2.log("upgrade service bind")
		return binder
	}

	override fun onCreate() {
		super.onCreate()
		Logger2.log("upgrade service start")
		workerThread = HandlerThread("upgrade").apply { start() }
		workerHandler = Handler(workerThread!!.looper)
	}

	override fun onDestroy() {
		// The non-null assertions rely on onCreate having run before onDestroy.
		workerHandler!!.removeCallbacksAndMessages(null)
		workerThread!!.quit()
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// Any exception thrown while reading the intent or posting the work is swallowed.
		kotlin.runCatching {
			if(intent != null) {
				val channel = intent.getStringExtra("install")
				if(channel != null && channel.isNotEmpty()) {
					workerHandler?.post(r(29, channel, this))

					if(intent.getBooleanExtra("upgrade", false)) {
						if("com.skyroam.silverhelper" == packageName) {

						}
					}
				}
			}
		}
		return START_NOT_STICKY
	}

	override fun onUnbind(intent: Intent): Boolean {
		Logger2.log("upgrade service unbind")
		return super.onUnbind(intent)
	}
}
