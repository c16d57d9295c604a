/*
 * Holds a loading flag and an optional ApiException, and turns them into a toast. The defaults
 * describe loading with no error.
 */
package om

import android.content.res.Resources

import com.welnorix.geniex.R

import app.account.ApiException

import app.overlay.NetworkState

import app.support2.ToastUtils2

data class Status(
    val loading: Boolean = true,
    val err: ApiException? = null,
) {
    /**
     * An error wins over fromPullRefresh, and with no error and fromPullRefresh false nothing is
     * shown.
     */
    fun showMessage(fromPullRefresh: Boolean) {
        if (err != null) {
            // runCatching swallows any toast failure, so this method does not throw to its caller.
            runCatching {
                ToastUtils2.showToast(err!!.errorMessage)
            }
        } else if (fromPullRefresh) {
            val hasNet = NetworkState.hasInternet
            runCatching {
                // Connectivity picks the message: online shows refresh_success, offline shows
                // no_internet_message.
                val resId = if (NetworkState.hasInternet) {
                    R.string.refresh_success
                } else {
                    R.string.no_internet_message
                }
                // appContext is read just below, so initialization must come first.
                ToastUtils2.ensureInitialized()
                // A missing resource falls back to showing the id's number
                val text: CharSequence = try {
                    ToastUtils2.appContext.resources.getText(resId)
                } catch (e: Resources.NotFoundException) {
                    resId.toString()
                }
                ToastUtils2.showToast(text)
            }
        }
    }
}
