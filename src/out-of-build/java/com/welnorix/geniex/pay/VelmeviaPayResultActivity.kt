/*
 * Extends the pay result page to use a VelmeviaPayViewModel. On creation it posts true under
 * "pay", starts loading the balance account and runs hang-up tasks from the pay view model. When
 * the loaded account has status -1, it appends a Compose free-gift card. Tapping that card opens
 * the balance home route and tracks an event named after the current pay result.
 */
package com.welnorix.geniex.pay

import analytics.EventTracker
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.geniex.core.bus.MessageBus
import com.welnorix.geniex.core.util.HangUpHelper
import com.welnorix.velmevia.pay.PayResultActivity
import gotiipay.VelmeviaPayViewModel
import paybase.PayViewModel
import recharge.RechargeViewModel

class VelmeviaPayResultActivity : PayResultActivity() {

    private val rechargeViewModel by viewModels<RechargeViewModel>()
    private val payViewModel by viewModels<VelmeviaPayViewModel>()

    /**
     * Gives the base page the same view model instance that this page reads hang-up tasks and pay
     * results from.
     */
    override fun providePayViewModel(): PayViewModel = payViewModel

    override fun onActivityCreate(bundle: Bundle?) {
        super.onActivityCreate(bundle)

        MessageBus.getInstance().post("pay", true)

        rechargeViewModel.loadBalanceAccount()

        payViewModel.hangUpTask.observe(this) {
            // A null event, or content that getContentIfNotHandled does not hand back, starts no
            // task.
            val task = it?.getContentIfNotHandled() ?: return@observe
            HangUpHelper.startTask(task)
        }

        rechargeViewModel.balanceAccount.observe(this) {
            if (it == null) return@observe
            // Only an account with status -1 gets the card. A null account or any other status
            // adds nothing.
            if (it.status != -1) return@observe

            val config = rechargeViewModel.rechargeConfig
            val amount = config?.giftInfo?.amount
            val symbol = config?.currencySymbol
            // With symbol "$" and amount 5 the title reads "Get $5 For Free". If either value is
            // null, the string resource is used instead.
            val title = if (amount != null && symbol != null) {
                "Get $symbol$amount For Free"
            } else {
                getString(R.string.mine_balance_principal)
            }

            val view = ComposeView(this)
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.setContent {
                Box(modifier = Modifier.fillMaxWidth()) {
                    FreeGiftCard(title) {
                        ARouter.getInstance().build("/balance/home").navigation()
                        // The checks run in order and the first match wins. With no pay result, or
                        // none matching, event stays null and nothing is tracked.
                        val event = when {
                            payViewModel.payResult.value?.isSuccess() == true -> "Pay_success"
                            payViewModel.payResult.value?.isPending() == true -> "Pay_pending"
                            payViewModel.payResult.value?.isFailure() == true -> "Pay_fail"
                            payViewModel.payResult.value?.isClose() == true -> "Pay_closed"
                            else -> null
                        }
                        if (event != null)
                            EventTracker.getInstance().track(event, "active")
                    }
                }
            }
            super.addExtraView(view)

        }
    }

}
