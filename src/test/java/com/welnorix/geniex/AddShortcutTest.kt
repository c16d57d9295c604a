package com.welnorix.geniex

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A home-screen shortcut, as the launcher asks for one: the app answers with its shortcut (icon, name, link) and closes. */
@RunWith(RobolectricTestRunner::class)
class AddShortcutTest {
    @Test
    fun launcherGetsTheAppShortcut() {
        val page = Robolectric.buildActivity(AddShortcutActivity::class.java, Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent != null && page.isFinishing)
    }
}
