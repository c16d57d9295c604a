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

    @get:JvmName("loadingNow")
    val isLoading: Boolean get() = loading

    /** The same, as the view-based sign-in screens call it. */
    fun isLoading(): Boolean = loading

    /** The failure, as the view-based sign-in screens call it (null on success or while loading). */
    fun error(): ApiException? = err

    /**
     * The view-based screens' names for [loading]: they set a button's spinner from it
     * (`setLoading(it.success)`) and show the failure once it is false.
     */
    val success: Boolean get() = loading

    val isSuccess: Boolean get() = loading

    /** showMessage under the names the view-based screens call it by. */
    fun showError(silent: Boolean) = showMessage(silent)

    fun showResult(silent: Boolean) = showMessage(silent)

    fun handle(showToast: Boolean) = showMessage(!showToast)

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
