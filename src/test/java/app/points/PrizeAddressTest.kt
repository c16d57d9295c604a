package app.points

import app.balance.PhoneSession
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.widget.FillInformationDialog
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A prize sent to an address: redeeming the mall's T-shirt asks for the delivery details (a region and then its city
 * picked from the sheet); they go with the redeem, and its record shows them.
 */
@RunWith(RobolectricTestRunner::class)
class PrizeAddressTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun thePrizeGoesToTheAddressGiven() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        val page = openMallItem(main, "8032000701", 1000, "Geniex T-shirt", PointSkuDetailActivity2::class.java)
        tapRedeem(page)
        val form = Host.follow(app, page, FillInformationDialog::class.java)
        form.findViewById<TextView>(R.id.tv_region).performClick()
        Host.run(1000)
        tapText(form.window.decorView, "Lagos")
        Host.run(1000)
        tapText(form.window.decorView, "Ikeja")
        Host.run(1000)
        assertEquals("Lagos,Ikeja", form.findViewById<TextView>(R.id.tv_region).text.toString())
        form.findViewById<EditText>(R.id.et_name).setText("Ada Obi")
        form.findViewById<EditText>(R.id.et_phone_number).setText("8032000701")
        form.findViewById<EditText>(R.id.et_address).setText("12 Allen Avenue")
        // a WhatsApp number of 10 to 13 digits is required: a short one is refused, the form stays
        form.findViewById<EditText>(R.id.et_whatsapp).setText("80320")
        form.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        Host.run(1000)
        assertEquals(app.getString(R.string.invalid_whatsapp_tips), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(0, shadowOf(form).resultCode)
        form.findViewById<EditText>(R.id.et_whatsapp).setText("2348032000701")
        form.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        Host.run(500)
        // Android hands the form's result back to the item page
        shadowOf(page).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val shown = Host.texts(confirmRedeem(page, "12 Allen Avenue").window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Obi", "Ikeja", "12 Allen Avenue")))
    }
}
