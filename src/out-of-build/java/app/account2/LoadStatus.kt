package app.account2

import app.account.ApiException
import app.support2.ToastUtils2

/**
 * State of one request of an AccountViewModel: [loading] while it runs; when it ends, [err] holds
 * its failure (null on success) and [data] what the load produced (null when nothing).
 */
class LoadStatus @JvmOverloads constructor(
    @JvmField val loading: Boolean = true,
    @JvmField val err: ApiException? = null,
    @JvmField val data: Any? = null,
) {
    val error: ApiException? get() = err

    val isLoading: Boolean get() = loading

    /** Another request is still running, so a new one should wait. */
    val busy: Boolean get() = loading

    /** Toasts the failure's message, unless [silent] (for example while a pull-to-refresh shows). */
    fun showMessage(silent: Boolean) {
        val message = err?.errorMessage
        if (!silent && !message.isNullOrEmpty()) {
            try {
                ToastUtils2.show(message)
            } catch (e: Throwable) {
                // a toast that cannot show is not the request's failure
            }
        }
    }
}
