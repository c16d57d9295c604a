package app.points

import android.app.Activity
import app.balance.PhoneSession
import app.home.MmkvStore
import app.overlay.NetworkState
import app.support.UserSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.MainActivity
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.widget.GBottomNavigationView

/**
 * [main]'s coins tab for the phone account [phone] signed in with [coins] awarded at the stand-in, once it shows
 * the coins; [checkedIn]: the day's check-in offer was already seen (so the tab goes on to its rewarded ad).
 */
fun coinsTab(main: MainActivity, phone: String, coins: Int, checkedIn: Boolean = false): PointMallFragment {
    PhoneSession.signIn(phone)
    if (checkedIn) MmkvStore.getInstance().putString("signin_point" + UserSession.instance.userId,
        android.text.format.DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
    Host.server.award(phone, coins, "Welcome coins")
    main.findViewById<GBottomNavigationView>(R.id.nav_view).t[3].performClick()
    val tab = main.coinFragment!!
    for (i in 1..20) if (tab.contentBinding?.tvMyCoins?.text?.toString() != "$coins") Host.run(500)
    return tab
}

/** The first row of the coins [tab]'s list whose item is [wanted], scrolled into view. */
fun row(tab: PointMallFragment, wanted: (Any) -> Boolean): android.view.View {
    val at = tab.adapter!!.data.indexOfFirst(wanted)
    tab.contentBinding!!.rvMall.scrollToPosition(at)
    Host.run(500)
    return tab.contentBinding!!.rvMall.findViewHolderForAdapterPosition(at)!!.itemView
}

/** The coin mall's item [name] tapped on the coins tab ([coinsTab]); returns the page it opens, of class [page]. */
fun <T : Activity> openMallItem(main: MainActivity, phone: String, coins: Int, name: String, page: Class<T>): T {
    row(coinsTab(main, phone, coins)) { it is IntegralSkuDetail.Item && it.integralSkuName == name }.performClick()
    return page.cast(Host.follow(main.application, main, page))
}

/** The coins-for-balance card's first item (100 coins for ₦10) tapped on the coins [tab]. */
fun tapBalanceItem(tab: PointMallFragment) =
    row(tab) { it is PointExchangeDetail }.findViewById<android.view.View>(R.id.type1_item1).performClick().also { Host.run(300) }

/** The item [page], once its item has loaded: taps Redeem. */
fun tapRedeem(page: PointSkuDetailActivity2) {
    for (i in 1..10) if (page.viewModel.skuItem.value == null) Host.run(500)
    page.findViewById<android.view.View>(R.id.sku_detail_redeem).performClick()
    Host.run(300)
}

/** The redeem's confirmation on the item [page]: confirms it; returns the redeem record it opens, once that shows [shows]. */
fun confirmRedeem(page: PointSkuDetailActivity2, shows: String): Activity {
    confirmDialog()
    val record = Host.follow(page.application, page, RedeemDetailActivity::class.java)
    for (i in 1..10) if (!Host.texts(record.window.decorView).contains(shows)) Host.run(500)
    return record
}

/** The latest dialog's positive button (a redeem's confirmation). */
fun confirmDialog() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

/**
 * The phone leaves Wi-Fi for a mobile network: each network callback the program registered hears the Wi-Fi's loss, then
 * the mobile one ([up] false: no network comes).
 */
fun mobileNetwork(app: android.app.Application, up: Boolean = true) {
    val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    org.robolectric.Shadows.shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
    val mobile = org.robolectric.shadows.ShadowNetwork.newInstance(101)
    val callbacks = org.robolectric.Shadows.shadowOf(cm).networkCallbacks.toList()
    callbacks.forEach { it.onLost(NetworkState.network!!) }
    Host.run(200)
    if (up) callbacks.forEach { it.onAvailable(mobile); it.onCapabilitiesChanged(mobile, caps) }
}

/** A record time as the records show it (MM/dd/yyyy HH:mm:ss), and raw milliseconds. */
val TIME = Regex("""\d\d/\d\d/\d{4} \d\d:\d\d:\d\d""")
val MILLIS = Regex("""\d{13}""")
