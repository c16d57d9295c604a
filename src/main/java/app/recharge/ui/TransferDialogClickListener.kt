/*
 * Handles the confirm button of the account-status dialogs on the transfer screen, choosing a
 * destination by mode. Mode 0 opens the unfreeze route from the transfer activity and marks that
 * activity for refresh, and mode 1 opens customer service on its online page. Any other mode opens
 * the unfreeze route from the current top activity and then finishes the transfer activity. The
 * dialog and button arguments are not used.
 */
package app.recharge.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.App

import app.support.SupportNavigator
import app.util3.ActivityStack

/**
 * [mode] 0: opens the unfreeze screen, 1: opens the "online" page,
 * otherwise: opens the unfreeze screen from the current context and finishes the activity.
 */
class TransferDialogClickListener(
    @JvmField val activity: BalanceTransferActivity,
    @JvmField val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val screen = activity
        when (mode) {
            0 -> {
                val app: App = SupportNavigator.app
                val routes = SupportNavigator.map
                val target = routes["/balance/unfreeze"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                try {
                    screen.startActivity(intent)
                } catch (e: Throwable) {
                }
                // Set after the launch attempt, whether or not the launch succeeded.
                screen.needsRefresh = true
            }
            1 -> {
                SupportNavigator.openCustomerService(screen, "online", null, null)
            }
            else -> {
                val app: Context = SupportNavigator.app
                val routes = SupportNavigator.map
                val target = routes["/balance/unfreeze"] as Class<*>?
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, target)
                try {
                    // Starts from the topmost tracked activity when there is one. With none, the
                    // application context needs the new-task flag, because Android requires it
                    // when an activity is started from outside an activity.
                    val context = ActivityStack.getInstance().currentActivity()
                    if (context == null) {
                        // Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                // Finishes even when the launch failed, because the exception is swallowed above.
                screen.finish()
            }
        }
    }
}
