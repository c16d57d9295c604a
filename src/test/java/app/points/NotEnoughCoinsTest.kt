package app.points

import app.balance.PhoneSession
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Too few coins: the mall item's Redeem and the coins-for-balance card both refuse, and no coins are taken. */
@RunWith(RobolectricTestRunner::class)
class NotEnoughCoinsTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun tooFewCoinsAreRefused() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        val refused = app.getString(R.string.point_detail_insufficient_coins)
        fun shown() = Host.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // the T-shirt costs 1000 coins
        tapRedeem(openMallItem(main, "8032000901", 50, "Geniex T-shirt", PointSkuDetailActivity2::class.java))
        assertTrue(shown().toString(), shown().contains(refused))
        ShadowDialog.getLatestDialog().dismiss()
        // ₦10 of balance costs 100 coins
        tapBalanceItem(main.coinFragment!!)
        assertTrue(shown().toString(), shown().contains(refused))
        assertEquals(50, Host.server.account("8032000901", "secret12")!!["coins"])
    }
}
