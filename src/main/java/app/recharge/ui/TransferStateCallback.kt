/*
 * Reacts to the transfer view model's values: mode 0 chooses the animation between screen states,
 * and mode 1 mirrors a LoadStatus onto the loading dialog and an error toast. Other modes turn
 * one-shot BooleanState codes into navigation. Code 1 forwards the recipient number and the
 * selected channel list on the shared bus, and code 2 opens a confirm dialog whose action is
 * TransferConfirmAction mode 3, the password or pay branch. The caller must pass the argument type
 * that matches the mode, because the argument is cast without a check.
 */
package app.recharge.ui

import androidx.compose.animation.ContentTransform
import animation.Transitions
import app.account2.LoadStatus
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.R
import app.support.SupportNavigator
import events.BooleanState
import app.core2.MultiDispatcher
import app.util3.PriceFormatter
import motion.AnimationSpecs
import app.support2.ToastUtils2
import kotlin.jvm.functions.Function1

/**
 * [mode] 0: picks the transition between screen states, 1: shows or hides loading and
 * reports errors, otherwise: handles the channel list and send confirmation events.
 */
class TransferStateCallback(
    @JvmField val activity: BalanceTransferActivity,
    @JvmField val mode: Int
) : Function1<Any?, Any?> {

    /**
     * Mode 0 returns the chosen ContentTransform; modes 1 and other always return Unit.
     */
    override fun invoke(p1: Any?): Any {
        val screen = activity
        when (mode) {
            0 -> {
                val state = screen.viewModel.state.value
                val transform: ContentTransform
                if (state is AmountState) {
                    // Going back from the transfer step to the amount step uses the dedicated
                    // return transition, while reaching the amount step from any other state uses
                    // the default enter and exit pair.
                    transform = if (screen.viewModel.previousState is TransferState) {
                        AnimationSpecs.returnToAmount
                    } else {
                        val enter = Transitions.enter(null, 3)
                        val exit = Transitions.exit(null, 3)
                        ContentTransform(enter, exit)
                    }
                } else if (state is TransferState) {
                    transform = AnimationSpecs.enterTransfer
                } else {
                    val enter = Transitions.enter(null, 3)
                    val exit = Transitions.exit(null, 3)
                    transform = ContentTransform(enter, exit)
                }
                return transform
            }
            1 -> {
                val status = p1 as LoadStatus
                // A null loadingDialog makes both show and dismiss do nothing. Errors are reported
                // only once loading has ended, and only when they carry a message.
                if (status.loading) {
                    screen.loadingDialog?.show()
                } else {
                    screen.loadingDialog?.dismiss()
                    val err = status.err
                    if (err != null) {
                        val msg = err.errorMessage
                        if (msg != null) {
                            try {
                                ToastUtils2.show(msg)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val event = p1 as BooleanState
                // consume returns the event's code; null and any code other than 1 or 2 leave the
                // screen unchanged.
                val code = event.consume() as Int?
                if (code == null || code != 1) {
                    if (code != null && code == 2) {
                        val account = screen.viewModel.otherAccount.value
                        // With no other account loaded, the send dialog is skipped. The message
                        // shows the amount formatted in the configured currency, or empty text
                        // when the formatter returns null.
                        if (account != null) {
                            MultiDispatcher.confirmDialog(
                                screen,
                                account,
                                screen.getString(R.string.b_balance_send_dialog_title),
                                PriceFormatter.format(
                                    screen.viewModel.rechargeConfig?.currency ?: "",
                                    screen.viewModel.amount.toBigDecimalOrNull()
                                ) ?: "",
                                TransferConfirmAction(screen, 3)
                            ).show()
                        }
                    }
                } else {
                    // The selected channel value is cast to a list without a check, and a null
                    // value is sent as null inside the pair.
                    val pair = Pair(screen.viewModel.number, screen.viewModel.selectedChannel.value as List<*>?)
                    SupportNavigator.bus.dispatch(14, pair)
                }
                return Unit
            }
        }
    }
}
