package com.welnorix.geniex

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import app.home2.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A home-screen shortcut, as the launcher asks for one: the app answers with its shortcut (icon, name, link) and closes.
 * The home's start-up notices offer to add one; Confirm pins the app's shortcut and says so.
 */
@RunWith(RobolectricTestRunner::class)
class AddShortcutTest {
    @Test
    fun launcherGetsTheAppShortcut() {
        val page = Robolectric.buildActivity(AddShortcutActivity::class.java, Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent != null && page.isFinishing)
    }

    @Test
    fun homePromptPinsTheShortcut() {
        val app = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true)
        Host.main(app)
        Host.run(1000)
        // the Wi-Fi drops and comes back: the home reloads and runs its start-up notices
        StartFlows.networkReturns(app)
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        fun shown() = dialog()?.let { Host.texts(it) }.orEmpty()
        assertTrue(shown().toString(), until(10000) { app.getString(R.string.shortcuts_dialog_title) in shown() })
        Host.click(dialog()!!, app.getString(R.string.action_confirm).uppercase())
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        assertTrue(until(5000) { shortcuts.pinnedShortcuts.any { it.id == "geniex" } })
        fun toast() = (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
        assertTrue(until(5000) { toast() == app.getString(R.string.shortcuts_success) })
    }
}
