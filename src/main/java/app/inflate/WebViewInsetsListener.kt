package app.inflate

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.welnorix.geniex.web.WebViewActivity

/**
 * Keeps the web page clear of the system bars; a full-screen page runs under the status bar and
 * only keeps clear of the navigation bar.
 */
class WebViewInsetsListener(val fullScreen: Boolean, val activity: WebViewActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, if (fullScreen) 0 else bars.top, bars.right, bars.bottom)
        return insets
    }
}
