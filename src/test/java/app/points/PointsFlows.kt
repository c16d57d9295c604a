package app.points

import android.app.Activity
import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.widget.GBottomNavigationView

/**
 * The coin mall of [main]'s coins tab, for the phone account [phone] signed in with [coins] awarded at the stand-in:
 * waits until the tab shows the coins, taps the mall's item [name] and returns the page it opens, of class [page].
 */
fun <T : Activity> openMallItem(main: MainActivity, phone: String, coins: Int, name: String, page: Class<T>): T {
    PhoneSession.signIn(phone)
    Host.server.award(phone, coins, "Welcome coins")
    main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
    val tab = main.coinFragment!!
    for (i in 1..20) if (tab.contentBinding?.tvMyCoins?.text?.toString() != "$coins") Host.run(500)
    val list = tab.contentBinding!!.rvMall
    val at = tab.adapter!!.data.indexOfFirst { it is IntegralSkuDetail.Item && it.integralSkuName == name }
    list.scrollToPosition(at)
    Host.run(500)
    list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    return page.cast(Host.follow(main.application, main, page))
}

/** The item [page], once its item has loaded: taps Redeem. */
fun tapRedeem(page: PointSkuDetailActivity2) {
    for (i in 1..10) if (page.viewModel.skuItem.value == null) Host.run(500)
    page.findViewById<android.view.View>(R.id.sku_detail_redeem).performClick()
    Host.run(300)
}
