package com.welnorix.push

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
        val posted = PushFlows.notified(app, "News for you")
        assertTrue("no notification shows the push", posted != null)
        assertTrue(PushFlows.shown(app, posted!!).contains("See your messages"))
        val tapped = Robolectric.buildActivity(LaunchActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        assertTrue(Host.follow(app, tapped, MessageActivity::class.java) is MessageActivity)
    }
}
