/*
 * Hosts the balance home screen: a Compose UI inside a modal bottom sheet for recharging, driven
 * by state held in BalanceViewModel. Lifecycle callbacks and composable effects pass work to each
 * other through a few flags. Launching a payment sets pendingStartRefresh, and the next onStart
 * checks the pay result. Leaving to set a password sets pendingResumeRefresh, and the next
 * onResume forces a refresh. While either flag is set, onStop hides the sheet and clears the step.
 * The composables read view-model fields directly: dialogs show while the matching field is set
 * and close by clearing it.
 */
package com.welnorix.balance.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog as ComposeDialog
import androidx.core.view.WindowCompat
import balanceui.GiftDialog
import balanceui.PalmPayLauncher
import balanceui.R as BalanceR
import balanceui.RechargeSheet
import balanceui.SetPasswordDialog
import base.AppContext
import base.CustomerService
import base.R as BaseR
import base.SessionManager
import bus.ForgetPassViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.welnorix.balance.history.BalanceDetailsActivity
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.BalanceRecentTransactionResponse
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.core.widget.toastNetworkError
import dialog.ConfirmDialog
import kotlinx.coroutines.launch
import theme.HighlightColor
import transition.backwardTransform
import transition.forwardTransform
import util.Analytics
import util.NetworkChecker
import util.PasswordValidator
import util.ToastHelper
import widget.ViewClickBinder

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Route(path = "/balance/home")
class BalanceHomeActivity : BaseActivity() {

    /**
     * Set once a payment page or SDK has been launched from HandlePay; the next onStart clears it
     * and asks the view model to check the pay result.
     */
    private var pendingStartRefresh: Boolean = false

    /**
     * Set after the user leaves for the set-password page; the next logged-in onResume passes it
     * to refresh and then clears it.
     */
    private var pendingResumeRefresh: Boolean = false

    private var loadingDialog: Dialog? = null
    private val viewModel: BalanceViewModel by viewModels()
    private var rechargeDialogShown by mutableStateOf(false)
    private var passwordDialogShown by mutableStateOf(false)

    /**
     * Sheet state lives on the activity rather than in composition, so the loading observer and
     * lifecycle code can read isVisible. Rejecting HalfExpanded in confirmStateChange, along with
     * isSkipHalfExpanded, keeps the sheet either hidden or fully expanded.
     */
    private val sheetState =
        ModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            isSkipHalfExpanded = true,
            confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
        )

    /**
     * True only until the first onResume that runs while logged in, so the first visit always does
     * a full refresh.
     */
    private var firstResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the composables handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Both extras may be null; they are passed unchanged to BalanceHomeContent.
        val closedCallback = intent.getStringExtra("cs")
        val advertiseId = intent.getStringExtra("a")
        loadingDialog = ViewClickBinder.createLoadingDialog(this, true)
        viewModel.updateNetworkAvailable(NetworkChecker.isAvailable(AppContext.get()))
        // A guest starts on the Guest step before any content is composed, so the first frame
        // already matches the login state.
        if (!viewModel.isLoggedIn) {
            viewModel.changeStep(BalanceState.Guest)
        }
        setContent {
            val coroutineScope = rememberCoroutineScope()
            HandlePay()
            HandleDialog()
            // Enabled only on the Result and Processing steps, where back returns to Guest instead
            // of leaving the activity.
            BackHandler(
                enabled = viewModel.currentStep is BalanceState.Result || viewModel.currentStep is BalanceState.Processing
            ) {
                viewModel.changeStep(BalanceState.Guest)
            }
            ModalBottomSheetLayout(
                sheetContent = { RechargeDialogWrap() },
                sheetState = sheetState,
                sheetBackgroundColor = Color.d()
            ) {
                BalanceHomeContent(
                    this@BalanceHomeActivity,
                    closedCallback,
                    advertiseId,
                    coroutineScope
                )
            }
        }
        // Shows the loading dialog while a request runs, unless the gift dialog is up, so the two
        // never stack. When the request finishes, it dismisses the dialog and toasts any error
        // message.
        viewModel.loadingState.observe(this) { loadingState ->
            if (loadingState.isLoading) {
                if (!viewModel.giftDialogShown) {
                    loadingDialog?.show()
                }
            } else {
                loadingDialog?.dismiss()
                loadingState.error?.message?.let(ToastHelper::show)
                // For error code 112716735 with the recharge sheet open, it asks
                // RechargeDialogWrap to close the sheet and reloads the recharge config.
                if (loadingState.error?.code == 112716735 && sheetState.isVisible) {
                    viewModel.hideRechargeRequested = true
                    viewModel.reloadRechargeConfig()
                }
            }
        }
    }

    override fun onPause() {
        // Hides the soft keyboard before pausing, so it does not stay open over the next screen.
        hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isLoggedIn) {
            // The first argument is true on the first resume or after returning from password
            // setup; the second only in the password case. Example: a first visit calls
            // refresh(true, false), and a return from password setup calls refresh(true, true).
            viewModel.refresh(firstResume || pendingResumeRefresh, pendingResumeRefresh)
            pendingResumeRefresh = false
            firstResume = false
        }
    }

    override fun onStart() {
        super.onStart()
        if (pendingStartRefresh) {
            pendingStartRefresh = false
            viewModel.checkPayResult()
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs only when a pay or password page was just opened. It requests the sheet hide and
        // clears the step to null, so on return resolveTransition picks no animation.
        if (pendingResumeRefresh || pendingStartRefresh) {
            viewModel.hideRechargeRequested = true
            viewModel.changeStep(null)
        }
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    // region private
    private fun reportOnline() {
        CustomerService.Provider.get()
            .open(
                this,
                "online",
                null,
                null,
            )
    }

    // Picks the page transition from the previous step to the current one.
    private fun resolveTransition(): ContentTransform {
        // A null current step or a repeat of the same step class gives no animation. A first step
        // after null fades.
        return if (viewModel.currentStep == null) {
            EnterTransition.None with ExitTransition.None
        } else if (viewModel.previousStep == null) {
            fadeIn() with fadeOut()
        } else if (viewModel.currentStep?.javaClass == viewModel.previousStep?.javaClass) {
            EnterTransition.None with ExitTransition.None
        } else if (viewModel.currentStep is BalanceState.Processing) {
            when (viewModel.previousStep) {
                is BalanceState.Result -> backwardTransform()
                is BalanceState.Guest -> forwardTransform()
                else -> fadeIn() with fadeOut()
            }
        } else if (viewModel.currentStep is BalanceState.Result) {
            forwardTransform()
        } else if (viewModel.currentStep is BalanceState.Guest) {
            // For Guest, coming from Idle moves forward, while coming back from Result or
            // Processing moves backward. Example: Result to Guest plays backwardTransform.
            when (viewModel.previousStep) {
                is BalanceState.Idle -> forwardTransform()
                is BalanceState.Result -> backwardTransform()
                is BalanceState.Processing -> backwardTransform()
                else -> fadeIn() with fadeOut()
            }
        } else {
            fadeIn() with fadeOut()
        }
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    private fun handleAdvertise(advertiseItem: AdvertiseItem, isNotice: Boolean) {
        // Login is required only when the item's needLogin is set. Otherwise, with the network up,
        // it dispatches a banner event and tracks it under a notice or banner label.
        if (!advertiseItem.needLogin || SessionManager.get().isLoggedIn()) {
            if (NetworkChecker.isAvailable(AppContext.get())) {
                val event = NotifyEvent.create("from_banner", "", advertiseItem.msgContent)
                ForgetPassViewModel.get()
                    .dispatch(event)

                Analytics.get().trackAdvertise(
                    if (isNotice) "balance_home_notice" else "balance_home_banner",
                    advertiseItem.id,
                    advertiseItem.name,
                    advertiseItem.sortNumber,
                    event.target ?: "",
                    event.type
                )
            } else {
                toastNetworkError()
            }
        } else {
            ARouter.getInstance().build("/account/login").navigation(this)
        }
    }

    // endregion

    // region ModelActions
    private fun activateBalance() {
        // Opening the set-password dialog is the activation step; the navigation happens in that
        // dialog's confirm callback.
        passwordDialogShown = true
        Analytics.get().trackClick("Balance", "active")
    }

    private fun openHistory() {
        ARouter.getInstance().build("/balance/history").navigation(this)
        Analytics.get().trackClick("Balance", "history")
    }

    private fun openLogin() {
        ARouter.getInstance().build("/account/login").navigation(this)
        Analytics.get().trackClick("Balance", "login")
    }

    private fun openDetails(balanceRecentTransactionResponse: BalanceRecentTransactionResponse) {
        BalanceDetailsActivity.start(this, balanceRecentTransactionResponse)
        Analytics.get().trackClick("Balance", "history")
    }

    private fun openUnfreeze() {
        ARouter.getInstance().build("/balance/unfreeze").navigation(this)
    }

    // endregion

    // region ModalUi

    @Composable
    private fun HandleDialog() {
        // The hint joins the confirm message, a newline, the account label and the highlighted
        // recharge account from the view model.
        val hintText = buildAnnotatedString {
            append(stringResource(BalanceR.string.pay_confirm_message))
            append("\n")
            append(stringResource(BalanceR.string.recharge_account) + ":")
            withStyle(
                SpanStyle(
                    color = HighlightColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.b()
                )
            ) {
                append(viewModel.rechargeAccount)
            }
        }
        // The confirm dialog shows while a pay type is pending. Every exit path clears it, which
        // removes the dialog on the next recomposition.
        if (viewModel.pendingPayType != null) {
            // The first callback receives a Boolean and clears the pending type only when given
            // false.
            ConfirmDialog(
                { if (!it) viewModel.pendingPayType = null },
                stringResource(BalanceR.string.pay_confirm_title),
                "",
                hintText,
                21.sp,
                stringResource(BalanceR.string.confirm),
                stringResource(BalanceR.string.cancel),
                {
                    // The type is read before the field is cleared, so pay gets the chosen value.
                    viewModel.pendingPayType?.let {
                        viewModel.pay(it)
                    }
                    viewModel.pendingPayType = null
                },
                {
                    viewModel.pendingPayType = null
                }
            )
        }

        // Contact service opens the online customer-service page; either button, or a dismiss
        // passing false, clears the flag.
        if (viewModel.frozenDialogShown) {
            val title = stringResource(BaseR.string.tip)
            val message = stringResource(BalanceR.string.balance_frozen_message)
            val positiveText = stringResource(BalanceR.string.contact_service)
            val negativeText = stringResource(BalanceR.string.not_now)
            ConfirmDialog(
                { if (!it) viewModel.frozenDialogShown = false },
                title,
                message,
                positiveText = positiveText,
                negativeText = negativeText,
                onPositive = {
                    reportOnline()
                    viewModel.frozenDialogShown = false
                },
                onNegative = {
                    viewModel.frozenDialogShown = false
                }
            )
        }
        if (passwordDialogShown) {
            SetPasswordDialog(
                { passwordDialogShown = false },
                {
                    // After navigating to set the password, pendingResumeRefresh makes the next
                    // onResume do a forced refresh.
                    ARouter.getInstance().build("/balance/password/set").navigation(this@BalanceHomeActivity)
                    passwordDialogShown = false
                    pendingResumeRefresh = true
                })
        }
        if (viewModel.giftDialogShown) {
            // The empty onDismissRequest means outside taps and back do not close the gift dialog;
            // only clearing giftDialogShown removes it.
            ComposeDialog(onDismissRequest = {}) {
                GiftDialog(
                    currencySymbol = viewModel.giftConfig?.currencySymbol ?: "",
                    originValue = viewModel.giftConfig?.giftInfo?.amount ?: "",
                    giftValue = viewModel.accountInfo?.balanceAmount
                        ?: viewModel.giftConfig?.giftInfo?.amount
                        ?: "",
                    onShowed = {
                    }
                )
            }
        }
    }

    @Composable
    private fun HandlePay() {
        // Keyed on orderResponse, so it runs once per new order; the null run after clearing does
        // nothing.
        LaunchedEffect(viewModel.orderResponse) {
            viewModel.orderResponse?.let {
                // WeChat orders go to the pay code page. JalreVo orders with pre-order info use
                // the JalreVo SDK. Everything else opens the web page, without a title for
                // JalreVo.
                if (it.isWXPay) {
                    ARouter.getInstance()
                        .build("/shop/pay/code")
                        .withString("url", it.payUrl ?: "")
                        .withString("orderNo", viewModel.orderNo)
                        .withString(
                            "price",
                            viewModel.rechargeConfig?.rechargeInfoList?.getOrNull(viewModel.selectedIndex)?.actualAmount
                        )
                        .navigation(this@BalanceHomeActivity)
                } else if (it.isJalreVo && it.preOrderInfo != null) {

                    // The selected recharge item is found by selectedIndex; getOrNull turns an
                    // out-of-range index into null, and a missing or non-numeric amount becomes
                    // 0.0.
                    val goods = viewModel.rechargeConfig?.rechargeInfoList?.getOrNull(viewModel.selectedIndex)
                    val productName = goods?.skuName ?: ""
                    val bizReqAmt = goods?.actualAmount?.toDoubleOrNull() ?: 0.0
                    val noceStr =
                        it.orderInfo()?.noncestr ?: ""
                    PalmPayLauncher.startPay(
                        productName = productName,
                        bizReqAmt = bizReqAmt,
                        noceStr = noceStr,
                        showPrice = false,
                        closable = it.okcPayType == true,
                    )
                } else {
                    ARouter.getInstance().build("/shop/web")
                        .withString("url", it.payUrl ?: "")
                        .withBoolean("showTitle", !it.isJalreVo)
                        .withString("orderNo", "-1")
                        .navigation(this@BalanceHomeActivity)
                }
                // Clearing orderResponse stops the same order from being launched again.
                // pendingStartRefresh makes onStart check the result when the user comes back.
                pendingStartRefresh = true
                viewModel.orderResponse = null
            }
        }
    }

    @Composable
    private fun RechargeDialogWrap() {
        val scope = rememberCoroutineScope()
        // Keyed on the request flag: a true flag with a visible sheet suspends until the hide
        // finishes, then the flag is reset. The reset restarts the effect with false, which does
        // nothing, so later requests can set the flag again.
        LaunchedEffect(viewModel.hideRechargeRequested) {
            if (viewModel.hideRechargeRequested && sheetState.isVisible) {
                sheetState.hide()
            }
            viewModel.hideRechargeRequested = false
        }
        // Recomputed only when the index or config changes; null if either is missing or the index
        // is out of range.
        val rechargeItem = remember(viewModel.selectedIndex, viewModel.rechargeConfig) {
            viewModel.rechargeConfig?.rechargeInfoList?.getOrNull(viewModel.selectedIndex)
        }
        // If either amount has a decimal point, the difference is taken as doubles, otherwise as
        // longs; missing or unparsable values count as zero. Example: "100" and "90" give "10",
        // and "10.5" and "9" give "1.5".
        val bonus = remember(rechargeItem) {
            val original = rechargeItem?.originalAmount
            val actual = rechargeItem?.actualAmount
            if (original?.contains(".") == true || actual?.contains(".") == true) {
                ((original?.toDoubleOrNull() ?: 0.0) - (actual?.toDoubleOrNull() ?: 0.0)).toString()
            } else {
                ((original?.toLongOrNull() ?: 0L) - (actual?.toLongOrNull() ?: 0L)).toString()
            }
        }
        // Passed to RechargeSheet as true only while payState is Processing.
        val processing = remember(viewModel.payState) {
            viewModel.payState == BalanceState.Processing
        }

        // While the sheet is visible, back hides it in a coroutine instead of being handled
        // elsewhere.
        BackHandler(
            enabled = sheetState.isVisible
        ) {
            scope.launch {
                sheetState.hide()
            }
        }
        RechargeSheet(
            Modifier.padding(top = 72.dp).c().b().a(),
            viewModel.rechargeConfig?.currencySymbol ?: "",
            rechargeItem?.actualAmount,
            viewModel.rechargeAccount,
            rechargeItem?.bonusAmount,
            bonus,
            viewModel.rechargeList,
            viewModel.payTypeList,
            { text ->
                viewModel.updateRechargeAccount(PasswordValidator.filter(text))
            },
            sheetState.isVisible,
            {
                scope.launch {
                    sheetState.hide()
                }
            },
            {
                // Paying from the sheet calls pay directly and skips the pendingPayType confirm
                // dialog in HandleDialog.
                viewModel.pay(it)
            },
            processing
        )
    }

    // endregion
}
