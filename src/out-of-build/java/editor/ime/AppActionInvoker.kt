package editor.ime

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
import util.ToastHelper

/**
 * Runs the callback picked by [kind] against [target]: the callbacks of the screens that the
 * program builds with a kind (the other kinds of the merged group stand in ActionInvokerUnreached).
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

        else -> throw IllegalArgumentException("ActionInvoker kind $kind")
    }
}
