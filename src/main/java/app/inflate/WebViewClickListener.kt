package app.inflate

import android.view.View
import com.welnorix.geniex.web.WebViewActivity

/**
 * Navigation buttons of the web page: kind 1 is the title bar's back arrow, which goes back as the
 * back key does (page history first); kind 2 is the error page's, which closes the page.
 */
class WebViewClickListener(val activity: WebViewActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> activity.onBackPressed()
            else -> activity.finish()
        }
    }
}
