package team.opay.business.cashier.sdk.pay

import android.webkit.WebView
import com.galviza.gcd.sdk.CashierFlows
import com.welnorix.geniex.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import team.opay.business.cashier.sdk.R

/** Paying with OPay: checkout creates the order in the OPay cashier, whose page opens on the order's checkout. */
@RunWith(RobolectricTestRunner::class)
class OPayCashierTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun checkoutOpensTheOPayCashier() {
        val application = RuntimeEnvironment.getApplication()
        val pay = CashierFlows.checkout(application)
        val cashier = CashierFlows.pay(application, pay, "OPay", PaymentWebActivity::class.java)
        assertTrue(cashier.javaClass.name, cashier is PaymentWebActivity)
        val orderNo = pay.viewModel.errorLiveData.value!!.orderNo
        val web = cashier.findViewById<WebView>(R.id.webAuth)
        assertEquals(Host.server.url() + "/checkout/" + orderNo, shadowOf(web).lastLoadedUrl)
    }
}
