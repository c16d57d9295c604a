/*
 * Turns one callback shape into many: the integer kind picks a branch of invoke, and each branch
 * casts target and the argument to the types it expects, then acts on them. The branches format
 * edit commands for a listing, show dialogs and hand back DisposeAction objects, feed values into
 * view models, clamp a drag delta, tick down countdowns, and render text into a TextView. Kinds
 * with no branch of their own, such as 3, 7, 12, 17 and 26, fall through to the last branch. A
 * target or argument of the wrong type for its kind fails with a ClassCastException.
 */
package editor.ime

import app.internal.PolicyController
import app.ui.DisposeAction
import app.account.ui.InputViewModel
import app.account.ui.DeleteAccountViewModel
import app.points.FreeDataViewModel
import app.points.RewardViewModel
import app.points.GameRedeemFragment
import app.points.GameRedeemAdapter
import app.points.TaskCompletionCheck
import app.account2.LoadStatus
import app.guide.RewardDialog
import app.guide.SimSelectDialog
import app.dispatch2.splitDuration
import app.traffic.DelayedTaskPrompt
import app.message.MessageFragment
import app.message.TaskIntegralLoader2
import app.orders.OrderDetailViewModel
import app.reward.ActionDispatcher
import ads.reward.RewardedVideoManager
import app.support2.ToastUtils2
import app.home.ui.MallViewModel
import app.home.ui.FlagPolicy
import app.home.ui.DefaultPolicy
import app.list.BooleanState
import app.diagnostic.ui.SlideInOutState

import android.content.DialogInterface
import android.content.res.Resources
import android.text.Html
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.welnorix.geniex.R
import com.welnorix.geniex.account.LoginActivity3
import com.welnorix.geniex.account.NINActivity2
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointDetail
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.geniex.floating.FloatingWindowService
import com.welnorix.geniex.settings.SetUpActivity
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog
import com.welnorix.tools.netspeed.NetSpeedViewModel
import com.welnorix.tools.powersave.PowerSaveViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.runtime.changes.d1_2

import u0.g1

/**
 * Runs one of several callbacks, chosen by [kind], against [target].
 */
class ActionInvokerUnreached(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * The extra argument is dropped; this builds kind 0 with current as the command to mark in the
     * listing.
     */
    constructor(current: EditCommand, extra: m8.b_2) : this(0, current)

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val current = target as EditCommand
            val command = o as EditCommand
            // Reference identity, not equals, picks the marker: only the exact current instance
            // gets " > ", and every other line gets three spaces so the entries line up.
            val builder = StringBuilder(if (current === command) " > " else "   ")
            val s = when (command) {
                is CommitTextCommand -> buildString {
                    // Only the length of the text is written, never its content, for both commit
                    // and composing commands.
                    append("CommitTextCommand(")
                    append("text.length=")
                    append(command.annotatedText.text.length)
                    append(", ")
                    append("newCursorPosition=")
                    append(command.newCursorPosition)
                    append(')')
                }

                is SetComposingTextCommand -> buildString {
                    append("SetComposingTextCommand(")
                    append("text.length=")
                    append(command.annotatedText.text.length)
                    append(", ")
                    append("newCursorPosition=")
                    append(command.newCursorPosition)
                    append(')')
                }

                is SetSelectionCommand -> command.toString()

                is DeleteSurroundingCommand -> command.toString()

                is MoveCursorCommand -> command.toString()

                is DeleteCommand -> command.toString()

                is FinishComposingCommand -> "FinishComposingTextCommand()"

                is DeleteAllCommand -> "DeleteAllCommand()"

                else -> {
                    // simpleName is null for anonymous classes, so the fallback label is used in
                    // that case.
                    val anonymousClassName = command::class.simpleName
                    "Unknown EditCommand: " + (anonymousClassName ?: "{anonymous EditCommand}")
                }
            }
            // Example: if command is the same object as current and is a MoveCursorCommand, the
            // result is " > " followed by that command's toString.
            builder.append(s).toString()
        }

        1 -> {
            val dialog = target as RewardDialog
            dialog.show()
            // The dialog is shown first, then a DisposeAction built from kind 10 and this dialog
            // is returned to the caller.
            DisposeAction(10, dialog)
        }

        2 -> {
            val dialog = target as CollectedCouponsPopupDialog
            dialog.show()
            DisposeAction(9, dialog)
        }

        4 -> {
            val holder = target as d0.k0_2
            val state = o as SlideInOutState
            // Returns a Boolean: true when the state's key differs from holder.c.value.
            state.key != holder.c.value
        }

        5 -> {
            r7.f0_2.a(target as r7.f0_2, o as List<*>)
            Unit
        }

        6 -> {
            val viewModel = target as DeleteAccountViewModel
            val input = o as String
            // The code is stored only when the input is empty or yp.m_2.r accepts it. codeComplete
            // becomes true only when the resulting code has exactly 4 characters; a 2-character
            // result leaves it false.
            if (input.length <= 0 || yp.m_2.r(input) != null) {
                val code = yp.f_2.U(4, input)
                viewModel.uiState.update { it.copy(code = code, codeComplete = code.length == 4) }
            }
            Unit
        }

        8 -> {
            val viewModel = target as InputViewModel
            viewModel.setLoading(false)
            Unit
        }

        9 -> {
            val activity = target as NINActivity2
            val event = o as BooleanState
            // A null value counts as false, so nothing happens unless the event carries true.
            if (event.value == true) {
                val viewModel = activity.viewModel
                GlobalScope.launch(block = TaskCompletionCheck(2, null))
                val string = activity.getString(R.string.nin_change_success)
                // Toast failures are swallowed so that finish still runs.
                try {
                    ToastUtils2.show(string)
                } catch (e: Throwable) {
                }
                activity.finish()
            }
            Unit
        }

        10 -> {
            val simDialog = target as SimSelectDialog
            // Backgrounds are refreshed before the dialog is shown, so it opens with current
            // state.
            simDialog.refreshBackgrounds()
            simDialog.dialog.show()
            DisposeAction(11, simDialog)
        }

        11 -> {
            val cache = target as t8.d_2
            cache.l = true
            Unit
        }

        13 -> {
            val controller = target as PolicyController
            val policy = controller.policy
            // Cases: an argument other than 2 with a FlagPolicy resets to DEFAULT and refreshes
            // only if that flag policy was disabled. Otherwise, refresh happens only when the
            // policy is not a FlagPolicy. An argument of 2 with a FlagPolicy does nothing.
            if ((o as Int) != 2 && policy is FlagPolicy) {
                controller.policy = DefaultPolicy.DEFAULT
                if (!policy.enabled) {
                    controller.refresh()
                }
            } else if (controller.policy !is FlagPolicy) {
                controller.refresh()
            }
            Unit
        }

        14 -> {
            val viewModel = target as NetSpeedViewModel
            val show = o as Boolean
            viewModel.setAdsToShow(show)
            Unit
        }

        15 -> {
            val handle = target as f1.l_2
            (o as i3.a0_2).a(
                f1.g0_2.c,
                f1.f0_2(
                    u0.g0_2.Cursor,
                    handle.a(),
                    f1.e0_2.Middle,
                    true
                )
            )
            Unit
        }

        16 -> {
            val position = target as g1
            var delta = o as Float
            val current = position.a
            // Clamps the step so the value stays within 0 and the maximum, then returns the step
            // actually applied. Example: current 8, max 10, delta 5 gives 13, so delta becomes 2,
            // the value becomes 10 and 2 is returned. Delta -12 gives -4, so delta becomes -8 and
            // the value becomes 0.
            val newValue = current.g() + delta
            val max = position.b
            if (newValue > max.g()) {
                delta = max.g() - current.g()
            } else if (newValue < 0.0f) {
                delta = -current.g()
            }
            current.h(current.g() + delta)
            delta
        }

        18 -> {
            val activity = target as PointExchangeResultActivity
            val status = o as LoadStatus
            val error = status.err
            // An error message is toasted first. The loading dialog below is still updated in the
            // same call.
            if (error != null) {
                val message = error.errorMessage
                if (message != null) {
                    try {
                        ToastUtils2.show(message)
                    } catch (e: Throwable) {
                    }
                }
            }
            // loadingDialog may be null, in which case the show or dismiss is skipped.
            if (status.loading) {
                activity.loadingDialog?.show()
            } else {
                activity.loadingDialog?.dismiss()
            }
            Unit
        }

        19 -> {
            val activity = target as PointListActivity
            val item = o as PointDetail.Item
            val binding = activity.binding
            (binding.surplus as TextView).setText(item.surplusIntegral.toString())
            val soonExpireDays = item.soonExpireDays
            // A null day count or amount counts as 0. The expiry line is shown only when both are
            // positive, so 3 days with 0 points hides it.
            val showExpire = (soonExpireDays ?: 0) > 0 && (item.soonExpireIntegral
                ?: 0) > 0
            if (showExpire) {
                val expire = activity.binding.expire as TextView
                // 0 is View.VISIBLE here; the else branch uses 8, View.GONE.
                expire.visibility = 0
                val expireText = activity.binding.expire as TextView
                val resources = activity.resources
                val integral = item.soonExpireIntegral ?: 0
                // The same amount both selects the plural form and fills its format argument, and
                // likewise for the day count.
                val quantityString = resources.getQuantityString(
                    R.plurals.point_coin,
                    integral,
                    item.soonExpireIntegral ?: 0
                )
                val resources1 = activity.resources
                val days = soonExpireDays ?: 0
                expireText.setText(
                    activity.getString(
                        R.string.point_expire_msg,
                        quantityString,
                        resources1.getQuantityString(
                            R.plurals.point_expire_day,
                            days,
                            item.soonExpireDays ?: 0
                        )
                    )
                )
            } else {
                val expire = activity.binding.expire as TextView
                expire.visibility = 8
            }
            Unit
        }

        20 -> {
            val viewModel = target as RewardViewModel
            val cache = viewModel.skuRuleCache
            // The list is locked for the whole pass, so removals cannot interleave with other code
            // that locks the same list.
            synchronized(cache.items) {
                val iterator = cache.items.iterator()
                while (iterator.hasNext()) {
                    // Null entries and entries without a rule are left in the list untouched.
                    val item = iterator.next() as IntegralSkuDetail.Item?
                    if (item != null) {
                        val integralSkuRule = item.integralSkuRule
                        if (integralSkuRule != null) {
                            val remainingExchangeTime = integralSkuRule.remainingExchangeTime
                            // Each call subtracts 1000; a null time counts as 0 and so becomes
                            // -1000. Rules whose remaining seconds reach 0 or below are removed
                            // through the iterator, which avoids a concurrent-modification
                            // failure.
                            integralSkuRule.remainingExchangeTime = (remainingExchangeTime ?: 0L) - 1000
                            integralSkuRule.updateRemainingExchangeTimeText()
                            if (integralSkuRule.getRemainingExchangeSeconds() <= 0L) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
            val detail = cache.exchangeDetail
            if (detail != null) {
                val countdownTime = detail.countdownTime
                if (countdownTime != null) {
                    val longValue = countdownTime.toLong()
                    // The countdown only decreases while positive, so it stops at 0: 5 becomes 4,
                    // and 0 stays 0.
                    if (longValue > 0L) {
                        val current = cache.exchangeDetail!!
                        current.countdownTime = (longValue - 1L)
                    }
                }
            }
            // The same cache object is published after both the list and the countdown have been
            // updated.
            viewModel.exchangeStatus.h(viewModel.skuRuleCache)
            Unit
        }

        21 -> {
            val viewModel = target as PowerSaveViewModel
            val show = o as Boolean
            viewModel.setAdsToShow(show)
            Unit
        }

        22 -> {
            val manager = target as RewardedVideoManager
            val dialog = o as DialogInterface?
            dialog?.dismiss()
            manager.paused = true
            Unit
        }

        23 -> {
            val fragment = target as MessageFragment
            val enabled = o as Boolean?
            val viewModel = fragment.getViewModel()
            // A null argument throws here, because of the non-null assertion.
            viewModel.floatingEnabled.value = enabled!!
            Unit
        }

        24 -> {
            val activity = target as SetUpActivity
            val event = o as BooleanState?
            val task = event?.value as TrafficConsumeResponse.Task?
            if (task != null) {
                // This runs only when the event's value is a task, and the cast fails if the value
                // is some other non-null type. The loader runs on the IO dispatcher tied to the
                // activity's lifecycle, while the prompt runs in GlobalScope and outlives the
                // activity.
                activity.lifecycleScope.launch(Dispatchers.IO, block = TaskIntegralLoader2(activity, null))
                GlobalScope.launch(block = DelayedTaskPrompt(0L, task, null))
            }
            Unit
        }

        // Takes the upper 32 bits of a as an Int. Example: a equal to (5 shl 32) or 3 passes 5 to
        // h.
        25 -> {
            (target as d1_2).h(((o as y3.l_2).a shr 32).toInt())
            Unit
        }

        27 -> {
            val dispatcher = target as ActionDispatcher
            // The branch returns whatever the dispatcher's invoke returns.
            dispatcher.invoke()
        }

        28 -> {
            val holder = target as y1.d_2
            val callback = holder.c
            // The result is true when c is null, or when its a returns null.
            callback?.a(o) ?: true
        }

        else -> {
            // Every kind not matched above lands here, so target must be a FreeDataViewModel and
            // the argument a TextView.
            val viewModel = target as FreeDataViewModel
            val view: TextView = o as TextView
            // With custom text off, the entry at currentIndex is used; a null list, an
            // out-of-range index or a null entry yields "".
            val value: String? = if (viewModel.useCustomText()) {
                viewModel.customText.value as String?
            } else {
                val list = viewModel.textList.value as List<*>?
                if (list != null) {
                    (list.getOrNull(viewModel.currentIndex()) as String?) ?: ""
                } else {
                    ""
                }
            }
            view.text = Html.fromHtml(value, 63)
            Unit
        }
    }
}
