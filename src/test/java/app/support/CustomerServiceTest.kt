package app.support

import com.welnorix.geniex.web.WebViewActivity
import com.welnorix.tools.openLink
import org.junit.Assert.assertTrue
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
    }
}
