package app.download

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.inflate.WebAppBridge
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.web.WebViewActivity
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An app download from a web page of the app (its bridge's install call, as the store page makes it): the
 * package is fetched from the server, checked against the page's MD5, and the page then reads it as downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class StoreDownloadTest {
    @Test
    fun pageDownloadsTheAppAndChecksItsMd5() {
        val app = RuntimeEnvironment.getApplication()
        val body = ByteArray(300_000) { (it * 31 % 251).toByte() }
        val url = Host.server.publishFile("tool.apk", body)
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/free?l=" + Uri.encode("${Host.server.url()}/h5/events")))
            .setClass(app, LaunchActivity::class.java)
        val first = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        val web = Host.follow(app, first, WebViewActivity::class.java, 30_000) { it.findViewById<View>(R.id.mbtnOk)?.performClick() }
        assertTrue(web.javaClass.name, web is WebViewActivity)
        val bridge = shadowOf(webView(web.window.decorView)).getJavascriptInterface("Android") as WebAppBridge
        bridge.install("com.example.tool", false, "com.example.tool", "Tool", 3, url, "${Host.server.url()}/files/tool.png", md5)
        var state = bridge.getState("com.example.tool")
        repeat(150) {
            if (state != 2) {
                Host.run(200)
                state = bridge.getState("com.example.tool")
            }
        }
        assertEquals(2, state)
    }

    private fun webView(view: View): WebView {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) runCatching { return webView(view.getChildAt(i)) }
        throw AssertionError("no WebView in $view")
    }
}
