/*
 * Runs one of several suspending jobs picked by an integer kind, with the untyped input cast to
 * the type that kind needs. The jobs are a delayed reset of refresh state for two screens, web
 * view setup after an IO request, loading a recommend config into a record view model, copying
 * selected text, two API calls that return their response data, and an endless spin animation.
 * Callers build it with the kind and input and then call execute.
 */
package app.balance

import android.content.res.Resources
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.toClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.getSelectedText
import androidx.fragment.app.Fragment
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.request.AdvertiseRequest
import com.welnorix.geniex.core.api.request.RefreshMarketingTaskRequest
import com.welnorix.geniex.core.api.response.Result
import com.welnorix.geniex.web.WebViewActivity
import app.util3.ShopHeaderHelper
import app.velmevia.ui.RecordViewModel
import app.recommend.toUi
import app.account.ApiClientFactory
import app.account.ApiException
import app.overlay.Logger2
import api.ApiRequestCoroutine
import app.support2.ToastUtils2
import app.home2.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The secondary constructor stores the fragment as input with flag false, which fits kind 0 and
 * the default kind, whose flag comes from execute's argument.
 */
class SuspendTask2Unreached(private val kind: Int, private val flag: Boolean, private val input: Any?) {
    constructor(fragment: Fragment, kind: Int) : this(kind, false, fragment)

    /**
     * Returns the response data for kinds 4 and 5 and Unit otherwise. An input of the wrong type
     * fails its cast, and so does a null argument for kind 0 or the default kind.
     */
    suspend fun execute(argument: Any? = null): Any? {
        // Kind 0 and the default kind take their flag from the invocation argument.
        val flag = if (kind == 0 || kind !in 1..6) argument as Boolean else flag
        when (kind) {
            0 -> {
                val view = input as BalanceFragment
                if (flag) {
                    // After five seconds the refreshing flag is cleared unless a login is still
                    // loading, and a null login state counts as not loading.
                    delay(5000L)
                    val loginLoading =
                        view.getViewModel().loginState.value?.loading
                    if (loginLoading != true) {
                        view.getViewModel().refreshing.value = false
                        try {
                            ToastUtils2.init()
                            // If the string resource is missing, the toast shows the resource id
                            // as a number; any other toast failure is swallowed.
                            val msg = try {
                                ToastUtils2.app.resources.getText(R.string.refresh_success)
                            } catch (_: Resources.NotFoundException) {
                                R.string.refresh_success.toString()
                            }
                            ToastUtils2.show(msg)
                        } catch (_: Throwable) {
                            // ignore
                        }
                    }
                }
            }

            1 -> {
                val web = input as WebViewActivity
                // Suspends until the request coroutine finishes on the IO dispatcher, so web view
                // setup starts only afterward.
                withContext(
                    Dispatchers.IO,
                    ApiRequestCoroutine(2, null, 6)
                )
                try {
                    WebViewActivity.setupWebView(web, web.pageUrl, flag)
                } catch (e: Exception) {
                    // On a setup failure the loading dialog closes and the error view is shown.
                    web.loadingDialog?.dismiss()
                    web.errorView?.visibility = View.VISIBLE
                    Logger2.logThrowable("web", "init", e)
                }
            }

            2 -> {
                val vm = input as RecordViewModel
                try {
                    // The flag picks both the config key and the target: true fills loadingState
                    // and false fills errorState. A null config changes nothing, and exceptions
                    // are ignored.
                    val type = if (flag) "assetHisDp" else "assetHisAp"
                    val cfg = ShopHeaderHelper.getInstance().fetchRecommendConfig(type)
                    if (cfg != null) {
                        if (flag) {
                            vm.loadingState.value = cfg.toUi()
                        } else {
                            vm.errorState.value = cfg.toUi()
                        }
                    }
                } catch (_: Throwable) {
                }
            }

            3 -> {
                val manager = input as TextFieldSelectionManager
                var selected: AnnotatedString? = null
                // Nothing is copied when the selection is collapsed or the field masks a password.
                if (!manager.value.selection.collapsed &&
                    manager.visualTransformation !is PasswordVisualTransformation
                ) {
                    selected = manager.value.getSelectedText()
                    // With the flag set, the selection collapses to a cursor at its end, e.g. 2..7
                    // becomes 7..7, and the handles hide. The text stays unchanged, and the
                    // earlier selection is still copied.
                    if (flag) {
                        val max = manager.value.selection.max
                        val newValue = TextFieldSelectionManager.createTextFieldValue(
                            manager.value.annotatedString,
                            TextRange(max, max)
                        )
                        manager.onValueChange(newValue)
                        manager.setHandleState(HandleState.None)
                    }
                }
                if (selected != null) {
                    manager.clipboard?.setClipEntry(selected.toClipEntry())
                }
            }

            4 -> {
                return try {
                    val resp = ApiClientFactory.serviceApi.getAdvertisementList(
                        flag,
                        AdvertiseRequest(input as String).toParams()
                    )
                    // Null and non-success responses become ApiException, which is logged and
                    // rethrown unchanged. Any other throwable is logged and rethrown wrapped in a
                    // new ApiException.
                    if (resp == null) throw ApiException("no result response", null)
                    if (!resp.isSuccess()) throw ApiException(resp.code, resp.msg, null)
                    (resp as Result<*>).data
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "advertisementList", e)
                    throw e
                } catch (t: Throwable) {
                    Logger2.logThrowable("http", "advertisementList", t)
                    throw ApiException(null, t)
                }
            }

            5 -> {
                // Same error handling as kind 4, with the input list wrapped in the refresh
                // request.
                return try {
                    val resp = ApiClientFactory.serviceApi.refreshMarketingTaskStatus(
                        flag,
                        RefreshMarketingTaskRequest(input as List<*>)
                    )
                    if (resp == null) throw ApiException("no result response", null)
                    if (!resp.isSuccess()) throw ApiException(resp.code, resp.msg, null)
                    (resp as Result<*>).data
                } catch (e: ApiException) {
                    Logger2.logThrowable("http", "refreshMarketingTaskStatus", e)
                    throw e
                } catch (t: Throwable) {
                    Logger2.logThrowable("http", "refreshMarketingTaskStatus", t)
                    throw ApiException(null, t)
                }
            }

            6 -> {
                if (flag) {
                    val anim = input as Animatable<Float, AnimationVector1D>
                    // Aims 360 degrees past the current value in repeating one-second linear
                    // turns, e.g. from 90 it runs 90 to 450 again and again. The infinite
                    // animation never completes, so this call suspends until it is cancelled or
                    // interrupted.
                    val to = anim.value + 360f
                    anim.animateTo(
                        to,
                        infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart)
                    )
                }
            }

            else -> {
                val view = input as HomeFragment
                if (flag) {
                    // Same delayed reset as kind 0 for the home screen, but with no toast and
                    // using the fragment's own refreshing state.
                    delay(5000L)
                    val loginLoading =
                        view.getHomeViewModel().loginState.value?.loading
                    if (loginLoading != true) {
                        view.refreshing.value = false
                    }
                }
            }
        }
        return Unit
    }
}
