package com.welnorix.geniex.widget

import android.view.View
import app.points.coinsTab
import app.points.row
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bottom sheet page (/app/bottomSheet), sheet 1: the coins tab's task of type 3 opens the start guide (points' showDialog event). */
@RunWith(RobolectricTestRunner::class)
class BottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun coinTaskOpensTheStartGuide() {
        val tab = coinsTab(Host.main(app), "8030000008", 10)
        val main = tab.requireActivity()
        // "Browse the shop" is the stand-in's task of type 3
        row(tab) { it is app.account.TaskInfo && it.getName() == "Browse the shop" }.findViewById<View>(R.id.ivBtn).performClick()
        val sheet = Host.follow(app, main, BottomSheet::class.java)
        val shown = Host.texts(sheet.window.decorView)
        assertTrue(shown.toString(), sheet is BottomSheet && shown.contains(app.getString(R.string.welcome)))
    }
}
