package app.balance

import android.content.Intent
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dispatch.SwitchLambda
import app.host.PagerTabBinder
import app.overlay.EventTracker
import app.payPass.PayPassViewModel
import app.payPass.PinPolicy
import app.payPass.PinResetViewModel
import app.support.SupportNavigator
import app.util3.ShopHeaderHelper
import app.velmevia.ui.AppPlanFragment
import app.velmevia.ui.DataPlanFragment
import com.welnorix.geniex.R
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Bound references to no-argument methods, handed to screens as callbacks; [caseIndex] selects the
 * target [invoke] runs. The cases the app builds: 0 the balance tab's pull-to-refresh, 1 its
 * history link, 2 its voucher dialog, 5 and 7 the
 * PIN pads' delete key (reset and set screens), 6 and 8 their confirm key, 10 and 11 the app and
 * data plans' usage link, 15 the pager tabs' rebuild. The other cases stay in ActionReferenceUnreached.
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = boundReceiver as BalanceFragment
                // Skips the refresh once the fragment is detached. refreshing is raised before
                // refresh starts.
                if (fragment.fragmentManager != null && fragment.isAdded) {
                    fragment.viewModel.refreshing.value = true
                    fragment.viewModel.refresh(true)
                }
            }
            1 -> {
                val context = SupportNavigator.app
                // A missing route throws here, outside runCatching, so it reaches the caller. Only
                // failures while starting the activity are swallowed.
                val activityClass = SupportNavigator.map["/balance/history"]
                    ?: throw IllegalArgumentException("path not found")
                val intent = Intent(context, activityClass)
                runCatching {
                    val current = ShopHeaderHelper.getInstance().currentActivity()
                    if (current == null) {
                        // With no current activity the launch comes from the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        current.startActivity(intent)
                    }
                }
                // Tracked even when the launch failed inside runCatching.
                EventTracker.trackElementClick("Balance", "history")
            }
            2 -> showVoucherDialog(boundReceiver as BalanceFragment)
            5 -> {
                val viewModel = this.receiver as PinResetViewModel
                val oldPin = viewModel.oldPinBuffer
                val newPin = viewModel.newPinBuffer
                val confirmPin = viewModel.confirmPinBuffer
                val step = viewModel.step.value
                // Step 1 edits the old PIN, 2 the new PIN, 3 the confirmation. Any other step does
                // nothing. An empty buffer is left as is, and its length value is not updated.
                if (step != 1) {
                    if (step != 2) {
                        if (step == 3 && confirmPin.length > 0) {
                            confirmPin.deleteCharAt(confirmPin.lastIndex)
                            viewModel.confirmPinLength.value = confirmPin.length
                        }
                    } else if (newPin.length > 0) {
                        newPin.deleteCharAt(newPin.lastIndex)
                        viewModel.newPinLength.value = newPin.length
                    }
                } else if (oldPin.length > 0) {
                    oldPin.deleteCharAt(oldPin.lastIndex)
                    viewModel.oldPinLength.value = oldPin.length
                }
                return Unit
            }
            6 -> {
                (this.receiver as PinResetViewModel).confirmStep()
                return Unit
            }
            7 -> {
                val viewModel = this.receiver as PayPassViewModel
                val pinInput = viewModel.pinInput
                val confirmInput = viewModel.confirmInput
                when (viewModel.step) {
                    // DEFAULT edits the confirmation input and ENTER the first PIN entry. Any
                    // other policy throws.
                    PinPolicy.DEFAULT -> {
                        if (confirmInput.length > 0) {
                            confirmInput.deleteCharAt(confirmInput.lastIndex)
                            viewModel.confirmLength.value = confirmInput.length
                        }
                    }
                    PinPolicy.ENTER -> {
                        if (pinInput.length > 0) {
                            pinInput.deleteCharAt(pinInput.lastIndex)
                            viewModel.pinLength.value = pinInput.length
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 ->  {
                (this.receiver as PayPassViewModel).onPinComplete()
                return Unit
            }
            10 -> {
                val context = (this.receiver as AppPlanFragment).context
                if (context != null) {
                    val appContext = SupportNavigator.app
                    val path = "/net/stats"
                    // The route is resolved against the application context but started from the
                    // fragment's context, so no new-task flag is added.
                    val activityClass = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(appContext, activityClass)
                    kotlin.runCatching {
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            11 -> {
                val context = (this.receiver as DataPlanFragment).context
                if (context != null) {
                    val appContext = SupportNavigator.app
                    val path = "/net/stats"
                    val activityClass = SupportNavigator.map[path] ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(appContext, activityClass)
                    kotlin.runCatching {
                        context.startActivity(intent)
                    }
                }
                return Unit
            }
            15 -> (boundReceiver as PagerTabBinder).populateTabsFromPagerAdapter()
            else -> throw IllegalArgumentException("ActionReference case $caseIndex is not built by the app")
        }
        return Unit
    }

    /**
     * The balance voucher dialog: one field for the code (ASCII letters and digits only, at most
     * 30), confirmed through SwitchLambda kind 1, which redeems it. Shows nothing when the fragment
     * is not attached to a context.
     */
    private fun showVoucherDialog(fragment: BalanceFragment) {
        val context = fragment.context ?: return
        EventTracker.trackElementClick("Balance", "voucher")
        val pattern = Regex("^[a-zA-Z0-9]+\$")
        // The listener gets the ref before it is filled; it reads the field when clicked.
        val editText = Ref.ObjectRef<TextView>()
        val field = EditText(context)
        field.hint = fragment.getString(R.string.b_recharge_voucher_hint)
        field.setSingleLine()
        field.filters = arrayOf(InputFilter.LengthFilter(30), InputFilter { source, _, _, _, _, _ ->
            // Typed text that is not letters and digits is dropped.
            if (source.isEmpty() || pattern.matches(source)) null else ""
        })
        editText.element = field
        val confirm = SwitchLambda(1, editText, fragment)
        AlertDialog.Builder(context)
            .setTitle(R.string.b_add_balance_voucher)
            .setView(field)
            .setPositiveButton(R.string.action_confirm) { _, _ -> confirm() }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}
