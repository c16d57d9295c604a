package app.dispatch

import ads.reward.AdPreloader
import android.content.res.Resources
import android.widget.TextView
import androidx.compose.runtime.MutableState
import app.account.BalanceApiCall
import app.balance.BalanceFragment
import app.overlay.EventTracker
import ads.events.claim
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import kotlin.jvm.internal.Ref

/**
 * The small actions the app builds, selected by [kind], on the two captured values:
 * 1 redeems the voucher code typed into the balance tab's voucher dialog;
 * 4 claims the free-data reward of the ad screen.
 * The other kinds stand in SwitchLambdaUnreached.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val editTextRef = first as Ref.ObjectRef<out TextView?>
                val fragment = second as BalanceFragment
                // Trimming makes a whitespace-only entry show the hint instead of sending a
                // request.
                val code = editTextRef.element?.text?.toString()?.trim()
                if (!code.isNullOrEmpty()) {
                    val viewModel = fragment.viewModel
                    // Redeemed through the balance API (kind 6); the balance is then fetched again.
                    viewModel.launchSignIn({
                        BalanceApiCall(6, code).execute()
                        viewModel.updateLoginState(true)
                    }, true)
                } else {
                    val hint: CharSequence = try {
                        fragment.resources.getText(R.string.b_recharge_voucher_hint)
                    } catch (e: Resources.NotFoundException) {
                        R.string.b_recharge_voucher_hint.toString()
                    }
                    util.ToastUtils.show(hint)
                }
            }
            4 -> {
                val activity = first as WatchAdRewardFlowActivity
                val showDialog = second as MutableState<Boolean>
                EventTracker.trackElementClick("Free_data_ad", "claim")
                // With ads off, the claim is replaced by showing the dialog; the event is reported
                // either way.
                if (AdPreloader.adsEnabled) {
                    activity.viewModel.claim()
                } else {
                    showDialog.value = true
                }
            }
            else -> throw IllegalArgumentException("SwitchLambda kind $kind")
        }
        return Unit
    }
}
