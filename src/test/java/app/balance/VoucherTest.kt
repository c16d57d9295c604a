package app.balance

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        redeemVoucher(main, "GXV500")
        val shown = Host.texts(main.balanceFragment!!.requireView())
        // the balance, beside the transactions link (₦0 before)
        assertTrue(shown.toString(), shown[shown.indexOf(app.getString(R.string.b_transaction_home_title)) + 1] == "₦500")
    }
}
