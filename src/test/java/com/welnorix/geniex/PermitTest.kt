package com.welnorix.geniex

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.MmkvStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The helper's permit link: the app asks for its terms; accepting them records it (as today's terms) and closes the page. */
@RunWith(RobolectricTestRunner::class)
class PermitTest {
    @Test
    fun permitLinkAsksForTheTerms() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geniex://permit"))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        val page = Robolectric.buildActivity(PermitActivity::class.java, link.setClassName(app, target)).setup().get()
        Host.run(500)
        val dialog = ShadowDialog.getLatestDialog()
        val shown = Host.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.welcome)))
        fun find(v: View): View? = if (v is TextView && v.text.toString() == app.getString(R.string.os_gdpr_accept_btn)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        Host.run(300)
        assertTrue(MmkvStore.getInstance().store.decodeBool("guide_home", false))
        val today = android.text.format.DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString().toInt()
        assertTrue(MmkvStore.getInstance().getInt("policy_last", 0) >= today)
        assertTrue(page.isFinishing)
    }
}
