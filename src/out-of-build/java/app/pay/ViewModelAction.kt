/*
 * Bundles PayViewModel's button and dialog handlers into one function object chosen by the kind
 * code. Kinds 0 and 1 switch between the normal and friend purchase steps, and kind 2 opens the
 * friend account picker or loads the accounts first. The remaining kinds close the current dialog
 * and record an EventTracker event. Some of them also open system settings, reapply a coupon,
 * launch a coroutine or go to the main page.
 */
package app.pay

import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import app.asset.IntentFactory
import app.core.Router
import app.data.ReloadDataCoroutine
import app.event.UiEvent
import app.support.AppSettings
import app.overlay.EventTracker
import app.support2.ToastUtils2
import app.ui.ViewModelCoroutine
import app.util3.ActivityStack
import com.welnorix.geniex.R
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.api.response.CouponUse

class ViewModelAction(
    private val viewModel: PayViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> with(viewModel) {
                // Nothing changes when the step is already current, and the SKU list is only
                // rebuilt once data has loaded.
                if (step != 0) {
                    stepState.value = 0
                    if (isLoaded) {
                        updateSkuList()
                    }
                }
            }

            1 -> with(viewModel) {
                if (step != 1) {
                    stepState.value = 1
                    if (isLoaded) {
                        updateSkuList()
                    }
                }
            }

            2 -> with(viewModel) {
                // With accounts already present, UiEvent(1) is passed to uiEvents and no request
                // is made; otherwise they are fetched through PayViewModelTask code 1 when online.
                if (otherAccounts.isNullOrEmpty().not()) {
                    uiEvents.h(UiEvent(1))
                    return
                }
                if (AppSettings.isNetworkConnected) {
                    launch(PayViewModelTask(this, null, 1), true)
                } else {
                    try {
                        ToastUtils2.ensureInit()
                        val text: CharSequence = try {
                            ToastUtils2.context.resources.getText(R.string.no_network_msg)
                        } catch (e: Resources.NotFoundException) {
                            R.string.no_network_msg.toString()
                        }
                        ToastUtils2.show(text)
                    } catch (e: Throwable) {
                    }
                }
            }

            3 -> with(viewModel) {
                val activity = ActivityStack.getInstance().currentActivity()
                // With no current activity, settings are not opened, but the dialog is still
                // dismissed and the event is still tracked.
                activity?.startActivity(Intent(Settings.ACTION_SETTINGS))
                dismissDialog()
                EventTracker.track("shop_no_connection", "enable")
            }

            4 -> with(viewModel) {
                dismissDialog()
                EventTracker.track("shop_discount_applied", "open")
            }

            5 -> with(viewModel) {
                dismissDialog()
                val useResult = couponUse.d() as CouponUse?
                if (useResult != null) {
                    val availableList = useResult.availableList
                    if (availableList != null) {
                        // When the lookup on the available list yields a coupon, it is applied by
                        // reloading data with a null activity id and type.
                        val item = bp.n_2.J(availableList) as Coupon?
                        if (item != null) {
                            launch(ReloadDataCoroutine(this, null, null, item, null), false)
                        }
                    }
                }
                EventTracker.track("shop_discount_not_applied", "open")
            }

            6 -> with(viewModel) {
                dismissDialog()
                launch(ViewModelCoroutine(this, null, 20), true)
                EventTracker.track("shop_discount_not_claimed", "open")
            }

            7 -> with(viewModel) {
                dismissDialog()
                EventTracker.track("shop_no_discount", "open")
            }

            8 -> with(viewModel) {
                dismissDialog()
                val app = Router.app
                val cls = Router.routes["/app/main"] ?: throw IllegalArgumentException("path not found")
                // Page value 1 differs from the 0 used by the notice intent in PayActivityLambda.
                val intent = IntentFactory.create(app, cls, "page", 1)
                try {
                    val context = ActivityStack.getInstance().currentActivity()
                    // Without a foreground activity, the intent is started from the application
                    // with FLAG_ACTIVITY_NEW_TASK, which a non-activity context requires.
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (e: Throwable) {
                }
                EventTracker.track("balance_recharge", "open")
            }
            else -> with(viewModel) {
                dismissDialog()
                EventTracker.track("balance_recharge", "close")
            }
        }
    }
}
