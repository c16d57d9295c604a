package com.welnorix.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.inflate.WebAppBridge
import app.upgrade.HeaderHolder
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.web.WebViewActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The steps the push part's tests share: the pull job's notifications, a web page's bridge to the app. */
object PushFlows {
    /** A start of PushService (as the app's own start makes it), once the pull running before has ended; returns when its pull has ended. */
    fun pull(app: Application) {
        val service = HeaderHolder.instance!!.context as PushService
        fun until(running: Boolean) {
            val end = System.currentTimeMillis() + 40_000
            while (service.networkReady != running && System.currentTimeMillis() < end) Host.run(100)
        }
        until(false)
        app.startService(Intent(app, PushService::class.java))
        until(true)
        until(false)
    }

    /**
     * A signed-in [phone] account (ShopSession) with an app plan of which 10 % is left, under the server's low-data scene's
     * level of 20 %, as the program starts: the main screen, and the scene's reminder the pull posts (null when none came).
     */
    fun lowPlanReminder(app: Application, phone: String): Pair<com.welnorix.geniex.MainActivity, Notification?> {
        com.welnorix.velmevia.ShopSession.signIn(phone)
        assertTrue(Host.server.grantPlan(phone, 201))
        // 2 GB, of which 1.8 GB used
        assertTrue(Host.server.useData(phone, 1843L * 1024 * 1024))
        val main = Host.main(app)
        return main to notified(app, "Your plan runs low")
    }

    /** The texts a posted notification shows (its own views, or the title and text of a plain one). */
    fun shown(app: Application, n: Notification): List<String> = n.contentView?.let { Host.texts(it.apply(app, FrameLayout(app))) }
        ?: listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).mapNotNull { n.extras.getCharSequence(it)?.toString() }

    /** The posted notification that shows [text], waiting for it up to [millis]; null when none came. */
    fun notified(app: Application, text: String, millis: Long = 40_000): Notification? {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + millis
        do {
            manager.allNotifications.firstOrNull { text in shown(app, it) }?.let { return it }
            Host.run(200)
        } while (System.currentTimeMillis() < end)
        return null
    }

    /** A web page of the app opened by its link (geniex://app/free?l=...) past the terms, and the page's bridge to the app. */
    fun webBridge(app: Application): WebAppBridge {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://app/free?l=" + Uri.encode("${Host.server.url()}/h5/events")))
            .setClass(app, LaunchActivity::class.java)
        val first = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        val web = Host.follow(app, first, WebViewActivity::class.java, 30_000) { it.findViewById<View>(R.id.mbtnOk)?.performClick() }
        assertTrue(web.javaClass.name, web is WebViewActivity)
        return shadowOf(webView(web.window.decorView)).getJavascriptInterface("Android") as WebAppBridge
    }

    private fun webView(view: View): WebView {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) runCatching { return webView(view.getChildAt(i)) }
        throw AssertionError("no WebView in $view")
    }
}
