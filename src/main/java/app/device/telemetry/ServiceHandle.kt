package app.device.telemetry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * The link to the vSIM helper service, a [Messenger] on the binder the helper returns.
 *
 * App to helper: [MSG_REGISTER] / [MSG_UNREGISTER] with replyTo, and [MSG_REQUEST] with
 * [KEY_URL] (the request, e.g. "start_vsim") and [KEY_DATA] (the request as JSON), replyTo set.
 * Helper to app, on replyTo: [MSG_EVENT] with [KEY_URL], [KEY_CODE] (0 or an error code) and
 * [KEY_DATA] (the event or reply as JSON); a reply uses its request's url.
 */
class ServiceHandle(val service: Messenger, val replyTo: Messenger) {

    fun register() {
        post(Message.obtain(null, MSG_REGISTER))
    }

    fun unregister() {
        try {
            post(Message.obtain(null, MSG_UNREGISTER))
        } catch (e: RemoteException) {
            // the helper is gone already
        }
    }

    @Throws(RemoteException::class)
    fun send(url: String, json: String) {
        val message = Message.obtain(null, MSG_REQUEST)
        message.data = Bundle().apply {
            putString(KEY_URL, url)
            putString(KEY_DATA, json)
        }
        post(message)
    }

    private fun post(message: Message) {
        message.replyTo = replyTo
        service.send(message)
    }

    companion object {
        const val ACTION = "com.silver.service.VSIM_SERVICE"

        /** The newer helper, used when it serves [ACTION]; the older one otherwise. */
        const val HELPER_PACKAGE = "com.geniex.vsimhelper"
        const val LEGACY_HELPER_PACKAGE = "com.skyroam.silverhelper"

        const val MSG_REGISTER = 1
        const val MSG_UNREGISTER = 2
        const val MSG_REQUEST = 3
        const val MSG_EVENT = 4

        const val KEY_URL = "url"
        const val KEY_CODE = "code"
        const val KEY_DATA = "data"

        /**
         * The intent that binds the helper service.
         */
        fun helperIntent(context: Context): Intent {
            val intent = Intent(ACTION).setPackage(HELPER_PACKAGE)
            if (context.packageManager.queryIntentServices(intent, 0).isEmpty()) {
                intent.setPackage(LEGACY_HELPER_PACKAGE)
            }
            return intent
        }
    }
}
