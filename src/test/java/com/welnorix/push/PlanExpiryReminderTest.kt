package com.welnorix.push

import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The plan reminder: the pull job derives the data thresholds of the server's scenes from the user's app plans, and a
 * plan used past its scene's level is shown as a notification with the plan's name and what is left.
 */
@RunWith(RobolectricTestRunner::class)
class PlanExpiryReminderTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun mostlyUsedPlanIsReminded() {
        val app = RuntimeEnvironment.getApplication()
        val posted = PushFlows.lowPlanReminder(app, "8030000181").second
        assertTrue("no reminder of the plan", posted != null)
        val text = PushFlows.shown(app, posted!!)
        assertTrue(text.toString(), text.any { it.startsWith("Social 2 GB / 30 days: ") && "left, until" in it })
    }
}
