package app.points

import android.webkit.WebView
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** H5 games: the home's game hall (the free-data offer, served while a game is published) opens a game's page on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class H5GameTest {
    @Test
    fun gameTileOpensTheGame() {
        val app = RuntimeEnvironment.getApplication()
        val url = Host.server.publishGame("Space Run")
        val main = Host.main(app)
        for (i in 1..20) if ("Space Run" !in Host.texts(main.window.decorView)) Host.run(500)
        assertTrue(Host.texts(main.window.decorView).toString(), app.getString(R.string.free_game_title) in Host.texts(main.window.decorView))
        Host.click(main, "Space Run")
        val web = Host.follow(app, main, WebViewActivity::class.java)
        assertEquals(url, web.intent.getStringExtra("url"))
        fun web(v: android.view.View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        assertEquals(url, shadowOf(web(web.window.decorView)).lastLoadedUrl)
    }
}
