package app.home

import android.content.Intent
import android.provider.Settings
import app.util3.ActivityStack

/**
 * Actions of the shared pages, picked by [kind]; 22 (the only kind the app builds, the shop tab's
 * status page while offline) opens the system settings from the activity in front, where the
 * network is turned on. Nothing opens while no activity is in front.
 */
class CommonActions(private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            22 -> ActivityStack.getInstance().currentActivity()?.startActivity(Intent(Settings.ACTION_SETTINGS))
            else -> throw IllegalArgumentException("CommonActions kind $kind is not built by the app")
        }
    }
}
