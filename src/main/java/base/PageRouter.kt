package base

import android.app.Activity
import android.content.Intent
import app.support.SupportNavigator
import com.welnorix.geniex.PermitActivity

/** Pages the home tab opens directly. */
object PageRouter {

    /** The watch-an-ad flow that earns free data, offered when free-data mode has no network. */
    fun openFreeDataGuide(activity: Activity) {
        val target = SupportNavigator.map["/Advertise/reward/flow"] ?: throw IllegalArgumentException("path not found")
        try {
            activity.startActivity(Intent(activity, target))
        } catch (e: Throwable) {
        }
    }

    /** The vSIM activation (permit) page, for a device whose helper is not active yet. */
    fun openActivation(activity: Activity, requestCode: Int) {
        try {
            activity.startActivityForResult(Intent(activity, PermitActivity::class.java), requestCode)
        } catch (e: Throwable) {
        }
    }
}
