package com.welnorix.geniex

import android.text.format.DateFormat
import android.view.View
import app.home.MmkvStore
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** Policy upgrade: the app config carries a newer terms version; the next start shows the terms again, accepted once. */
@RunWith(RobolectricTestRunner::class)
class PolicyUpgradeTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun newerPolicyShowsTheTermsAgain() {
        val app = RuntimeEnvironment.getApplication()
        val store = MmkvStore.getInstance()
        // a user who accepted the terms last year; the policy in force now is dated today
        store.store.encode("guide_home", true)
        store.putInt(20000101, "policy_last")
        val today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString().toInt()
        Host.server.policyVersion(today)
        ShopSession.signIn("8030000171")
        ShadowChoreographer.setPaused(true)
        Host.launch(app, MainActivity::class.java)
        Host.run(1000)
        // the Wi-Fi drops and comes back: the home reloads, with the app config
        StartFlows.networkReturns(app)
        var waited = 0
        while (!store.store.decodeBool("policy_upgrade", false) && waited < 10000) { Host.run(200); waited += 200 }
        // the next start shows the upgraded terms; the user accepts
        Host.home()
        var terms = emptyList<String>()
        val main = Host.launch(app, MainActivity::class.java) { dialog ->
            terms = Host.texts(dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.mbtnOk).performClick()
        }
        assertTrue(terms.toString(), terms.contains(app.getString(R.string.agree_upgrade_title)))
        assertTrue(main is MainActivity)
        assertFalse(store.store.decodeBool("policy_upgrade", false))
        assertTrue(store.getInt("policy_last", 0) >= today)
    }
}
