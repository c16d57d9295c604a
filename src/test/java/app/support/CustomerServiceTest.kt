package app.support

import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.tools.openLink
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        assertEquals(url, shadowOf(web(page.window.decorView)).lastLoadedUrl)
    }
}
