package com.welnorix.geniex

import android.telephony.TelephonyManager
import app.home.MmkvStore
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Device report: at its start the app stores the phone's advertising id ("gaid"; this phone has none) and asks for its
 * messaging token; once Firebase hands the app the token, the app reports the phone's IMEI with it.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceReportTest {
    @Test
    fun theTokenIsReportedWithTheImei() {
        val app = RuntimeEnvironment.getApplication() as App
        Host.main(app)
        assertEquals("", MmkvStore.instance.mmkv.decodeString("gaid"))
        // Firebase has no configuration here and cannot fetch a token offline: its finished task goes to
        // the listener App gives Firebase, as Firebase would hand it
        Tasks.forResult("token-1").addOnCompleteListener(app.onFcmToken)
        Host.run(3000)
        val imei = app.getSystemService(TelephonyManager::class.java).imei
        assertEquals("token-1", Host.server.device(imei))
    }
}
