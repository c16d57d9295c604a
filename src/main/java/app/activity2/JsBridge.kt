/*
 * Lets pages in the WebView save an image by URL and name; the save runs on the IO dispatcher in
 * the activity's lifecycle scope, so destroying the activity cancels it.
 */
package app.activity2

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.host.ImageUtils
import com.welnorix.velmevia.main.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 提供JS桥接对象，供H5页面通过WebView来调用
 */
class JsBridge(val activity: WebViewActivity) {
    // 保存H5页面的图片
    @JavascriptInterface
    fun image(url: String, name: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            ImageUtils.saveImage(activity.applicationContext, url, name)
        }
    }
}
