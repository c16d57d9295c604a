package com.welnorix.velmevia.activities

import androidx.compose.ui.platform.ViewRootForTest
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.widget.GBottomNavigationView
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Promotions: the shop header's promotions icon (shown to a signed-in user) opens the list with the stand-in's deal: its plan at the
 * deal price beside the usual price. */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {
    @After
    fun signOut() = ShopSession.signOut()

    @Test
    fun shopHeaderOpensThePromotions() {
        val app = RuntimeEnvironment.getApplication()
        ShopSession.signIn("8030000004")
        val main = Host.main(app)
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[2].performClick()
        Host.run(3000)
        // the header row: the title, then the promotions icon, then the orders icon
        val nodes = ArrayList<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) nodes += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.shopFragment!!.requireView())
        val title = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == app.getString(R.string.shop_title) } == true }
        val icons = title.parent!!.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        icons.first().config[SemanticsActions.OnClick].action!!.invoke()
        val list = Host.follow(app, main, ActivityListActivity::class.java)
        assertTrue(list.javaClass.name, list is ActivityListActivity)
        Host.run(3000)
        val shown = Host.texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("3 GB / 30 days", "₦999", "₦1,200")))
    }
}
