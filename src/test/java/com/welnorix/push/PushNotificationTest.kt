package com.welnorix.push

import android.app.Notification
import android.app.NotificationManager
import android.widget.FrameLayout
import com.welnorix.geniex.Host
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.settings.MessageActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The push pull job, as the app starts it: a push published on the server is fetched and posted as a
 * notification, and its tap opens the page its message names.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @Test
    fun pulledPushIsNotifiedAndItsTapOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        Host.server.publishPush("News for you", "See your messages", """{"operateType":"pageRedirect","pageName":"MessageActivity"}""")
        Host.main(app)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun shown(n: Notification) = Host.texts(n.contentView.apply(app, FrameLayout(app)))
        var posted: Notification? = null
        repeat(200) {
            if (posted == null) {
                Host.run(200)
                posted = manager.allNotifications.firstOrNull { "News for you" in shown(it) }
            }
        }
        assertTrue("posted: " + manager.allNotifications.map { shown(it) }, posted != null)
        assertTrue(shown(posted!!).contains("See your messages"))
        val tapped = Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(posted!!.contentIntent).savedIntent).setup().get()
        assertTrue(Host.follow(app, tapped, MessageActivity::class.java) is MessageActivity)
    }
}
