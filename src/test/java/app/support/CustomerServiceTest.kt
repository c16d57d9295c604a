package app.support

import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.tools.openLink
import com.welnorix.geniex.Host
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties

/** Customer service: the help link, on a network of the service's region, opens the customer-service web page for it. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    @Test
    fun helpLinkOpensTheServicePage() {
        ShadowSystemProperties.override("sys.skyroam.silver.plmn", "62130")
        val page = openLink("geniex://app/help", WebViewActivity::class.java)
        assertTrue(page.javaClass.name, page is WebViewActivity)
        val url = page.intent.getStringExtra("url").orEmpty()
        assertTrue(url, "customer-service.html" in url && "mcc=621" in url)
        // the in-app browser loads it
        assertEquals(url, shadowOf(web(page.window.decorView)).lastLoadedUrl)
        // a main-frame load of a host the plain page doesn't list is refused, and the page stops waiting for it
        page as WebViewActivity
        val view = web(page.window.decorView)!!
        assertTrue(page.loadingDialog!!.isShowing)
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://blocked.example/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertNotNull(view.webViewClient.shouldInterceptRequest(view, request))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.loadingDialog!!.isShowing)
    }

    @Test
    fun outsideLinkOpensOnlyTheAppsOwnPages() {
        val app = RuntimeEnvironment.getApplication()
        Host.main(app)
        fun open(l: String) = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("geniex://web?l=" + Uri.encode(l))).setClass(app, WebViewActivity::class.java)).setup().get()
        // a page elsewhere would get the app's bridge: the link is refused
        assertTrue(open("https://pages.example/offer").isFinishing)
        val own = "${Host.server.url()}/h5/events"
        val page = open(own)
        Host.run(500)
        assertFalse(page.isFinishing)
        assertEquals(own, shadowOf(web(page.window.decorView)).lastLoadedUrl)
    }

    private fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
}
