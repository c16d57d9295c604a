package app.balance

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.account.logoutFlow
import app.account.ui.AuthViewModel
import app.account.ui.AccountNavigator
import app.account.ui.CaptchaLoginEvent
import app.guide.SimSelectDialog
import app.overlay.EventTracker
import app.points.PointMallFragment
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.ActivityStack
import app.util3.AppContextHolder
import app.util3.DeepLinkRouter
import com.welnorix.balance.setPass.ResetPayPassActivity
import com.welnorix.geniex.account.AccountActivity
import com.welnorix.geniex.account.NINActivity2
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity
import com.welnorix.geniex.advertise.point.PointSkuDetailActivity2
import com.welnorix.geniex.advertise.point.RedeemFreeTimeActivity
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog button handlers selected by [kind], each working on [target]: the ones the app builds
 * (0 to 9, 12 to 15). The others stay in DialogClickHandlerUnreached.
 */
class DialogClickHandler(val kind: Int, val target: Any) :
    DialogInterface.OnClickListener {
    /**
     * The expected type of target depends on kind, and a different type throws ClassCastException.
     * Only kinds 9 and 16 read which.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            // Terms accepted: open the set-password page
            0 -> {
                val fragment = target as BalanceRewardFragment
                val app = SupportNavigator.app
                // A missing route throws here, before anything starts and before termsAccepted is
                // set.
                val cls = SupportNavigator.map["/balance/password/set"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, cls)
                var context: Context? = fragment.requireContext()
                try {
                    if (context == null) {
                        context = ActivityStack.getInstance().currentActivity()
                    }
                    // Without an activity, start from the application in a new task
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                // This is set even when the start failed, because start errors are swallowed.
                fragment.termsAccepted = true
                EventTracker.trackElementClick("Balance_termpop", "agree")
            }

            1 -> {
                val activity = target as ResetPayPassActivity
                val app = SupportNavigator.app
                val cls = SupportNavigator.map["/balance/unfreeze"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, cls)
                try {
                    val context: Context? = ActivityStack.getInstance().currentActivity()
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                // Finishes whether or not the unfreeze page actually started.
                activity.finish()
            }

            // Geolocation permission denied for the pending origin
            2 -> {
                val activity = target as WebViewActivity
                val callback = activity.geolocationCallback
                // Reports denial for the pending origin without remembering the choice.
                callback?.invoke(activity.pendingOrigin, false, false)
                // Cleared after one use, so a repeated click reports nothing.
                activity.geolocationCallback = null
            }

            3 -> {
                val dialog = target as SimSelectDialog
                dialog.onPositive(dialog.selectedSim, dialog.radioChecked)
            }

            4 -> {
                (target as () -> Any?).invoke()
            }

            5 -> {
                val pkg = target as String
                // Goes out through the application context, so no activity is needed. The package
                // name travels with three true flags.
                val intent = Intent("com.welnorix.upgrade.INSTALL_ACTION")
                intent.putExtra("android.content.pm.extra.PACKAGE_NAME", pkg)
                intent.putExtra("later", true)
                intent.putExtra("download", true)
                intent.putExtra("success", true)
                AppContextHolder.getInstance().sendBroadcast(intent)
            }

            6 -> {
                (target as () -> Any?).invoke()
            }

            // Sign out and return to the main page
            7 -> {
                val activity = target as AccountActivity
                val request = Request(true)
                // The sign-out request runs on IO, and the local session is cleared without
                // waiting for it.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    logoutFlow(request)
                }
                EventTracker.setProfileFlag("is_signin", false)
                UserSession.clearSession()
                val app = SupportNavigator.app
                val mainActivity = SupportNavigator.map["/app/main"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, mainActivity)
                intent.addFlags(268468224)
                try {
                    // The main activity is started from this activity, not from the activity
                    // stack.
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                }
                activity.finish()
            }

            8 -> {
                val navigator = target as AccountNavigator
                val uiModel = navigator.uiModel
                // Surrounding spaces are removed before the phone number is checked and sent.
                val phone = uiModel.phone.trim().toString()
                val viewModel = navigator.accountViewModel
                val code = uiModel.code
                // When sending is not allowed, a CaptchaLoginEvent is posted instead.
                if (AuthViewModel.canSendCaptcha(phone, code, "captchaLogin")) {
                    viewModel.sendCaptcha(phone, "captchaLogin", uiModel.code)
                } else {
                    uiModel.updateState(CaptchaLoginEvent())
                }
            }

            9 -> {
                val activity = target as NINActivity2
                val viewModel = activity.viewModel
                // Only which == 0, the first list item, shows the captcha. Button clicks pass
                // negative values and hide it.
                viewModel.captchaVisible.value = which == 0
                dialogInterface.dismiss()
            }

            12 -> {
                val activity = target as PointExchangeDetailActivity
                // Kinds 12 to 15 open the same coin deep link. The detail pages then finish so
                // they leave the back stack.
                DeepLinkRouter.openDeepLink(activity, "geniex://app/coin?tag=1", "", -1)
                activity.finish()
            }

            13 -> {
                DeepLinkRouter.openDeepLink((target as PointMallFragment).requireActivity(), "geniex://app/coin?tag=1", "", -1)
            }

            // Not enough coins for the item: open the coin page and close the item
            14 -> {
                val activity = target as PointSkuDetailActivity2
                DeepLinkRouter.openDeepLink(activity, "geniex://app/coin?tag=1", "", -1)
                activity.finish()
            }

            else -> {
                val activity = target as RedeemFreeTimeActivity
                DeepLinkRouter.openDeepLink(activity, "geniex://app/coin?tag=1", "", -1)
                activity.finish()
            }
        }
    }
}
