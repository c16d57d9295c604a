/*
 * Click listener whose behaviour is fixed by actionId. Ids 0 to 2 do nothing, and ids 3 to 11 pass
 * the clicked view to static handlers of page classes. Id 12 opens the login screen and records a
 * click event, and any other id navigates through SupportNavigator with 8.
 */
package app.background

import android.content.Intent
import android.view.View
import app.overlay.EventTracker
import app.support.SupportNavigator
import app.util.ActivityStack
import com.galviza.gcd.sdk.ui._page.v2.LoginCheckOtpPage
import com.galviza.gcd.sdk.ui._page.v2.LoginV2Page
import com.galviza.gcd.sdk.ui._page.v2.PayV2Page
import com.galviza.gcd.sdk.ui._page.v2.PaymentVerifyPage
import com.galviza.gcd.sdk.ui._page.v2.PolymerizationActivity
import com.galviza.gcd.sdk.z0_2

public class NavClickListenerUnreached(
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // Clicks in these cases are consumed without any action.
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> com.galviza.gcd.sdk.j_2.a(view)
            4 -> z0_2.a(null as Runnable?, view)
            5 -> LoginCheckOtpPage.c_2.a(view)
            6 -> LoginV2Page.c_2.a(view)
            7 -> PayV2Page.d_2.a(view)
            8 -> PayV2Page.d_2.b(view)
            9 -> PaymentVerifyPage.h(view)
            10 -> PolymerizationActivity.h(view)
            11 -> com.galviza.gcd.sdk.ui._page.v2.f_2.a(view)
            12 -> {
                val context = SupportNavigator.app
                // The login activity class is looked up in SupportNavigator.map; a missing
                // "/account/login" entry throws before any intent is built.
                val path = SupportNavigator.map["/account/login"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(context, path)
                // The current activity starts the intent when there is one. Otherwise the
                // application context starts it, which needs FLAG_ACTIVITY_NEW_TASK because it is
                // not an activity. Any failure to start is ignored.
                try {
                    ActivityStack.getInstance().currentActivity()?.startActivity(intent)
                        ?: run {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                } catch (_: Throwable) {
                }

                // The click is tracked after the start attempt, whether the start worked or threw.
                EventTracker.trackElementClick("Shop", "newuserzone")
            }
            else -> SupportNavigator.navigateTo(8)
        }
    }
}
