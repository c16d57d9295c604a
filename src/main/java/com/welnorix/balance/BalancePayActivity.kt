/*
 * Shows a bottom-sheet payment page whose Compose content is driven by the BalancePayState view
 * model. initView starts queryPayInfo, wires the verify button to stateHelper, copies the
 * transaction extras into the view model and observes its LiveData. The amount status closes the
 * screen with RESULT_OK on success, the loading state toggles the button spinner, and messages
 * appear as snack bars. A result with request code 1011 that carries a code opens the
 * password-reset screen found through SupportNavigator.
 */
package com.welnorix.balance

import android.content.Context
import android.content.Intent
import android.content.res.Resources

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView

import app.util3.ActivityStack
import app.util3.PointExchangeScreens
import workmanager.UiUtils

import dialog.BahtFlow

import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseCloseBottomSheetDialog
import com.transsion.widgetsbottomsheet.bottomsheet.OSPageView
import com.welnorix.geniex.R

import app.support.SupportNavigator
import app.overlay.EventTracker
import app.balance4.BalancePayAction
import app.balance4.BalancePayCallback
import app.balance4.BalancePayContent
import app.balance4.BalancePayState
import app.balance4.queryPayInfo
import state.BooleanState

class BalancePayActivity : OSBaseCloseBottomSheetDialog() {

    private var loadingDialog: AlertDialog? = null
    val viewModel by viewModels<BalancePayState>()
    /** The verify button's action: pays with the entered PIN. */
    private val stateHelper = BalancePayAction(this, 1)

    override fun attachBaseContext(base: Context) {
        runCatching {
            // resetFontScale is applied here, before the context is attached, and again on each
            // getResources call below. runCatching swallows any throwable from this block.
            PointExchangeScreens.resetFontScale(base.resources)
            super.attachBaseContext(base)
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        PointExchangeScreens.resetFontScale(resources)
        return resources
    }

    override fun initView() {
        super.initView()
        val model = viewModel
        model.launch({ model.queryPayInfo() }, false)
        // pageLoadMore ends up true either way.
        if (!pageLoadMore) {
            pageLoadMore = true
        }
        showReloadButton(false)
        val composeView = ComposeView(this)
        val pageView: OSPageView = initComposeView(composeView)
        pageView.setLoadingBtnText(R.string.b_balance_pay_verify)
        pageView.setLoadingBtnClick {
            stateHelper()
        }
        val content: @Composable () -> Unit = {
            BalancePayContent(this, 0).invoke(currentComposer, 0)
        }
        composeView.setContent(content = content)
        UiUtils.setPressStatusBarIconColor(this)
        loadingDialog = BahtFlow.createLoadingDialog(this)
        viewModel.amountLiveData
            .observe(this) { status ->
                showVerifyBtnLoading(false)
                when (status) {
                    BalancePayState.PAY_STATUS_SUCCESS -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        viewModel.captchaEvent.observe(this, BalancePayCallback(this, 2))
        viewModel.aData
            .observe(this) { message ->
                showSnackBar(message)
            }
        viewModel.loadingLiveData
            .observe(this) { loading ->
                showVerifyBtnLoading((loading as BooleanState).value == true)
            }
        onBackPressedDispatcher.addCallback(this, false) {
            // Registered disabled; back presses fall through to the default handling.
        }
        val transNo = intent.getStringExtra("transactionNo")
        // Missing extras become empty strings and type defaults to 0. Only type 1 also reads
        // transferAmount and recipientId.
        viewModel.transNo = transNo ?: ""

        val type = intent.getIntExtra("type", 0)
        viewModel.type = type
        if (viewModel.type == 1) {
            val transferAmount = intent.getStringExtra("transferAmount")
            viewModel.transferAmount = transferAmount ?: ""

            val recipientId = intent.getStringExtra("recipientId")
            viewModel.recipientId = recipientId ?: ""
        }
        EventTracker.trackPageShow("Balance_pay")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1011 with a non-null data intent holding a code extra is handled;
        // anything else only reaches super.
        if (requestCode == 1011 && data != null) {
            data.getStringExtra("code")?.let {
                val app = SupportNavigator.app
                val target = SupportNavigator.map["/balance/password/reset"]
                    ?: throw IllegalArgumentException("path not found")
                val resetIntent = Intent(app, target)
                resetIntent.putExtra("captcha", it)
                resetIntent.putExtra("resetType", 0)
                try {
                    val context = ActivityStack.getInstance().currentActivity()
                    // Without a current activity, the start goes through the application context,
                    // which Android requires to carry FLAG_ACTIVITY_NEW_TASK.
                    if (context == null) {
                        resetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        app.startActivity(resetIntent)
                    } else {
                        context.startActivity(resetIntent)
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the trackPageShow call at the end of initView.
        EventTracker.trackPageLeave("Balance_pay")
        super.onDestroy()
    }

    override fun setCloseable(closeEnable: Boolean) {
        // The argument is ignored, so the sheet is always made non-closeable.
        super.setCloseable(false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
