package app.balance

import com.welnorix.geniex.Host
import com.welnorix.geniex.R
import com.welnorix.geniex.account.LoginActivity3
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The balance tab before a wallet exists: logged out, it shows the activation card with the offers the stand-in
 * gives (it used to stay on the loading spinner), and "Claim now" takes the user to the log-in page first.
 */
@RunWith(RobolectricTestRunner::class)
class ActivateWalletTest {
    @Test
    fun activationCardAsksToLogInFirst() {
        val app = RuntimeEnvironment.getApplication()
        val main = Host.main(app)
        main.selectTab(1)
        Host.run(3000)
        val shown = Host.texts(main.balanceFragment!!.requireView())
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.b_stub_inactivated)))
        Host.click(main, app.getString(R.string.acml_claim_now))
        val page = Host.follow(app, main, LoginActivity3::class.java)
        assertTrue(page.toString(), page is LoginActivity3)
    }
}
