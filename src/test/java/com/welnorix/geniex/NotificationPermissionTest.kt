package com.welnorix.geniex

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.MmkvStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A start after the intro was seen (Android 13 and later): the main screen asks for the notification permission;
 * refused for good, it offers the app's page in the system settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @Test
    fun refusedPermissionOffersTheSettings() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.getInstance().store.encode("guide_introduce", true)
        val main = Host.main(app)
        Host.run(1000)
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request?.requestedPermissions.orEmpty().contains(Manifest.permission.POST_NOTIFICATIONS))

        main.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Host.run(500)
        val prompt = ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertTrue(Host.texts(prompt).toString(), Host.texts(prompt).contains(app.getString(R.string.open_settings_tip)))
        fun find(v: View): View? = if (v is TextView && v.text.toString() == app.getString(R.string.action_settings)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(prompt)!!.performClick()
        Host.run(300)
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertTrue(started.toString(), started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
    }
}
