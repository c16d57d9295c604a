/*
 * Runs the actions of the balance transfer screen, picked by mode when the object is invoked as a
 * no-argument function. Mode 0 checks, in order, the account status, the recipient number, whether
 * the recipient is the user, the minimum amount and the balance. It stops at the first failure
 * with a dialog or toast and sends a request through the view model only when every check passes.
 * TransferStateCallback creates this class with mode 3 as the confirm action of its send dialog,
 * so that call lands in the fallback branch. Every route lookup throws when its path is missing,
 * while failures to start an activity are swallowed.
 */
package app.recharge.ui

import android.content.Intent
import android.content.res.Resources
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.R
import app.support.SupportNavigator
import app.support.UserSession
import app.delegate.DelegateWrapper
import events.BooleanState
import app.util3.PointExchangeScreens
import app.util3.ShopHeaderHelper
import app.asset.IntentFactory
import payment.PayCallbackHolder
import requests.CoroutineAbort
import tasks.Pending
import app.support2.ToastUtils2
import app.overlay.EventTracker
import app.overlay.NetworkState
import tools.StateMachine
import java.math.BigDecimal

/**
 * [mode] 0: checks the account state, recipient and amount, then starts the transfer;
 * 1: opens the channel list, loading it first when needed; 2: finishes the activity;
 * otherwise: asks for a password to be set or opens the payment screen.
 */
class TransferConfirmAction(
    @JvmField val activity: BalanceTransferActivity,
    @JvmField val mode: Int
) : () -> Any {

    /**
     * Returns Unit in every branch; the Any return type only satisfies the function interface.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val screen = activity
                val info = screen.viewModel.balanceInfo
                // Status 2 stops the flow with a dialog whose confirm button runs
                // TransferDialogClickListener mode 0, while cancel only closes the dialog.
                if (info != null && info.status == 2) {
                    val dialog = ShopHeaderHelper.createDialog(screen)
                    dialog.setTitle(R.string.confirm_notice_title)
                    dialog.setMessage(R.string.b_frozen_dialog_content)
                    dialog.setPositiveButton(R.string.b_frozen_dialog_confirm, TransferDialogClickListener(screen, 0))
                    dialog.setNegativeButton(R.string.action_cancel, null)
                    dialog.show()
                } else {
                    val lockInfo = screen.viewModel.balanceInfo
                    // Status 3 is checked only after status 2 is ruled out, and its confirm button
                    // uses listener mode 1. A null balanceInfo skips both dialogs and goes
                    // straight to the input checks.
                    if (lockInfo != null && lockInfo.status == 3) {
                        val dialog = ShopHeaderHelper.createDialog(screen)
                        dialog.setTitle(R.string.confirm_notice_title)
                        dialog.setMessage(R.string.b_lock_dialog_content)
                        dialog.setPositiveButton(R.string.b_lock_dialog_pos_btn, TransferDialogClickListener(screen, 1))
                        dialog.setNegativeButton(R.string.action_cancel, null)
                        dialog.show()
                    } else {
                        screen.viewModel
                        val number = screen.viewModel.number
                        // The recipient must be longer than six characters and pass
                        // StateMachine.isValid; otherwise the invalid-account toast at the end of
                        // this branch is shown.
                        if (number.length > 6 && StateMachine.isValid(screen.viewModel.number, null, null)) {
                            // A recipient number equal to the session nickname is refused with a
                            // toast and no request is sent.
                            if (screen.viewModel.number == UserSession.instance.nickname) {
                                try {
                                    ToastUtils2.ensureInit()
                                    // If the string resource is missing, the toast shows the
                                    // resource id as a decimal number instead, and any other
                                    // failure while showing it is ignored; every toast in this
                                    // file follows the same pattern.
                                    val text: CharSequence = try {
                                        ToastUtils2.context.resources.getText(R.string.b_toast_cant_to_self)
                                    } catch (e: Resources.NotFoundException) {
                                        R.string.b_toast_cant_to_self.toString()
                                    }
                                    ToastUtils2.show(text)
                                } catch (e: Throwable) {
                                }
                            } else {
                                val amountText = screen.viewModel.amount
                                // Unparsable amounts become 0 and so fail the minimum check; for
                                // example "49.9" shows the amount hint, while "50" moves on to the
                                // balance check.
                                val amount = amountText.toFloatOrNull() ?: 0.0f
                                if (amount < 50.0f) {
                                    try {
                                        ToastUtils2.ensureInit()
                                        val text: CharSequence = try {
                                            ToastUtils2.context.resources.getText(R.string.b_transfer_amount_hint)
                                        } catch (e: Resources.NotFoundException) {
                                            R.string.b_transfer_amount_hint.toString()
                                        }
                                        ToastUtils2.show(text)
                                    } catch (e: Throwable) {
                                    }
                                } else {
                                    val balance = screen.viewModel.balance
                                    // The balance check compares BigDecimal values rather than the
                                    // float above, so an amount of "100.01" against a balance of
                                    // 100.00 is compared exactly and refused.
                                    val transferAmount = screen.viewModel.amount.toBigDecimalOrNull()
                                        ?: BigDecimal.ZERO
                                    if (balance < transferAmount) {
                                        try {
                                            ToastUtils2.ensureInit()
                                            val text: CharSequence = try {
                                                ToastUtils2.context.resources.getText(R.string.b_toast_insufficient_balance)
                                            } catch (e: Resources.NotFoundException) {
                                                R.string.b_toast_insufficient_balance.toString()
                                            }
                                            ToastUtils2.show(text)
                                        } catch (e: Throwable) {
                                        }
                                    } else {
                                        // Once every check has passed, the event is tracked, the
                                        // screen is prepared, and a Pending request carrying the
                                        // recipient number is sent through the view model.
                                        EventTracker.track("Balance", "recharge")
                                        PointExchangeScreens.prepare(screen)
                                        val model = screen.viewModel
                                        val recipient = screen.viewModel.number
                                        model.request(Pending(model, recipient, null, 3), true)
                                    }
                                }
                            }
                        } else {
                            try {
                                ToastUtils2.ensureInit()
                                val text: CharSequence = try {
                                    ToastUtils2.context.resources.getText(R.string.b_invalid_recharge_account)
                                } catch (e: Resources.NotFoundException) {
                                    R.string.b_invalid_recharge_account.toString()
                                }
                                ToastUtils2.show(text)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val screen = activity
                val model = screen.viewModel
                // With a channel already selected, posts a BooleanState of 1, which is the code
                // that TransferStateCallback's event branch turns into a bus dispatch of the
                // number and the channel list.
                if (model.selectedChannel.value != null) {
                    model.events.post(BooleanState(1))
                } else {
                    val online = NetworkState.hasInternet
                    // When no channel is selected yet and there is no internet, only a toast is
                    // shown; with internet, the view model issues a CoroutineAbort request to load
                    // the channels.
                    if (!NetworkState.hasInternet) {
                        try {
                            ToastUtils2.ensureInit()
                            val text: CharSequence = try {
                                ToastUtils2.context.resources.getText(R.string.no_network_msg)
                            } catch (e: Resources.NotFoundException) {
                                R.string.no_network_msg.toString()
                            }
                            ToastUtils2.show(text)
                        } catch (e: Throwable) {
                        }
                    } else {
                        model.request(CoroutineAbort(model, null, 5), true)
                    }
                }
                return Unit
            }
            2 -> {
                val screen = activity
                screen.finish()
                return Unit
            }
            else -> {
                val screen = activity
                val info = screen.viewModel.balanceInfo
                // An account without a password goes to the password-set route with setType 1, the
                // amount and the number, using request code 1001 so the result returns to this
                // activity. A null balanceInfo goes to the pay branch instead.
                if (info != null && !info.hasPassword) {
                    val app = SupportNavigator.app
                    val routes = SupportNavigator.map
                    // A missing route throws IllegalArgumentException out of invoke, because the
                    // lookup sits outside the try around the launch.
                    val target = routes["/balance/password/set"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent: Intent = IntentFactory.create(app, target, "setType", 1)
                    intent.putExtra("transferAmount", screen.viewModel.amount)
                    intent.putExtra("otherSkid", screen.viewModel.number)
                    try {
                        screen.startActivityForResult(intent, 1001)
                    } catch (e: Throwable) {
                    }
                    // needsRefresh is set in both branches: here after the launch attempt, and in
                    // the pay branch before it.
                    screen.needsRefresh = true
                } else {
                    screen.needsRefresh = true
                    val holder = PayCallbackHolder.instance
                    val transferAmount = screen.viewModel.amount
                    val recipientId = screen.viewModel.number
                    val callback = DelegateWrapper(screen)
                    // The shared PayCallbackHolder gets a DelegateWrapper around this activity
                    // before the pay screen is started, and this replaces any callback stored
                    // there earlier.
                    holder.callback = callback
                    val app = SupportNavigator.app
                    val routes = SupportNavigator.map
                    val target = routes["/balance/pay"] as Class<*>?
                        ?: throw IllegalArgumentException("path not found")
                    val intent = Intent(app, target)
                    intent.putExtra("transferAmount", transferAmount)
                    intent.putExtra("recipientId", recipientId)
                    intent.putExtra("type", 1)
                    try {
                        screen.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                }
                return Unit
            }
        }
    }
}
