/*
 * Turns each tap or dismiss on the balance screen into one call. A BalanceClickAction is built
 * with its BalanceFragment and a kind, and invoke runs the matching branch against that fragment
 * and its viewModel. Dialog branches clear a visibility flag on the viewModel, sometimes after
 * opening the unfreeze page or customer service. The transfer and login branches check
 * NetworkState first, then look up an activity class in SupportNavigator.routeMap by path before
 * starting it. Kind 4 can also build a confirmation dialog whose buttons hand control to
 * DialogClickHandler and BalanceDialogListener.
 */
package app.balance

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.welnorix.geniex.R

// Click actions of the balance screen; kind picks the action.
class BalanceClickAction(
    val owner: BalanceFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 to 7 each have a branch; any other value, negative ones included, ends in
        // onDialogDismiss, whose own result is returned instead of Unit.
        when (kind) {
            0 -> {
                owner.viewModel.unfreezeDialogVisible.value = false
                return Unit
            }
            1 -> {
                val fragment = owner
                fragment.viewModel.refreshDialogVisible.value = false
                // The flag is cleared before the refresh starts, and RefreshCoroutine runs in the
                // fragment's lifecycleScope, so it is cancelled once that lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = RefreshCoroutine(fragment, null, 0))
                return Unit
            }
            2 -> {
                owner.openUnfreezePage()
                return Unit
            }
            3 -> {
                val fragment = owner
                val hasInternet = app.overlay.NetworkState.hasInternet
                if (!app.overlay.NetworkState.hasInternet) {
                    fragment.showNoConnectDialog()
                } else {
                    // The transfer click is tracked only on the online path, whereas kind 4 tracks
                    // its click on every path, offline included.
                    app.overlay.EventTracker.trackElementClick("Balance", "transfer")
                    val appContext = app.support.SupportNavigator.app
                    val routes = app.support.SupportNavigator.routeMap
                    val path = "/balance/transfer"
                    // A path missing from routeMap gives null here and ends in the
                    // IllegalArgumentException below, which lies outside the try and so reaches
                    // the caller.
                    val activityClass = routes.get(path) as Class<*>?
                    if (activityClass != null) {
                        val intent = Intent(appContext, activityClass)
                        // Any failure while starting the activity is swallowed, so the tap then
                        // does nothing visible.
                        try {
                            val defaultValue = com.welnorix.geniex.App.defaultValue
                            val context = app.util3.ShopHeaderHelper.getInstance().currentActivity()
                            // With no current activity the application context starts the intent,
                            // and Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                            // started from a non-activity context.
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (e: Throwable) {}
                    } else {
                        throw IllegalArgumentException("path not found")
                    }
                }
                return Unit
            }
            4 -> {
                val fragment = owner
                val hasInternet = app.overlay.NetworkState.hasInternet
                if (!app.overlay.NetworkState.hasInternet) {
                    fragment.showNoConnectDialog()
                } else if (!app.support.UserSession.instance.loggedIn) {
                    val appContext = app.support.SupportNavigator.app
                    val routes = app.support.SupportNavigator.routeMap
                    val path = "/account/login"
                    val activityClass = routes.get(path) as Class<*>?
                    if (activityClass != null) {
                        val intent = Intent(appContext, activityClass)
                        try {
                            val defaultValue = com.welnorix.geniex.App.defaultValue
                            val context = app.util3.ShopHeaderHelper.getInstance().currentActivity()
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                appContext.startActivity(intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } catch (e: Throwable) {}
                        // needsRefresh is set even when starting the login screen threw, because
                        // the catch ends before this line.
                        fragment.needsRefresh = true
                    } else {
                        throw IllegalArgumentException("path not found")
                    }
                } else {
                    // A detached fragment has no context; then no dialog appears, yet the claim
                    // click is still tracked below.
                    val context = fragment.context
                    if (context != null) {
                        val content = fragment.getString(R.string.b_active_dialog_checkbox_content)
                        val highlight = fragment.getString(R.string.b_active_dialog_checkbox_content_high_light)
                        val linkSpan = ShopLinkSpan(context, fragment)
                        val builder = android.text.SpannableStringBuilder.valueOf(content).append(highlight)
                        // Only the appended highlight gets the span: for content of 10 characters
                        // and a highlight of 4, start is 10 and end is 4 + 10 = 14.
                        val start = content.length
                        val prefixLength = content.length
                        builder.setSpan(linkSpan, start, highlight.length + prefixLength, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // The terms line under the message carries the link span, so it is a
                        // view of its own.
                        val termsView = TextView(context)
                        termsView.text = builder
                        val dialog = AlertDialog.Builder(context)
                            .setTitle(R.string.b_active_dialog_title)
                            .setMessage(R.string.b_active_dialog_content)
                            .setView(termsView)
                            .setPositiveButton(R.string.b_active_dialog_positive_btn, DialogClickHandler(0, fragment))
                            .setNegativeButton(R.string.b_active_dialog_negative_btn, BalanceDialogListener(0))
                            .create()
                        dialog.show()
                        // Without LinkMovementMethod a TextView does not pass taps on to clickable
                        // spans in its text; the view already exists, so setting it after show
                        // still takes effect.
                        termsView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                    }
                }
                app.overlay.EventTracker.trackElementClick("Balance_active", "claim")
                return Unit
            }
            5 -> {
                val fragment = owner
                val context = fragment.context
                if (context != null) {
                    app.support.SupportNavigator.openCustomerService(context, "online", null, null)
                }
                // The service dialog flag is cleared whether or not customer service could be
                // opened.
                fragment.viewModel.setServiceDialogVisible(false)
                return Unit
            }
            6 -> {
                owner.viewModel.setServiceDialogVisible(false)
                return Unit
            }
            7 -> {
                val fragment = owner
                fragment.openUnfreezePage()
                // Unlike kind 2, this branch also hides the unfreeze dialog after opening the
                // page.
                fragment.viewModel.unfreezeDialogVisible.value = false
                return Unit
            }
            else -> return owner.viewModel.onDialogDismiss()
        }
    }
}
