package app.points

import app.balance.PhoneSession
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.widget.GBottomNavigationView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A prize's delivery address: redeeming the mall's T-shirt asks for the details, where a region and then its city are picked. */
@RunWith(RobolectricTestRunner::class)
class RegionChoiceTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun regionThenCityFillTheAddress() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000701")
        Host.server.award("8032000701", 1000, "Welcome coins")
        main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
        val coins = main.coinFragment!!
        for (i in 1..20) if (coins.contentBinding?.tvMyCoins?.text?.toString() != "1000") Host.run(500)
        val list = coins.contentBinding!!.rvMall
        val at = coins.adapter!!.data.indexOfFirst { it is IntegralSkuDetail.Item && it.integralSkuName == "Geniex T-shirt" }
        list.scrollToPosition(at)
        Host.run(500)
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val page = Host.follow(app, main, PointSkuDetailActivity2::class.java) as PointSkuDetailActivity2
        for (i in 1..10) if (page.viewModel.skuItem.value == null) Host.run(500)
        page.findViewById<android.view.View>(R.id.sku_detail_redeem).performClick()
        val form = Host.follow(app, page, FillInformationDialog::class.java)
        form.findViewById<TextView>(R.id.tv_region).performClick()
        Host.run(1000)
        tapText(form.window.decorView, "Lagos")
        Host.run(1000)
        tapText(form.window.decorView, "Ikeja")
        Host.run(1000)
        assertEquals("Lagos,Ikeja", form.findViewById<TextView>(R.id.tv_region).text.toString())
    }
}
