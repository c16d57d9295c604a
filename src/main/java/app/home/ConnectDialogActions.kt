package app.home

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import app.support.SupportNavigator

/** Routes the connect dialogs open, started from [context] or, without one, from the app. */
private fun openRoute(context: Context?, route: String, extras: Intent.() -> Unit = {}) {
    val target = SupportNavigator.map[route] ?: throw IllegalArgumentException("path not found")
    val starter = context ?: SupportNavigator.app
    val intent = Intent(starter, target).apply(extras)
    if (context == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        starter.startActivity(intent)
    } catch (e: Throwable) {
    }
}

/** "Buy data" in the no-asset dialog: the asset shop opens and the dialog closes. */
fun openAssetStore(context: Context) {
    NoticeStateHolder.instance.onDialogDismiss()
    openRoute(context, "/shop/asset")
}

/**
 * The buttons of the "connected" notice (416). Its positive button follows the notice's type:
 * 1 opens the mall tab, 3 the watch-an-ad flow; the other types only confirm.
 */
fun onConnectedConfirmClick(confirmType: Int, positive: Boolean) {
    NoticeStateHolder.instance.onDialogDismiss()
    if (!positive) {
        return
    }
    when (confirmType) {
        1 -> openRoute(null, "/app/main") {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("page", 2)
        }
        3 -> openRoute(null, "/Advertise/reward/flow")
    }
}

/**
 * The buttons of the no-connect reminder (218/220), shown at most once a day while offline: the
 * day is recorded, "do not show again" turns the reminder off, and the positive button starts
 * the vSIM from the home tab.
 */
fun onNoConnectGuideClick(positive: Boolean, dontShowAgain: Boolean) {
    val prefs = MmkvStore.instance
    prefs.putString("no_connect_guide", DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString())
    if (dontShowAgain) {
        prefs.store.encode("remind_no_connect", false)
    }
    NoticeStateHolder.instance.onDialogDismiss()
    if (positive) {
        openRoute(null, "/app/main") {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("inner", true)
            putExtra("page", 0)
            putExtra("command", "startvsim")
        }
    }
}

/** The sign-up reward offer's button: the reminder closes and login (sign-up) opens. */
fun openSignUpReward(context: Context) {
    NoticeStateHolder.instance.onDialogDismiss()
    openRoute(context, "/account/login")
}
