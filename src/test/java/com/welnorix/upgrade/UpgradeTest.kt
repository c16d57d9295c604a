package com.welnorix.upgrade

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.download.AppUpdateInfo
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.push.PushFlows
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The self-upgrade check, as a web page of the app asks for it (the page's "upgrade" call with the app's own
 * package), against the upgrade service: a forced upgrade's dialog offers only the upgrade; once the app is
 * replaced by its upgrade, the downloaded package is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @Test
    fun forcedUpgradeShowsADialogWithoutLater() {
        val app = RuntimeEnvironment.getApplication()
        publish(app.packageName, """"versionCode": 99999, "versionName": "9.9.9", "interval": 0, "caseWifi": 1, "caseGprs": 1,
            "caseGeniex": 1, "caseNetwork": 1, "installType": 0, "md5": "0f343b0931126a20f133d67c2b018a3b",
            "url": "${Host.server.url()}/files/app.apk", "size": "20MB", "text": "Fixes", "forceUpdate": 1""")
        val bridge = PushFlows.webBridge(app)
        bridge.upgrade(app.packageName, null)
        var dialog: Dialog? = null
        repeat(50) {
            if (dialog == null) {
                Host.run(200)
                dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.later) != null }
            }
        }
        assertTrue("no upgrade dialog", dialog != null)
        val shown = Host.texts(dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.upgrade_version, "9.9.9")))
        assertTrue(shown.toString(), shown.contains("Fixes"))
        assertEquals(View.GONE, dialog!!.findViewById<View>(R.id.later).visibility)
    }

    @Test
    fun upgradedAppDropsItsDownloadedPackage() {
        val app = RuntimeEnvironment.getApplication()
        // the package the upgrade downloaded for the app itself, where the download keeps it
        val file = AppUpdateInfo(null, "9.9.9", "${Host.server.url()}/files/app.apk", true, null, app.packageName, "App", 99999, true, true, null)
            .apkFile(false).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        Host.run(200)
        assertFalse(file.exists())
    }

    private fun publish(packageName: String, fields: String) {
        val connection = URL(Host.server.url() + "/stand-in/upgrade").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"packageName": "$packageName", $fields}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }
}
