package app.balance

import android.content.Intent
import androidx.fragment.app.Fragment
import app.host.PagerTabBinder
import app.payPass.PayPassViewModel
import app.payPass.PinPolicy
import app.payPass.PinResetViewModel
import app.support.SupportNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound references to no-argument methods, handed to screens as callbacks; [caseIndex] selects the
 * target [invoke] runs. The cases the app builds: 0 the balance tab's pull-to-refresh, 5 and 7 the
 * PIN pads' delete key (reset and set screens), 6 and 8 their confirm key, 11 the data plans'
 * usage link, 15 the pager tabs' rebuild. The other cases stay in ActionReferenceUnreached.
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
            5 -> {
                val viewModel = boundReceiver as PinResetViewModel
                // Step 1 edits the old PIN, 2 the new PIN, 3 the confirmation. An empty buffer is
                // left as is.
                when (viewModel.getStep()) {
                    1 -> viewModel.pinLength.value = deleteLast(viewModel.pinInput)
                    2 -> viewModel.newPinLength.value = deleteLast(viewModel.newPinInput)
                    3 -> viewModel.confirmLength.value = deleteLast(viewModel.confirmInput)
                }
            }
            6 -> (boundReceiver as PinResetViewModel).onConfirmClick()
            7 -> {
                val viewModel = boundReceiver as PayPassViewModel
                // DEFAULT edits the confirmation input and ALTERNATE the first entry.
                when (viewModel.step) {
                    PinPolicy.DEFAULT -> viewModel.confirmLength.value = deleteLast(viewModel.confirmInput)
                    PinPolicy.ALTERNATE -> viewModel.pinLength.value = deleteLast(viewModel.pinInput)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            8 -> (boundReceiver as PayPassViewModel).onPinComplete()
            11 -> {
                val context = (boundReceiver as Fragment).context
                if (context != null) {
                    // The route is resolved against the application context but started from the
                    // fragment's context, so no new-task flag is added.
                    val activityClass = SupportNavigator.map["/net/stats"]
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(SupportNavigator.app, activityClass)
                    runCatching { context.startActivity(intent) }
                }
            }
            15 -> (boundReceiver as PagerTabBinder).populateTabsFromPagerAdapter()
            else -> throw IllegalArgumentException("ActionReference case $caseIndex is not built by the app")
        }
        return Unit
    }

    /** Drops the last digit of [input], if any, and gives its new length. */
    private fun deleteLast(input: StringBuilder): Int {
        if (input.isNotEmpty()) {
            input.deleteCharAt(input.lastIndex)
        }
        return input.length
    }
}
