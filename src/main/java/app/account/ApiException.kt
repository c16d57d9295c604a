package app.account

import android.content.Context
import app.overlay.NetworkState
import app.util3.ActivityStack
import com.welnorix.geniex.R
import java.io.IOException
import java.net.SocketTimeoutException

class ApiException(val errorCode: Int, override val message : String, innerException: Throwable?)
    : Exception(message, innerException) {

    // 未给定错误信息时使用默认提示，错误码为 -1
    constructor(message : String?, innerException: Throwable?)
            : this(-1, message ?: defaultErrorMessage(), innerException)

    constructor(message: String? = null) : this(message, null as Throwable?)

    constructor(code: Int, message: String?) : this(code, message ?: defaultErrorMessage(), null)

    constructor(throwable: Throwable?) : this(null, throwable)

    constructor(cause: Throwable?, code: Int = -1) : this(code, defaultErrorMessage(), cause)

    /** The server's result code, or -1 for a failure that got no answer. */
    val code: Int get() = errorCode

    /** The error code, as the view-based sign-in screens call it. */
    fun code(): Int = errorCode

    val errorMessage: String get() = message

    /** A failure that has no server code (no answer, or an unreadable one). */
    fun error(): Boolean = errorCode == -1

    fun isTokenExpired(): Boolean = isExpiredSession()

    fun isTokenInvalid(): Boolean = isExpiredSession()

    /** The server refused the request itself (HTTP 403). */
    fun isForbidden(): Boolean = (cause as? retrofit2.HttpException)?.code() == 403

    fun isTimeout(): Boolean = cause is SocketTimeoutException

    fun isNetworkError(): Boolean = cause is IOException && cause !is SocketTimeoutException

    /**
     * Matches this single code only; the -1 from the secondary constructor never satisfies either
     * check.
     */
    fun isExpiredSession(): Boolean {
        return errorCode == 100667414
    }

    /** The request was cancelled with its coroutine. */
    fun isCancellation(): Boolean = cause is kotlinx.coroutines.CancellationException

    /** The failure is a VM error that no retry or fallback gets past. */
    fun isUnrecoverable(): Boolean = cause is Error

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
