package com.welnorix.push

import android.app.NotificationManager
import app.velmevia.api.CouponApi
import com.welnorix.geniex.Host
import com.welnorix.velmevia.ShopSession
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shop's message pushes (the notification settings the server enables and its notification records), as the
 * pull job shows them to a signed-in user: a voucher the user received is notified once, and not on the next pull.
 */
@RunWith(RobolectricTestRunner::class)
class CouponPushTest {
    @Test
    fun receivedVoucherIsNotifiedOnce() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8035550142")
        var collected: List<*>? = null
        thread { runBlocking { collected = CouponApi.checkAndAutoCollect("MALL_FRONT_PAGE") } }.join()
        assertEquals("the starter voucher", 1, collected?.size)
        Host.main(app)
        val posted = PushFlows.notified(app, "Voucher received")
        assertNotNull("no notification of the voucher", posted)
        assertTrue(PushFlows.shown(app, posted!!).toString(), PushFlows.shown(app, posted).any { "in your vouchers" in it })
        app.getSystemService(NotificationManager::class.java).cancelAll()
        PushFlows.pull(app)
        assertNull("the voucher is notified again", PushFlows.notified(app, "Voucher received", 0))
    }
}
