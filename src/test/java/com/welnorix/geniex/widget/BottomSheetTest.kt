package com.welnorix.geniex.widget

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.points.coinsTab
import app.points.row
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.asset.AssetsActivity
import com.welnorix.tools.openLink
import com.welnorix.velmevia.ShopSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bottom sheet page (/app/bottomSheet) from the two places that open it. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = ShopSession.signOut()

    /** My plans: the details icon of a bought plan's card opens its details (sheet 6): its name, valid until. */
    @Test
    fun planCardShowsItsDetails() {
        ShopSession.signIn("8030000006")
        val main = Host.main(app)
        val result = ShopSession.payByMoMo(app, ShopSession.checkout(app, main), "8030000006")
        assertTrue(Host.server.settle(result.intent.getStringExtra("orderNo")!!, true))
        Host.run(3000)
        val plans = openLink("geniex://app/dataPlan", AssetsActivity::class.java)
        Host.run(2000)
        detailsIcon(plans.window.decorView, "3 GB / 30 days").config[SemanticsActions.OnClick].action!!.invoke()
        val sheet = Host.follow(app, plans, BottomSheet::class.java)
        val shown = Host.texts(sheet.window.decorView)
        assertTrue(shown.toString(), sheet is BottomSheet && shown.containsAll(listOf("3 GB / 30 days", app.getString(R.string.velmevia_valid_until))))
    }

    /** The coins tab: the task of type 3 ("Browse the shop" at the stand-in) opens the start guide (sheet 1). */
    @Test
    fun coinTaskOpensTheStartGuide() {
        val tab = coinsTab(Host.main(app), "8030000008", 10)
        val main = tab.requireActivity()
        row(tab) { it is app.account.TaskInfo && it.getName() == "Browse the shop" }.findViewById<View>(R.id.ivBtn).performClick()
        val sheet = Host.follow(app, main, BottomSheet::class.java)
        val shown = Host.texts(sheet.window.decorView)
        assertTrue(shown.toString(), sheet is BottomSheet && shown.contains(app.getString(R.string.welcome)))
        // the guide's pages: the title is the shown page's, also back on a page the pager kept
        sheet.findViewById<View>(R.id.btn_guide).performClick()
        Host.run(1000)
        fun pager(v: View): ViewPager2? = v as? ViewPager2 ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
        val pages = pager(sheet.window.decorView)!!
        for (page in listOf(1, 0)) {
            pages.setCurrentItem(page, true)
            Host.run(1000)
            val title = app.getString(listOf(R.string.feature_a_1, R.string.feature_b_1)[page])
            assertTrue(Host.texts(sheet.window.decorView).toString(), title in Host.texts(sheet.window.decorView))
        }
    }
}

/** The clickable node right of the Compose text [name] in its content (the row's icon), in [root]'s windows. */
private fun detailsIcon(root: View, name: String): SemanticsNode {
    val contents = ArrayList<List<SemanticsNode>>()
    fun walk(v: View) {
        if (v is ViewRootForTest) contents += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    fun named(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true
    val nodes = contents.first { c -> c.any(::named) }
    val row = nodes.first(::named).boundsInRoot
    return nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.left >= row.right &&
        it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }.minBy { it.boundsInRoot.left }
}
