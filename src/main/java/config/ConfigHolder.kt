package config

import android.app.Activity

/**
 * The launch screen's side of the privacy dialog: the activity that shows it, and what declining
 * does. An upgrade shows the dialog again to a user who has already seen the home guide, so the
 * guide is skipped then.
 */
class ConfigHolder(
    @JvmField val activity: Activity,
    isUpgrade: Boolean,
) {
    /** The activity under the name the dialog's buttons read. */
    @JvmField
    val host: Activity = activity

    @JvmField
    val skipGuide: Boolean = isUpgrade

    /** The policy was declined: the app does not start. */
    fun onCancel() {
        activity.finish()
    }

    /** The dialog was closed with the back key, which declines the policy as well. */
    fun onDismissed() {
        onCancel()
    }
}
