package com.welnorix.push

import android.app.AlarmManager
import android.app.NotificationManager
import com.welnorix.geniex.Host
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/**
 * The pull schedule: a push due later than the pull's minute ahead is not shown yet; the pull sets an alarm that
 * starts PushService at its time, and that start shows it, while a push shown before is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
class PushScheduleTest {
    @Test
    fun laterPushComesWithThePullsAlarm() {
        val app = RuntimeEnvironment.getApplication()
        val due = System.currentTimeMillis() + 90_000
        Host.server.publishPush("Later news", "Back in a while", "{}", due)
        Host.main(app)
        assertNotNull("the weekly gift is shown at once", PushFlows.notified(app, "Weekly gift"))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        var alarm: ScheduledAlarm? = null
        repeat(100) {
            if (alarm == null) {
                Host.run(100)
                alarm = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.component?.className == PushService::class.java.name }
            }
        }
        assertNotNull("no alarm for the next pull", alarm)
        assertTrue("the alarm comes before the push is due", alarm!!.triggerAtMs >= due)
        assertNull(PushFlows.notified(app, "Later news", 0))
        app.getSystemService(NotificationManager::class.java).cancelAll()
        while (System.currentTimeMillis() < due - 55_000) Host.run(200)
        alarm!!.operation!!.send()
        assertNotNull("the alarm's pull shows the push", PushFlows.notified(app, "Later news"))
        assertNull("a push shown before is shown again", PushFlows.notified(app, "Weekly gift", 0))
    }
}
