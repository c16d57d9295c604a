package app.inflate

import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.welnorix.geniex.web.WebViewActivity

/**
 * Type 0 serves the geniex WebViewActivity: the page title (unless the caller set one or the
 * title is hidden), file uploads (answered in its onActivityResult, request 105) and location
 * prompts (asked through its permission launcher). Any other type serves the velmevia web page,
 * which only takes the page title.
 */
class WebViewChromeClient(val type: Int, val activity: AppCompatActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (type == 0) {
            val geniexActivity = activity as WebViewActivity
            if (geniexActivity.hasCustomTitle || !geniexActivity.showTitle) {
                return
            }
            geniexActivity.pendingTitle = title
        }
        activity.title = title ?: ""
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        if (type != 0 || fileChooserParams == null) {
            return false
        }
        val geniexActivity = activity as WebViewActivity
        // A chooser still open from before is answered with nothing, so its page does not wait.
        geniexActivity.filePathCallback?.onReceiveValue(null)
        geniexActivity.filePathCallback = filePathCallback
        return try {
            geniexActivity.startActivityForResult(fileChooserParams.createIntent(), 105)
            true
        } catch (e: Throwable) {
            geniexActivity.filePathCallback = null
            false
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        if (type != 0) {
            callback?.invoke(origin, false, false)
            return
        }
        val geniexActivity = activity as WebViewActivity
        if (geniexActivity.checkSelfPermission(LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback?.invoke(origin, true, false)
            return
        }
        geniexActivity.geolocationCallback = callback
        geniexActivity.pendingOrigin = origin
        geniexActivity.hasPendingGeoRequest = true
        geniexActivity.filePickerLauncher.launch(LOCATION)
    }

    private companion object {
        const val LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    }
}
