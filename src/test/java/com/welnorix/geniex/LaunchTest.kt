package com.welnorix.geniex

import android.view.View
import app.home.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: a first run asks for the terms before the main screen; a later run goes straight to it. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun firstRunShowsTheTermsAndAcceptOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        var terms = emptyList<String>()
        val main = Host.launch(app, MainActivity::class.java) { dialog ->
            terms = Host.texts(dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.mbtnOk).performClick()
        }
        assertTrue(terms.toString(), terms.contains(app.getString(R.string.welcome)))
        assertTrue(main is MainActivity)
        assertEquals(0, (main as MainActivity).currentTab)
        assertTrue(MmkvStore.getInstance().store.decodeBool("guide_home", false))
    }

    @Test
    fun laterRunSkipsTheTerms() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.getInstance().store.encode("guide_home", true)
        var dialogs = 0
        val main = Host.launch(app, MainActivity::class.java) { dialogs++ }
        assertTrue(main is MainActivity)
        assertEquals(0, dialogs)
    }
}
