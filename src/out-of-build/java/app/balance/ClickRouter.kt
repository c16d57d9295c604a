/*
 * Serves as a single click listener in which kind picks the behaviour and target is cast to the
 * receiver that branch needs, so a mismatched target fails with ClassCastException only when the
 * click arrives. Branches that open a screen look the activity class up in Router.map by path; a
 * missing path throws IllegalArgumentException, while a failing startActivity is caught and
 * ignored. Other branches close or go back in an activity, dismiss a dialog, show a terms dialog,
 * raise the soft keyboard, clear text, toggle an expandable text or hand the click to a helper on
 * the widget itself.
 */
package app.balance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.analytics.ActivityAnalytics
import app.asset.IntentFactory
import app.binding.InputBarBinding
import app.dialog.ClosableDialog
import app.dispatch2.AdRouter
import app.velmevia.ui.AppPlanFragment
import app.velmevia.ui.DataPlanFragment
import app.overlay.EventTracker
import app.support.Router
import app.support.UserSession
import app.util3.DeepLinkRouter
import app.util3.DialogFactory
import app.util3.ShopHeaderHelper
import com.transsion.widgetslib.widget.editext.OSMaterialEditText
import com.galviza.gcd.sdk.ui.view.CashierDeskItemView
import com.galviza.gcd.sdk.ui.view.GCDButton
import com.galviza.gcd.sdk.ui.view.InputView
import com.galviza.gcd.sdk.ui.view.InputView2
import com.galviza.gcd.sdk.ui.view.TitleBar
import com.welnorix.commonui.widget.readmore.ReadMoreTextView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.asset.AssetsActivity2
import com.welnorix.geniex.asset.HistoryActivity2
import com.welnorix.velmevia.api.response.Advertisement
import com.welnorix.velmevia.coupon.FreeCouponActivity
import com.welnorix.velmevia.coupon.MyCouponActivity
import com.welnorix.velmevia.widget.RewardStageTaskView
import com.welnorix.tools.boost.BoostMainActivity

// Click listeners merged into one class; kind selects the handler, target is its receiver.
class ClickRouterUnreached(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val composeView = target as ComposeView
                val app: Context = Router.app
                // The lookup runs before anything else, so a missing path throws and the tracking
                // call after the try is never reached.
                val clazz = (Router.map["/balance/recharge/accumulate"] as Class<*>?)
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, clazz)
                // Starts from the view's context and falls back to the top activity; only when
                // both are null is the application context used.
                var context: Context? = composeView.context
                try {
                    if (context == null) {
                        context = ShopHeaderHelper.getInstance().topActivity()
                    }
                    if (context == null) {
                        // The application context is not an Activity, and Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                } catch (_: Throwable) {
                }
                // Sits after the try, so the entry is tracked even when starting the screen
                // failed.
                EventTracker.trackEntry("balance_recharge_award", "open")
            }
            1 -> {
                (target as RewardListActivity).finish()
            }
            2 -> {
                (target as AppCompatActivity).onBackPressed()
            }
            3 -> {
                val taskView = target as RewardStageTaskView
                val task = taskView.task
                // Without a task nothing is shown.
                if (task != null) {
                    val builder = DialogFactory.create(taskView.context)
                    builder.setTitle(R.string.velmevia_t_and_c_text)
                    // A null description becomes an empty message, not an error.
                    val spanned = Html.fromHtml(task.description ?: "", 63)
                    builder.setMessage(spanned)
                    // A null listener leaves the button with the dialog's default behaviour, which
                    // is to dismiss it.
                    builder.setNegativeButton(R.string.action_exit, null)
                    builder.show()
                }
            }
            4 -> {
                (target as com.google.android.material.datepicker.n_2).k()
            }
            5 -> {
                // Kinds 5 to 15 pass the target and the clicked view on unchanged; this listener
                // adds no logic of its own for them.
                CashierDeskItemView.c(target as CashierDeskItemView, v)
            }
            6 -> {
                GCDButton.c(target as GCDButton, v)
            }
            7 -> {
                InputView.b(target as InputView, v)
            }
            8 -> {
                (target as InputView.b_2).a(v)
            }
            9 -> {
                InputView.f_2.a(target as InputView.f_2, v)
            }
            10 -> {
                InputView.g_2.a(target as InputView.g_2, v)
            }
            11 -> {
                InputView2.b(target as InputView2, v)
            }
            12 -> {
                (target as InputView2.b_2).a(v)
            }
            13 -> {
                InputView2.f_2.a(target as InputView2.f_2, v)
            }
            14 -> {
                InputView2.g_2.a(target as InputView2.g_2, v)
            }
            15 -> {
                TitleBar.b(target as TitleBar, v)
            }
            16 -> {
                (target as ClosableDialog).dismiss()
            }
            17 -> {
                val fragment = target as AppPlanFragment
                // The flag is set before the activity check, so it is set even when the fragment
                // has no activity and nothing opens.
                fragment.viewModel.pendingRefresh = true
                EventTracker.trackPlanClick("AppPlan", "buy")
                val activity = fragment.activity
                if (activity != null) {
                    val app = Router.app
                    val clazz = (Router.map["/app/main"] as Class<*>?)
                        ?: throw IllegalArgumentException("path not found")
                    val intent = IntentFactory.create(app, clazz, "page", 2)
                    try {
                        activity.startActivity(intent)
                    } catch (_: Throwable) {
                    }
                    // Runs after the try as well, so the transition is still set when
                    // startActivity threw.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            18 -> {
                (target as AssetsActivity2).onBackPressed()
            }
            19 -> {
                val fragment = target as DataPlanFragment
                // Same flow as kind 17, differing only in the plan name sent to tracking.
                fragment.viewModel.pendingRefresh = true
                EventTracker.trackPlanClick("DataPlan", "buy")
                val activity = fragment.activity
                if (activity != null) {
                    val app = Router.app
                    val clazz = (Router.map["/app/main"] as Class<*>?)
                        ?: throw IllegalArgumentException("path not found")
                    val intent = IntentFactory.create(app, clazz, "page", 2)
                    try {
                        activity.startActivity(intent)
                    } catch (_: Throwable) {
                    }
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            20 -> {
                (target as HistoryActivity2).onBackPressed()
            }
            21 -> {
                val advertisement = target as Advertisement
                // The ad only opens from an Activity context, but the click is tracked either way,
                // with 0 and an empty name standing in for missing ids and name.
                if (v.context is Activity) {
                    AdRouter.open(v.context as Activity, advertisement)
                }
                ActivityAnalytics.trackAdClick(
                    advertisement.marketingPositionId ?: 0L,
                    advertisement.id ?: 0L,
                    advertisement.advertisementName ?: "",
                    false
                )
            }
            22 -> {
                (target as BoostMainActivity).onBackPressed()
            }
            23 -> {
                val editView = (target as OSMaterialEditText).e
                // Focus and the keyboard are requested only for an inner edit view that exists and
                // is attached to a window, since showSoftInput acts on a view that can take focus.
                if (editView != null && editView.isAttachedToWindow) {
                    editView.requestFocus()
                    (editView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(editView, 0)
                }
            }
            24 -> {
                val textView = target as ReadMoreTextView
                // Each click flips between the expanded and collapsed states.
                textView.setExpanded(!textView.expanded)
            }
            25 -> {
                DeepLinkRouter.open(target as Activity, "geniex://app/coin", "", -1)
                EventTracker.trackEntry("coins", "open")
            }
            26 -> {
                val context = target as FreeCouponActivity
                ActivityAnalytics.trackEvent("myvoucher", "VoucherCenter")
                // Users who are not logged in are sent to the login screen instead of code
                // redemption.
                val path = if (UserSession.instance.loggedIn) "/gotti/redeem/code" else "/account/login"
                val app = Router.app
                val clazz = (Router.map[path] as Class<*>?)
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, clazz)
                try {
                    context.startActivity(intent)
                } catch (_: Throwable) {
                }
            }
            27 -> {
                val binding = target as InputBarBinding
                (binding.editText as EditText).setText("")
            }
            28 -> {
                val context = target as MyCouponActivity
                // The event is tracked before the lookup, so it is recorded even when the path is
                // missing and the lookup throws.
                ActivityAnalytics.trackEvent("getvoucher", "MyVoucher")
                val app = Router.app
                val clazz = (Router.map["/gotti/coupon/center"] as Class<*>?)
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(app, clazz)
                try {
                    context.startActivity(intent)
                } catch (_: Throwable) {
                }
            }
            else -> {
                // Every kind not listed above, including negative values, ends up here.
                val delegate = target as com.google.android.material.textfield.b_2
                val editText = delegate.i
                // Both the clear and the call that follows run only when the delegate holds an
                // edit text.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.p()
                }
            }
        }
    }
}
