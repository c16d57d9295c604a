package app.inflate

import android.content.Intent
import android.view.View
import app.overlay.NetworkState
import app.support.SupportNavigator
import com.welnorix.geniex.web.WebViewActivity

/**
 * Clicks of the web page's sign-up bar, picked by [kind]; 0 (the only kind the app builds,
 * ViewStubInflater kind 0): with a network, the login opens and the web page closes.
 */
class SignUpClickListener(private val activity: WebViewActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (!NetworkState.hasInternet) return
                val target = SupportNavigator.map["/account/login"]
                    ?: throw IllegalArgumentException("path not found")
                activity.startActivity(Intent(activity, target))
                activity.finish()
            }
            else -> throw IllegalArgumentException("sign-up click kind $kind is not built by the app")
        }
    }
}
