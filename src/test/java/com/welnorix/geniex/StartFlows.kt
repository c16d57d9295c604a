package com.welnorix.geniex

import android.app.Application
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.overlay.NetworkState
import app.util3.SystemPropertyReader
import com.welnorix.geniex.account.AccountFlows
import com.welnorix.geniex.settings.SetUpActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

/** The ways to the start part's pages that its tests share. */
object StartFlows {
    /** From the start to Settings: on a network of the service's region the Me tab lists it. */
    fun settings(app: Application): SetUpActivity {
        AccountFlows.device(app)
        ShadowSystemProperties.override("sys.skyroam.silver.plmn", "62130")
        val main = Host.main(app)
        main.switchFragment(4, false)
        Host.run(1000)
        Host.click(main, app.getString(R.string.settings_title))
        val settings = Host.follow(app, main, SetUpActivity::class.java)
        return settings as? SetUpActivity ?: throw AssertionError("no settings: ${Host.texts(settings.window.decorView)}")
    }

    /**
     * The start's own connect has run its course: the home's refresh has the helper start the vSIM, and the traffic
     * check cuts off a user with no plan and no free period (a few seconds after).
     */
    fun startCutOff() {
        var left = 20_000
        var ran = false
        while (left > 0) {
            ran = ran || NetworkState.isVsimUsingNormal()
            if (ran && SystemPropertyReader.get("sys.skyroam.vsim.status") == "STOPPED") return
            Host.run(250)
            left -= 250
        }
        throw AssertionError("the start's connect was not cut off")
    }

    /** An operator grants the device's own account (its IMEI, which the launch signs in with) a plan; the home's reload loads it. */
    fun grantPlan(main: MainActivity) {
        val imei = main.getSystemService(TelephonyManager::class.java).imei
        if (!Host.server.grantPlan(imei, 102)) throw AssertionError("no account for $imei")
        main.homeFragment!!.refreshData()
        Host.run(2000)
    }

    /** The Wi-Fi drops and comes back: each network callback the program registered hears both. */
    fun networkReturns(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = NetworkState.network!!
        val callbacks = shadowOf(cm).networkCallbacks.toList()
        callbacks.forEach { it.onLost(network) }
        Host.run(200)
        callbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
    }
}
