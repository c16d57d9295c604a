package result

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import com.welnorix.geniex.web.WebViewActivity

/**
 * Activity results by [kind]; 5 is the web page's location permission request (for a page that
 * asked for the position, WebViewActivity.geolocationCallback): granted, the page gets it; denied,
 * the user is told why it is needed, with "settings" when the system will not ask again.
 */
class ActivityResultHandler(private val kind: Int, private val target: Any) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        when (kind) {
            5 -> {
                val activity = target as WebViewActivity
                if (!activity.hasPendingGeoRequest) return
                if (result) {
                    activity.geolocationCallback?.invoke(activity.pendingOrigin, true, false)
                    activity.geolocationCallback = null
                    activity.pendingOrigin = null
                    activity.hasPendingGeoRequest = false
                } else {
                    val askAgain = activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    activity.showLocationPermissionDialog(!askAgain)
                }
            }
            else -> throw IllegalArgumentException("ActivityResultHandler kind $kind")
        }
    }
}
