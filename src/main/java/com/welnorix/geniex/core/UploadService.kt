/*
 * Android service that uploads a File passed in the start intent under the "file" extra and then
 * stops itself. Each start launches its upload on a main-thread coroutine scope, and onDestroy
 * cancels that scope, ending any upload still running.
 */
package com.welnorix.geniex.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import common.FileUploader
import java.io.File

/**
 * FileUploadService
 */
class UploadService : Service() {

    companion object {}

    /**
     * The service cannot be bound; it only works through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    val scope: CoroutineScope = MainScope()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val file = intent?.getSerializableExtra("file") as? File
        if (file != null) {
            // Upload the file, then stop the service
            scope.launch {
                FileUploader.upload(this, file)
                // stopSelf(startId) stops the service only if this is the latest start, so a later
                // upload keeps it alive.
                stopSelf(startId)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
