package app.account

import android.content.Context
import app.overlay.NetworkState
import app.util3.ActivityStack
import com.welnorix.geniex.R

class ApiException(val errorCode: Int, override val message : String, innerException: Throwable?)
    : Exception(message, innerException) {

    // 未给定错误信息时使用默认提示，错误码为 -1
    constructor(message : String?, innerException: Throwable?)
            : this(-1, message ?: defaultErrorMessage(), innerException)

    /**
     * Matches this single code only; the -1 from the secondary constructor never satisfies either
     * check.
     */
    fun isExpiredSession(): Boolean {
        return errorCode == 100667414
    }

    fun isRetryable(): Boolean {
        return errorCode == 100667430
    }
}

/**
 * The message depends on network state when the exception is built, not when it is shown.
 */
private fun defaultErrorMessage(): String {
    val ctx: Context = ActivityStack.getContext()
    return if (NetworkState.hasInternet) ctx.getString(R.string.connect_error) else ctx.getString(R.string.no_internet_message)
}
