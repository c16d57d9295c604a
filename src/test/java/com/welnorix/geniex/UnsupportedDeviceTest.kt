package com.welnorix.geniex

import app.device.telemetry.ServiceHandle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A phone whose vSIM helper is older than the service needs: the home tab says the phone is not supported. */
@RunWith(RobolectricTestRunner::class)
class UnsupportedDeviceTest {
    @Test
    fun oldHelperShowsTheUnsupportedPage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = ServiceHandle.HELPER_PACKAGE
            longVersionCode = 300
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = ServiceHandle.HELPER_PACKAGE }
        })
        val main = Host.main(app)
        val shown = Host.texts(main.window.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.unsupport_msg)))
    }
}
