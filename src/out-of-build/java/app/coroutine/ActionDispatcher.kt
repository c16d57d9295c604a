/*
 * Runs one of several UI actions chosen by an integer id. Each action casts the captured receiver
 * and the incoming argument to the types it expects, so a mismatched id and capture fails with
 * ClassCastException at the first cast. The actions are: updating a reward list row and showing a
 * toast, refreshing a watch-ad reward flow, setting a sheet page value, launching a coroutine on a
 * bottom sheet, writing a formatted time into a TextView, and showing a dialog. Every branch
 * except the default returns Unit.
 */
package app.coroutine

import android.app.Dialog
import android.content.res.Resources
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.rechargeReward.RewardListActivity
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import state.BooleanState as OneTimeEvent
import toast.ToastUtils
import api.BalanceRewardAdapter as RewardRecordAdapter
import util.TimeFormats
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.lifecycleScope
import app.ui.DisposeAction
import com.transsion.widgetsbottomsheet.bottomsheet.OSPageView
import com.welnorix.geniex.widget.BottomSheet
import kotlinx.coroutines.launch

/**
 * Merged callback: [id] selects the action to run and [capture] holds the
 * receiver the action was created with.
 */
class ActionDispatcherUnreached(@JvmField val id: Int, @JvmField val capture: Any?) : (Any?) -> Any? {

    /**
     * The meaning of arg depends on id; for 4 it is a nullable event whose consumed value is an
     * adapter position.
     */
    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        val captured = capture
        return when (id) {
            4 -> {
                val activity = captured as RewardListActivity
                val event = arg as OneTimeEvent?
                if (event != null) {
                    val position = event.consume() as Int?
                    if (position != null) {
                        // If the binding, the list or the position is null, the branch ends
                        // without changing anything.
                        val recyclerView = activity.binding?.list as RecyclerView?
                        val adapter = recyclerView?.adapter
                        // A safe cast, so a missing adapter or one of another type also ends the
                        // branch with no update.
                        val rewardAdapter = adapter as? RewardRecordAdapter
                        if (rewardAdapter != null) {
                            val item = rewardAdapter.peek(position)
                            if (item != null) {
                                // The item is changed in place, and the row is then rebound so the
                                // list shows the new status.
                                item.exchangeStatus = 2
                            }
                            rewardAdapter.notifyItemChanged(position, null)
                            // The item is read again after the rebind, and the toast appears only
                            // if an item is still at that position.
                            val current = rewardAdapter.peek(position)
                            if (current != null) {
                                // The toast message depends on whether the item is a physical reward, which is
                                // submitted with an address.
                                val submit = current.isPhysicalReward()
                                try {
                                    val messageRes = if (submit) {
                                        R.string.game_redeem_submit_success
                                    } else {
                                        R.string.game_redeem_claim_success
                                    }
                                    // Initialisation must come first, because the next step reads
                                    // resources through ToastUtils.context.
                                    ToastUtils.ensureInit()
                                    val text: CharSequence = try {
                                        ToastUtils.context.resources.getText(messageRes)
                                    } catch (e: Resources.NotFoundException) {
                                        // If the resource is missing, the numeric resource id is
                                        // shown as the toast text.
                                        messageRes.toString()
                                    }
                                    ToastUtils.show(text)
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                }
                unit
            }
            8 -> {
                val activity = captured as WatchAdRewardFlowActivity
                // The boolean is only type-checked, so the refresh runs for both true and false.
                arg as Boolean
                WatchAdRewardFlowActivity.refreshRewardFlow(activity)
                unit
            }
            15 -> {
                // Sets the sheet page's title to the string resource given.
                val view = captured as OSPageView
                val page = arg as Int
                view.g(page)
                unit
            }
            16 -> {
                val sheet = captured as BottomSheet
                val page = arg as Int
                // Because the coroutine runs in the sheet's lifecycleScope, it is cancelled when
                // that lifecycle is destroyed.
                sheet.lifecycleScope.launch(block = app.balance.TaskCoroutine(page, sheet, 1))
                unit
            }
            17 -> {
                val view = captured as TextView?
                val millis = arg as Long
                // A zero or negative value, such as 0L, leaves the previous text in place.
                if (millis > 0L && view != null) {
                    view.text = TimeFormats.format(millis)
                }
                unit
            }
            else -> {
                val dialog = captured as Dialog
                // The scope is only type-checked; the dialog is shown when the effect starts.
                arg as DisposableEffectScope
                dialog.show()
                // The returned action dismisses the dialog when the effect leaves.
                DisposeAction(4, dialog)
            }
        }
    }
}
