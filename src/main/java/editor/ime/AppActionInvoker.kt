package editor.ime

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import ads.reward.RewardedVideoManager
import androidx.lifecycle.h
import app.points.RewardViewModel
import com.welnorix.geniex.advertise.point.PointListActivity
import com.welnorix.geniex.core.api.response.IntegralSkuDetail
import com.welnorix.geniex.core.api.response.PointDetail
import androidx.recyclerview.widget.RecyclerView
import app.account2.LoadStatus
import app.dispatch2.splitDuration
import app.home.ui.MallViewModel
import app.list.BooleanState
import app.orders.OrderDetailViewModel
import app.points.GameRedeemAdapter
import app.points.GameRedeemFragment
import app.support2.ToastUtils2
import com.welnorix.geniex.R
import com.welnorix.geniex.account.LoginActivity3
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import com.welnorix.geniex.core.api.response.QueryGameRedeemResponse
import com.welnorix.geniex.floating.FloatingWindowService
import app.account.ui.currentStep
import util.ToastHelper
import com.welnorix.geniex.account.NINActivity2

/**
 * Runs the callback picked by [kind] against [target]: the callbacks of the screens that the
 * program builds with a kind (the other kinds of the merged group stand in ActionInvokerUnreached):
 * 9 the NIN page's saved event (a toast, then the page closes), 19 the coins list's balance, 20 the coin mall's count-down tick, 22 the rewarded ad's loading
 * dialog cancelled.
 */
class ActionInvoker(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (kind) {
        3 -> {
            val service = target as FloatingWindowService
            val z = o as Boolean
            // Touches are enabled again and any pending auto-hide is dropped. The later
            // setAlpha(0f) wins, so the button ends fully transparent.
            if (z) {
                val button = service.floatingButton
                if (button != null) {
                    button.ignoreTouch = false
                    button.removeCallbacks(button.hideRunnable)
                    button.setAlpha(1.0f)
                }
                val view = service.floatingButton
                if (view != null) {
                    view.setAlpha(0.0f)
                }
            } else {
                // The button is drawn opaque and an auto-hide is scheduled to take over later.
                val button = service.floatingButton
                if (button != null) {
                    button.scheduleAutoHide()
                }
                val view = service.floatingButton
                if (view != null) {
                    view.setAlpha(1.0f)
                }
            }
            Unit
        }

        7 -> {
            val activity = target as LoginActivity3
            // Read only; the current step is the result.
            activity.viewModel.currentStep
        }

        12 -> {
            val viewModel = target as MallViewModel
            viewModel.bundleData.postValue(true)
            Unit
        }

        17 -> {
            val fragment = target as GameRedeemFragment
            val event = o as BooleanState?
            val position = event?.value as Int?
            if (position != null) {
                val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.list)
                val redeemAdapter = recyclerView?.adapter as? GameRedeemAdapter
                if (redeemAdapter != null) {
                    // The position must index an existing item. The status is set before
                    // notifyItemChanged so the rebound row shows it.
                    val record = redeemAdapter.snapshot()[position] as QueryGameRedeemResponse.Record?
                    record?.exchangeStatus = 2
                    redeemAdapter.notifyItemChanged(position, null)
                    val changed = redeemAdapter.peek(position) as QueryGameRedeemResponse.Record?
                    if (changed != null) {
                        val messageRes = if (changed.isRealOrVirtualPrize) {
                            R.string.game_redeem_submit_success
                        } else {
                            R.string.game_redeem_claim_success
                        }
                        ToastHelper.show(messageRes)
                    }
                }
            }
            Unit
        }

        9 -> {
            val activity = target as NINActivity2
            val event = o as BooleanState
            if (event.value == true) {
                val viewModel = activity.viewModel
                // The identity task's prompt, TaskCompletionCheck(2, null) on GlobalScope, is not launched
                // here: app/points/TaskCompletionCheck.kt waits out of the build (points).
                val string = activity.getString(R.string.nin_change_success)
                // Toast failures are swallowed so that finish() is always reached.
                try {
                    ToastUtils2.show(string)
                } catch (e: Throwable) {
                }
                activity.finish()
            }
            Unit
        }

        26 -> {
            val viewModel = target as OrderDetailViewModel
            val duration = splitDuration(o as Long)
            viewModel.countdownState.value = duration
            Unit
        }

        18 -> {
            val activity = target as PointExchangeResultActivity
            val status = o as LoadStatus
            val error = status.err
            // The error toast and the loading dialog are independent, so a status can carry both.
            if (error != null) {
                val message = error.errorMessage
                if (message != null) {
                    try {
                        ToastUtils2.show(message)
                    } catch (e: Throwable) {
                    }
                }
            }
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
            // The expiry line shows only when both days and points are positive; a null counts as
            // 0.
            val showExpire = (soonExpireDays ?: 0) > 0 && (item.soonExpireIntegral
                ?: 0) > 0
            if (showExpire) {
                val expire = activity.binding.expire as TextView
                expire.visibility = View.VISIBLE
                val expireText = activity.binding.expire as TextView
                val resources = activity.resources
                val integral = item.soonExpireIntegral ?: 0
                // The count also selects the plural form, for example "1 point" versus "5 points".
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
                expire.visibility = View.GONE
            }
            Unit
        }

        20 -> {
            val viewModel = target as RewardViewModel
            val cache = viewModel.skuRuleCache
            // The list is locked because entries are removed while iterating.
            synchronized(cache.items) {
                val iterator = cache.items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as IntegralSkuDetail.Item?
                    if (item != null) {
                        val integralSkuRule = item.integralSkuRule
                        if (integralSkuRule != null) {
                            val remainingExchangeTime = integralSkuRule.remainingExchangeTime
                            // Each call counts as a 1000 ms tick, and a null remaining time counts
                            // as 0. Entries whose remaining seconds reach 0 or less are removed
                            // below.
                            integralSkuRule.remainingExchangeTime = (remainingExchangeTime ?: 0L) - 1000
                            integralSkuRule.updateRemainingExchangeTimeText()
                            if (integralSkuRule.getRemainingExchangeSeconds() <= 0L) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
            val detail = cache.detail
            if (detail != null) {
                val countdownTime = detail.countdownTime
                if (countdownTime != null) {
                    val longValue = countdownTime.toLong()
                    // The countdown only goes down while positive, so it stops at 0 and never goes
                    // negative.
                    if (longValue > 0L) {
                        val current = cache.detail!!
                        current.countdownTime = (longValue - 1L)
                    }
                }
            }
            // The whole cache is posted after every tick, even if nothing changed.
            viewModel.exchangeStatus.h(viewModel.skuRuleCache)
            Unit
        }

        22 -> {
            val manager = target as RewardedVideoManager
            val dialog = o as DialogInterface?
            dialog?.dismiss()
            manager.paused = true
            Unit
        }

        else -> throw IllegalArgumentException("ActionInvoker kind $kind")
    }
}
