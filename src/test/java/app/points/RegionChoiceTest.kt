package app.points

import app.balance.PhoneSession
import app.balance.tapText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.widget.FillInformationDialog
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
    }
}
