package app.balance

import android.widget.EditText
import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A balance voucher redeemed from the balance tab adds to the balance (the voucher dialog used to crash while it was
 * made up).
 */
@RunWith(RobolectricTestRunner::class)
class VoucherTest {
    @After
    fun signOut() = PhoneSession.signOut()

    @Test
    fun voucherAddsToTheBalance() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        PhoneSession.signIn("8032000301")
        framesAsTheClockMoves()
        main.selectTab(1)
        Host.run(1000)
        val voucher = app.getString(R.string.b_transaction_balance_voucher)
        for (i in 1..20) if (!Host.texts(main.balanceFragment!!.requireView()).contains(voucher)) Host.run(500)
        Host.click(main, voucher)
        val dialog = ShadowDialog.getLatestDialog()
        fun edit(v: android.view.View): EditText? = v as? EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText("GXV500")
        tapText(dialog.window!!.decorView, app.getString(R.string.action_confirm))
        Host.run(3000)
        val shown = Host.texts(main.balanceFragment!!.requireView())
        // the balance, beside the transactions link (₦0 before)
        assertTrue(shown.toString(), shown[shown.indexOf(app.getString(R.string.b_transaction_home_title)) + 1] == "₦500")
    }
}
