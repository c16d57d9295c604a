package com.welnorix.tools

import android.app.ActivityManager
import android.content.Intent
import android.os.BatteryManager
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.tools.netspeed.NetSpeedActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Speed test: the link opens the speed-up page, which reads the phone's memory use, battery temperature and ping,
 * runs its 5.5 s speed-up and ends on the lowered figures.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    @Test
    fun linkOpensTheToolAndItEndsOnItsFigures() {
        val app = RuntimeEnvironment.getApplication()
        // a phone's frames follow its clock (vsync): the page's spinner animates for ever, as on a device
        ShadowChoreographer.setPaused(true)
        // the phone: 4 GB of memory, 1.5 GB of it free; the battery at 35 °C
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 4L shl 30
            availMem = 3L shl 29
        })
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 350))

        val page = openLink("geniex://app/tools?p=com.welnorix.netspeed&ad=0", NetSpeedActivity::class.java)
        assertTrue(page is NetSpeedActivity)
        Host.run(7000)
        val texts = Host.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.ns_boost_btn_complete)))
        // each figure stands before its unit: memory lowered from 63 %, the temperature from 35 °C, a ping in ms
        fun figure(unit: String) = texts.getOrNull(texts.indexOf(unit) - 1)?.toFloatOrNull() ?: -1f
        assertTrue(texts.toString(), figure("%") in 40f..60f && figure("\u2103") in 31f..35f && figure("ms") > 0f)
    }
}
