package app.dispatch2

import app.overlay.Logger2
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Shared implementation of several callbacks; [type] selects the behaviour.
 */
class ActionDispatcher(val type: Int) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Logger2.logTagged("http", message)
    }
}
