package app.balance

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import api.ApiRequestCoroutine
import app.overlay.Logger2
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.web.WebViewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The suspend operations of the merged group that the app builds, chosen by [kind]: 0 ends the
 * balance tab's pull-to-refresh five seconds after it began, 1 prepares and opens the web page.
 * The other kinds stay in SuspendTask2Unreached. As a coroutine body (launch) the argument is the
 * scope and is not read; [execute] takes kind 0's flag as its argument.
 */
class SuspendTask2(private val kind: Int, private val flag: Boolean, private val input: Any?) : suspend (Any?) -> Unit {
    constructor(fragment: Fragment, kind: Int) : this(kind, false, fragment)

    /** The web page's form: the page, whether it runs full screen, the caller's continuation. */
    constructor(input: Any?, flag: Boolean, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, flag, input)

    override suspend fun invoke(p1: Any?) {
        execute(if (kind == 0) p1 else null)
    }

    /** For kind 0, argument must be a non-null Boolean (whether a refresh is shown) or the cast throws. */
    suspend fun execute(argument: Any? = null): Any? {
        when (kind) {
            0 -> {
                val view = input as BalanceFragment
                if (argument as Boolean) {
                    delay(5000L)
                    val loginLoading = view.viewModel.loginState.value?.loading
                    // A null login state counts as not loading, so refreshing is cleared after the
                    // 5 s wait unless login is known to be loading.
                    if (loginLoading != true) {
                        view.viewModel.refreshing.value = false
                        try {
                            ToastUtils2.init()
                            val msg = try {
                                ToastUtils2.app.resources.getText(R.string.refresh_success)
                            } catch (_: Resources.NotFoundException) {
                                // If the string cannot be resolved, the resource id's decimal text
                                // is used so that a toast still shows.
                                R.string.refresh_success.toString()
                            }
                            ToastUtils2.show(msg)
                        } catch (_: Throwable) {
                            // ignore
                        }
                    }
                }
            }
            else -> {
                val web = input as WebViewActivity
                withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 6))
                // Any setup failure hides the loading dialog and shows the error view instead of
                // propagating.
                try {
                    WebViewActivity.setupWebView(web, web.pageUrl, flag)
                } catch (e: Exception) {
                    web.loadingDialog?.dismiss()
                    web.errorView?.visibility = View.VISIBLE
                    Logger2.logThrowable("web", "init", e)
                }
            }
        }
        return Unit
    }
}
