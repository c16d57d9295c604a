package team.opay.business.cashier.sdk.pay

import android.webkit.WebView
import com.galviza.gcd.sdk.CashierFlows
import com.welnorix.geniex.Host
import com.welnorix.velmevia.pay.PayResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import team.opay.business.cashier.sdk.R
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status
import team.opay.business.cashier.sdk.utils.HttpUtils

/**
 * Paying with OPay: checkout creates the order in the OPay cashier, whose page opens on the order's checkout; once the
 * payer has paid there, the page's OK hands back to checkout, and the app's result page shows the payment done.
 */
@RunWith(RobolectricTestRunner::class)
class OPayCashierTest {
    @After
    fun signOut() = CashierFlows.signOut()

    @Test
    fun checkoutPaysInTheOPayCashier() {
        val application = RuntimeEnvironment.getApplication()
        val pay = CashierFlows.checkout(application)
        val cashier = CashierFlows.pay(application, pay, "OPay", PaymentWebActivity::class.java)
        assertTrue(cashier.javaClass.name, cashier is PaymentWebActivity)
        val orderNo = pay.viewModel.errorLiveData.value!!.orderNo
        val web = cashier.findViewById<WebView>(R.id.webAuth)
        assertEquals(Host.server.url() + "/checkout/" + orderNo, shadowOf(web).lastLoadedUrl)

        // The payer pays on the OPay page, whose script then reports it through the bridge the cashier gave it.
        assertTrue(Host.server.settle(orderNo, true))
        val bridge = shadowOf(web).getJavascriptInterface(JSInterface3DSecure.LIBRARY_NAME) as JSInterface3DSecure
        bridge.clickResultOKBtn("{\"eventName\":\"clickResultOKBtn\",\"orderStatus\":\"SUCCESS\",\"orderNo\":\"$orderNo\"}")
        Host.run(300)
        assertTrue(cashier.isFinishing)
        // Android hands the cashier's result to checkout, which started it for one.
        CashierFlows.handBack(pay, cashier)
        val result = Host.follow(application, pay, PayResultActivity::class.java)
        assertTrue(result.javaClass.name, result is PayResultActivity)
        Host.run(2000)
        val shown = Host.texts(result.window.decorView)
        assertTrue(shown.toString(), shown.contains(application.getString(com.welnorix.geniex.R.string.velmevia_payment_successful)))
    }

    @Test
    fun aGatewayThatCannotBeReachedIsReportedAsAnError() {
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        val baseUrl = HttpUtils.baseUrl
        HttpUtils.baseUrl = "http://127.0.0.1:$closedPort"
        var status: Status? = null
        try {
            HttpUtils.doPost("/api/v1/international/cashier/create", RequestHeader("merchant", "key"), "{}") { s, _ -> status = s }
        } finally {
            HttpUtils.baseUrl = baseUrl
        }
        assertEquals(Status.ERROR, status)
    }
}
