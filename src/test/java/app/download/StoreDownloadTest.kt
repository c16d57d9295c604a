package app.download

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import app.model2.FailedStatus
import app.model2.TagRegistry
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.push.PushFlows
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An app download from a web page of the app (its bridge's install call, as the store page makes it): the
 * package is fetched from the server and checked against the page's MD5; the page then reads it as downloaded,
 * or, when the MD5 differs, the file is dropped and the download failed; once the system adds the downloaded app,
 * the download service's receiver ends the download and tells the user the app is installed.
 */
@RunWith(RobolectricTestRunner::class)
class StoreDownloadTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val body = ByteArray(300_000) { (it * 31 % 251).toByte() }
    private val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }

    @Test
    fun pageDownloadsTheAppAndChecksItsMd5() {
        assertEquals(2, download("com.example.tool", md5) { it == 2 })
    }

    @Test
    fun packageWhoseMd5DiffersIsRefused() {
        assertEquals(0, download("com.example.other", md5.reversed()) { TagRegistry.findByTag("com.example.other")?.status is FailedStatus })
        val request = TagRegistry.findByTag("com.example.other")!!
        assertEquals("checksum mismatch", request.error)
        assertFalse(request.downloadFile().exists())
    }

    @Test
    fun addedAppIsReportedInstalled() {
        assertEquals(2, download("com.example.tool", md5) { it == 2 })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.tool"; versionCode = 3 })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tool")))
        assertTrue(PushFlows.notified(app, app.getString(R.string.install_success, "Tool"), 10_000) != null)
    }

    /** The page's install of the published package as app [key] with [pageMd5]; the page's state once [done] holds (or about 30 s). */
    private fun download(key: String, pageMd5: String, done: (Int) -> Boolean): Int {
        val url = Host.server.publishFile("tool.apk", body)
        val bridge = PushFlows.webBridge(app)
        bridge.install(key, false, key, "Tool", 3, url, "${Host.server.url()}/files/tool.png", pageMd5)
        var state = bridge.getState(key)
        repeat(150) {
            if (!done(state)) {
                Host.run(200)
                state = bridge.getState(key)
            }
        }
        return state
    }
}
