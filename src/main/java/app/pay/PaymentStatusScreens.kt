/*
 * Renders the payment-result screens, the shop's confirmation dialogs, the coupon tabs and a
 * QR-code view in Compose, and maps an order confirmation into display strings. Each result state
 * (success, on hold, pending, closed, failed) has its own composable that picks an icon, strings,
 * an analytics screen name and two callbacks, then hands them to showPaymentStatus, which lays out
 * the shared page. showPaymentScreen picks between that page, an empty loading page and a classic
 * Android view, depending on the result held by PayResultViewModel. showShopStateDialog reads
 * PayViewModel's state and shows one confirm dialog per notice state, and each dialog's buttons
 * call back into that view model.
 */
package app.pay

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import app.dispatch2.discountText
import adapter.CouponListener
import app.velmevia.api.RewardEntry
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.ui.compose2.ClickableText
import app.ui.compose2.EmptyPage
import app.ui.compose2.HistoryGameInfo
import app.ui.compose2.IconImage
import app.ui.compose2.PlatformImage
import app.ui.compose2.PrimaryButton
import app.ui.compose2.ProgressBar
import app.ui.compose2.ShowConfirmDialog
import app.util3.PriceFormatter
import app.util3.advertisementBanner
import app.util3.currencySymbol
import com.bumptech.glide.c_2
import question.QuestionItem
import com.welnorix.geniex.R
import app.ui.ViewModelCoroutine
import com.welnorix.velmevia.api.response.AdvertisementConfig
import com.welnorix.velmevia.api.response.OrderConfirmation
import com.welnorix.velmevia.api.response.RewardTask

@Composable
fun showPaymentOnHold(state: PayResultState, onPayNow: () -> Unit) {
    // The context is captured so the remembered home action can use it; a new context yields a new
    // lambda.
    val context = LocalContext.current
    val title = stringResource(R.string.velmevia_payment_on_hold)
    val desc = stringResource(R.string.velmevia_payment_on_hold_desc)
    val backText = stringResource(R.string.velmevia_back_to_home)
    val payText = stringResource(R.string.velmevia_pay_now)
    // remember keeps one lambda instance while its key is unchanged, so later recompositions pass
    // the same callback objects down to the buttons.
    val goHome = remember(context) { { backToHome(context) } }
    val payNow = remember(onPayNow) { { onPayNow() } }

    // Uses the same pending icon and "Pay_pending" screen name as showPaymentPending; only the
    // second button's label and action differ.
    showPaymentStatus(
        R.drawable.velmevia_ic_pay_status_pending,
        title, desc, backText, payText,
        "Pay_pending",
        goHome, payNow,
        gameInfo = state.gameInfo,
        questions = state.questions,
        adConfig = state.adConfig
    )
}

@Composable
fun showMessageWithButtons(
    title: String,
    desc: String,
    onClick: () -> Unit,
    onClick2: () -> Unit
) {
    // The title and desc parameters are used as button labels here: title labels the primary
    // button (onClick) and desc labels the link (onClick2). The row is fixed at 444dp wide and
    // 40dp tall.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 26.dp,
                end = 16.dp
            )
            .width(444.dp)
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) gives each child at most an equal share of the row without forcing it
        // to fill that share, so a short label leaves its space unused.
        PrimaryButton(
            Modifier
                .fillMaxHeight()
                .weight(1f, false),
            title,
            onClick,
            false
        )
        // Keeps a 12dp gap between the button and the link.
        Spacer(
            modifier = Modifier.width(12.dp)
        )
        ClickableText(
            Modifier
                .wrapContentWidth()
                .weight(1f, false),
            desc,
            onClick2
        )
    }
}

@Composable
fun showPaymentClosed(state: PayResultState, onAction: () -> Unit) {
    // The closed and failed screens share both button labels and the help and buy-again actions;
    // the first button opens help rather than going home.
    val context = LocalContext.current
    val title = stringResource(R.string.velmevia_payment_close)
    val desc = stringResource(R.string.velmevia_payment_close_desc)
    val helpText = stringResource(R.string.velmevia_help)
    val payAgainText = stringResource(R.string.velmevia_buy_again)
    val help = remember(context) { { openHelp(context) } }
    val payAgain = remember(onAction) { { onAction() } }
    showPaymentStatus(
        R.drawable.velmevia_ic_pay_status_close,
        title, desc, helpText, payAgainText,
        "Pay_closed",
        help, payAgain,
        gameInfo = state.gameInfo,
        questions = state.questions,
        adConfig = state.adConfig
    )
}

@Composable
fun showPaymentFailed(state: PayResultState, onAction: () -> Unit) {
    val context = LocalContext.current
    val title = stringResource(R.string.velmevia_payment_failed)
    // Reuses the "closed" description string, so failed and closed differ only in title, icon and
    // screen name.
    val desc = stringResource(R.string.velmevia_payment_close_desc)
    val helpText = stringResource(R.string.velmevia_help)
    val payAgainText = stringResource(R.string.velmevia_buy_again)
    val help = remember(context) { { openHelp(context) } }
    val payAgain = remember(onAction) { { onAction() } }
    showPaymentStatus(
        R.drawable.velmevia_ic_pay_status_failure, title, desc, helpText, payAgainText,
        "Pay_fail", help, payAgain,
        gameInfo = state.gameInfo, questions = state.questions,
        adConfig = state.adConfig
    )
}

@Composable
fun showShopStateDialog(viewModel: PayViewModel, connectGeniex: () -> Unit, finish: () -> Unit) {
    // state.value is read during composition. Any notice state not listed below falls through to a
    // 1dp Spacer, so the when always emits something.
    when (viewModel.state.value) {
        ShopStateNoConnection -> {
            // This call sits in the composable body, so it runs again on every recomposition of
            // this branch, not only when the dialog first appears.
            EventTracker.trackPopShow("shop_no_connection")
            val title = stringResource(R.string.confirm_notice_title)
            val message = stringResource(R.string.velmevia_connect_net_message)
            val positiveText = stringResource(R.string.velmevia_connect_net_positive_text)
            val negativeText = stringResource(R.string.velmevia_connect_net_negative_text)

            // Dismissing the dialog ignores the Boolean argument and only resets the view-model
            // state.
            val onDismiss = remember(viewModel) { { _: Boolean -> viewModel.resetState() } }
            // Confirming requests the coupon list again with true.
            val onConfirm = remember(viewModel) { { viewModel.availableCouponList(true) } }
            // The state is reset before connectGeniex runs, so the dialog state is cleared before
            // the connection flow starts.
            val onCancel = remember(connectGeniex, viewModel) { { viewModel.resetState(); connectGeniex() } }

            ShowConfirmDialog(
                onCancel = onDismiss,
                title = title,
                message = message,
                btnText1 = positiveText,
                btnText2 = negativeText,
                onClick1 = onConfirm,
                onClick2 = onCancel
            )
        }

        ShopDiscountApplied -> {
            EventTracker.trackPopShow("shop_discount_applied")
            val title = stringResource(R.string.confirm_notice_title)
            // Falls back to an empty string when the order summary or its activity discount is
            // null, so the message is formatted with nothing in its slot.
            val discount = viewModel.orderSummaryLiveData.value?.activityDiscountPrice ?: ""
            val message = stringResource(R.string.velmevia_discount_notice_message, discount)
            val positiveText = stringResource(R.string.velmevia_discount_notice_positive_text)
            val negativeText = stringResource(R.string.velmevia_discount_notice_negative_text)

            val onDismiss = remember(viewModel) { { _: Boolean -> viewModel.resetState() } }
            val onConfirm = remember(viewModel) { { viewModel.buyNow() } }
            // finish runs before shopBuyWithoutDiscount; the same order is used by every notice
            // whose cancel buys without the discount.
            val onCancel = remember(viewModel, finish) { { finish(); viewModel.shopBuyWithoutDiscount() } }

            ShowConfirmDialog(
                onCancel = onDismiss,
                title = title,
                message = message,
                btnText1 = positiveText,
                btnText2 = negativeText,
                onClick1 = onConfirm,
                onClick2 = onCancel
            )
        }

        CouponNoticeState -> {
            EventTracker.trackPopShow("shop_discount_not_applied")
            val title = stringResource(R.string.confirm_notice_title)
            // Only the first available voucher is described; a null live-data value or an empty
            // list yields "" for the message argument.
            val txt = viewModel.succeedLiveData.value?.availableList?.getOrNull(0)?.let {
                discountText(it, true)
            } ?: ""
            val message = stringResource(R.string.velmevia_voucher_use_notice_message, txt)
            val positiveText = stringResource(R.string.velmevia_voucher_use_notice_positive_text)
            val negativeText = stringResource(R.string.velmevia_voucher_use_notice_negative_text)

            val onDismiss = remember(viewModel) { { _: Boolean -> viewModel.resetState() } }
            val onConfirm = remember(viewModel) { { viewModel.buyNow() } }
            val onCancel = remember(viewModel, finish) { { finish(); viewModel.shopBuyWithoutDiscount() } }

            ShowConfirmDialog(
                onCancel = onDismiss,
                title = title,
                message = message,
                btnText1 = positiveText,
                btnText2 = negativeText,
                onClick1 = onConfirm,
                onClick2 = onCancel
            )
        }

        CollectNoticeState -> {
            EventTracker.trackPopShow("shop_discount_not_claimed")
            val title = stringResource(R.string.confirm_notice_title)
            val message = stringResource(R.string.velmevia_voucher_collect_notice_message)
            val positiveText = stringResource(R.string.velmevia_voucher_collect_notice_positive_text)
            val negativeText = stringResource(R.string.velmevia_voucher_collect_notice_negative_text)

            val onDismiss = remember(viewModel) { { _: Boolean -> viewModel.resetState() } }
            // collects the vouchers waiting for this order (ViewModelCoroutine kind 20)
            val onConfirm = remember(viewModel) { { viewModel.buyNow(); viewModel.launch(ViewModelCoroutine(viewModel, null, 20), true); Unit } }
            val onCancel = remember(viewModel, finish) { { finish(); viewModel.shopBuyWithoutDiscount() } }

            ShowConfirmDialog(
                onCancel = onDismiss,
                title = title,
                message = message,
                btnText1 = positiveText,
                btnText2 = negativeText,
                onClick1 = onConfirm,
                onClick2 = onCancel
            )
        }

        ExitNoticeState -> {
            EventTracker.trackPopShow("shop_no_discount")
            val title = stringResource(R.string.confirm_notice_title)
            val message = stringResource(R.string.velmevia_exit_confirm_notice_message)
            val positiveText = stringResource(R.string.velmevia_exit_confirm_notice_positive_text)
            val negativeText = stringResource(R.string.velmevia_exit_confirm_notice_negative_text)

            val onDismiss = remember(viewModel) { { _: Boolean -> viewModel.resetState() } }
            // The exit notice's confirm simply buys now, the same as the discount and voucher
            // notices.
            val onConfirm = remember(viewModel) { { viewModel.buyNow() } }
            val onCancel = remember(viewModel, finish) { { finish(); viewModel.shopBuyWithoutDiscount() } }

            ShowConfirmDialog(
                onCancel = onDismiss,
                title = title,
                message = message,
                btnText1 = positiveText,
                btnText2 = negativeText,
                onClick1 = onConfirm,
                onClick2 = onCancel
            )
        }

        RechargeNoticeState -> {
            EventTracker.trackPopShow("balance_recharge")
            val title =
                stringResource(R.string.velmevia_insufficient_balance_notice_title)
            val message =
                stringResource(R.string.velmevia_insufficient_balance_notice_message)
            val positiveText =
                stringResource(R.string.velmevia_insufficient_balance_notice_positive_text)
            val negativeText =
                stringResource(R.string.velmevia_insufficient_balance_notice_negative_text)

            // The recharge notice differs from the others: both buttons request the coupon list
            // again, and only dismissal resets the state.
            val onDismiss = remember(viewModel) { { _: Boolean -> viewModel.resetState() } }
            val onConfirm = remember(viewModel) { { viewModel.availableCouponList(true) } }
            val onCancel = remember(viewModel) { { viewModel.availableCouponList(true) } }

            ShowConfirmDialog(
                onCancel = onDismiss,
                title = title,
                message = message,
                btnText1 = positiveText,
                btnText2 = negativeText,
                onClick1 = onConfirm,
                onClick2 = onCancel
            )
        }

        else -> Spacer(modifier = Modifier.size(1.dp))
    }
}

@Composable
fun showPaymentStatus(
    iconRes: Int,
    title: String,
    desc: String,
    btnText1: String,
    btnText2: String,
    screenName: String,
    onBack: () -> Unit,
    onClick: () -> Unit,
    rewardTask: RewardTask? = null,
    actionListener: CouponListener? = null,
    rewardEntry: RewardEntry? = null,
    gameInfo: HistoryGameInfo?,
    questions: List<QuestionItem>? = null,
    adConfig: AdvertisementConfig?
) {
    // Context is read once here and reused by the question and banner callbacks below.
    val context = LocalContext.current
    // Keyed on Unit, the effect runs once when this page enters composition, so recompositions do
    // not log the page again; the dispose block is empty.
    DisposableEffect(Unit) {
        AnalyticsLogger.logPageAppear(screenName)
        onDispose { }
    }
    // The column scrolls vertically because the optional sections below can make the page taller
    // than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Order on screen: header, then the two buttons, then each optional section, then a 24dp
        // bottom gap.
        showHeaderText(iconRes, title, desc)
        // onBack is wired to the primary button and onClick to the link beside it.
        showMessageWithButtons(btnText1, btnText2, onBack, onClick)

        Spacer(modifier = Modifier.fillMaxWidth().height(28.dp))
        // Each optional section is emitted only when its argument is non-null; a null argument
        // leaves no gap, because each section's spacer or padding sits inside its let block.
        rewardTask?.let {
            showRewardTask(it, actionListener, rewardEntry)
        }
        // The game info drives the banner here, with 12dp top and 16dp side padding.
        gameInfo?.let {
            showAdvertisementBanner(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp),
                it,
                context
            )
        }
        // A 12dp spacer comes before the list. An item click passes the question string to
        // openQuestion, and the "more" click opens help.
        questions?.let {
            Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
            val onItemClick = remember(context) { { question: String -> openQuestion(context, question) } }
            val onMoreClick = remember(context) { { openHelp(context) } }
            c_2.d(it, onItemClick, onMoreClick)
        }
        // The advertisement config, if present, is rendered after the questions with its own 12dp
        // spacer.
        adConfig?.let {
            Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
            advertisementBanner(it)
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))
    }
}

@Composable
fun showPaymentState(
    state: PayResultState,
    onCoupon: CouponListener,
    onRewards: RewardEntry?,
    balancePayAgain: () -> Unit,
    orderDetail: () -> Unit,
    buyAgain: () -> Unit
) {
    // Each status gets only the callbacks it uses: success gets the coupon listener and reward
    // entry, on hold gets balancePayAgain, pending gets orderDetail, and closed and failed both
    // get buyAgain. A status matching none of these checks renders nothing.
    when (state.status) {
        is PaymentSuccess -> {
            showPaymentSuccess(state, onCoupon, onRewards)
        }

        is PaymentOnHold -> {
            showPaymentOnHold(state, balancePayAgain)
        }

        is PaymentPending -> {
            showPaymentPending(state, orderDetail)
        }

        is PaymentClosed -> {
            showPaymentClosed(state, buyAgain)
        }

        is PaymentFailed -> {
            showPaymentFailed(state, buyAgain)
        }
    }
}

@Composable
fun showProgressIfLoading(vm: PayResultViewModel) {
    // collectAsState subscribes to statusFlow, so a new status recomposes this function.
    val baseStatus = vm.statusFlow.collectAsState().value
    // A null status and a status with isLoading false both show no progress bar.
    if (baseStatus?.isLoading == true) {
        ProgressBar()
    }
}

@Composable
fun showPaymentScreen(
    paddingValues: PaddingValues,
    vm: PayResultViewModel,
    buyAgain: () -> Unit,
    balancePayAgain: () -> Unit,
    orderDetail: () -> Unit,
    actionListener: CouponListener
) {
    // Collected outside the when, so a new reward entry recomposes this screen; its current value
    // is passed down to the success page.
    val rewardEntry = vm.rewardEntryFlow.collectAsState()
    // The progress bar is emitted before the Box, independently of which result branch is drawn.
    showProgressIfLoading(vm)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // resultEvents.value is read during composition. If the value matches none of the three
        // types, the Box stays empty.
        when (val result = vm.resultEvents.value) {
            is PayResultState -> {
                showPaymentState(result, actionListener, rewardEntry.value, balancePayAgain, orderDetail, buyAgain)
            }

            is Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    // While the result is loading, an empty page is centered in the full area.
                    EmptyPage(Modifier.align(Alignment.Center))
                }
            }

            is ComposeBlock -> {
                // The result is rendered by a classic Android view
                val factory = remember(result) { { context: Context -> result.createView(context) } }
                // AndroidView calls the factory once, when it enters composition, and the update
                // block is empty, so later recompositions leave the created view unchanged.
                AndroidView(
                    factory = factory,
                    modifier = Modifier.fillMaxSize(),
                    update = {}
                )
            }
        }
    }
}

@Composable
private fun showHeaderText(
    iconRes: Int,
    title: String,
    desc: String
) {
    // Icon, title and description are stacked and centered, 24dp below the top of the page.
    Column(
        modifier = Modifier.padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconImage(drawableResId = iconRes)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        // The description sits 10dp below the title and is centered on both the layout axis and
        // the text axis.
        Text(
            text = desc,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun showCouponPage(viewModel: PayViewModel, onDone: () -> Unit) {
    // The tab row is always shown, and the collect panel below it only for tab index 1.
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // selectedTabIndex is read from the view model, so changing selectedTab there moves the
        // indicator and shows or hides the panel.
        TabRow(
            selectedTabIndex = viewModel.selectedTab,
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            containerColor = Color.White,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            CouponTabs(viewModel)
        }
        // Switching to tab 1 animates the panel in; any other index animates it out.
        AnimatedVisibility(
            visible = viewModel.selectedTab == 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
        ) {
            CouponCollectPanel(viewModel, onDone)
        }
    }
}

@Composable
fun showPaymentPending(state: PayResultState, onOrderDetail: () -> Unit) {
    // Same shape as the on-hold screen, except that the second button opens order details through
    // onOrderDetail.
    val context = LocalContext.current
    val title = stringResource(R.string.velmevia_payment_pending)
    val desc = stringResource(R.string.velmevia_payment_pending_desc)
    val backText = stringResource(R.string.velmevia_back_to_home)
    val detailText = stringResource(R.string.velmevia_order_details)
    val goHome = remember(context) { { backToHome(context) } }
    val showDetail = remember(onOrderDetail) { { onOrderDetail() } }
    showPaymentStatus(
        R.drawable.velmevia_ic_pay_status_pending,
        title, desc, backText, detailText,
        "Pay_pending",
        goHome, showDetail,
        gameInfo = state.gameInfo,
        questions = state.questions,
        adConfig = state.adConfig
    )
}

@Composable
fun showQrCode(
    pa: PaddingValues,
    title: String?,
    qrCodeData: LiveData<String?>
) {
    // ConstraintLayout places the QR image directly under the title, and both are centered
    // horizontally in the parent.
    ConstraintLayout(
        modifier = Modifier
            .padding(pa)
            .padding(24.dp)
            .fillMaxWidth()
    ) {
        // createRefs destructures into exactly the two references used below.
        val (titleRef, codeRef) = createRefs()
        Text(
            text = title.orEmpty(),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
        )
        // The QR image takes the LiveData itself, not a snapshot value, so it can follow later
        // emissions.
        QrCodeImage(
            qrCodeData,
            Modifier.constrainAs(codeRef) {
                top.linkTo(titleRef.bottom)
                centerHorizontallyTo(parent)
            }
        )
    }
}

@Composable
private fun showAdvertisementBanner(modifier: Modifier, game: HistoryGameInfo, context: Context) {
    // The "more" action opens the game center. The click lambda forwards the clicked position with
    // the game, and the exposure callback reports this game.
    val onMore = remember(context) { { openGameCenter(context) } }
    val click = remember(context, game) { { position: Int -> openGame(context, game, position) } }
    val onExpose = remember(game) { { reportGameExposure(game) } }
    // The last argument is passed as null.
    PlatformImage(modifier, game, onMore, click, onExpose, null)
}

@Composable
private fun showRewardTask(rewardTask: RewardTask, actionListener: CouponListener?, rewardEntry: RewardEntry?) {
    // Full width with content height, and 16dp side and 12dp top padding, matching the banner
    // below it.
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp
        )
    // The task and listener are bound only inside the factory, when the view is created; a later
    // change of either yields a new factory lambda but does not rebind an existing view.
    val factory = remember(actionListener, rewardTask) {
        { context: Context -> RewardTaskView(context).apply { bind(rewardTask, actionListener) } }
    }
    // Keyed on rewardEntry, so a new entry gives a new update lambda, which hands that entry to
    // the existing RewardTaskView through setRewardEntry.
    val update = remember(rewardEntry) { { view: RewardTaskView -> view.setRewardEntry(rewardEntry) } }
    AndroidView(factory = factory, modifier = modifier, update = update)
}

@Composable
private fun showPaymentSuccess(
    state: PayResultState,
    onCoupon: CouponListener?,
    onRewards: RewardEntry?
) {
    // Read on each composition; it picks both the second button's label and its action, so the two
    // always agree.
    val usingNormal = NetworkState.isVsimUsingNormal()
    val context = LocalContext.current
    val title = stringResource(R.string.velmevia_payment_successful)
    val desc = stringResource(R.string.velmevia_payment_successful_desc)
    val backText = stringResource(R.string.velmevia_back_to_home)
    val payAgainText = if (usingNormal) stringResource(R.string.velmevia_data_balance)
    else stringResource(R.string.velmevia_connect_now)

    val goHome = remember(context) { { backToHome(context) } }
    // True opens the data balance page and false runs connectNow; the lambda is rebuilt when this
    // flag or the context changes.
    val payAgain = remember(usingNormal, context) {
        { if (usingNormal) openDataBalance(context) else connectNow(context) }
    }
    // Success is the only status that passes a reward task, coupon listener and reward entry. It
    // passes no questions, so the question section never appears on this page.
    showPaymentStatus(
        R.drawable.velmevia_ic_pay_status_success,
        title, desc, backText, payAgainText,
        "Pay_success",
        goHome, payAgain,
        rewardTask = state.rewardTask,
        actionListener = onCoupon,
        rewardEntry = onRewards,
        gameInfo = state.gameInfo,
        adConfig = state.adConfig
    )
}

/**
 * Builds a PayUiState from the confirmation. Both coupon counts start at 0 and the coupon discount
 * at null. Every price is formatted with the confirmation's currency, and the currency field holds
 * its symbol, or an empty string when the currency is null.
 */
fun OrderConfirmation.toOrderSummary(): PayUiState {
    // curr and currency refer to the same value; the price lines below use either name with the
    // same result.
    val curr = currency
    return PayUiState(
        availableCouponCount = 0,
        mayReceiveCoupon = 0,
        activityDiscountPrice = PriceFormatter.formatPrice(curr, activityDiscountTotal),
        couponDiscountPrice = null,
        totalSaveDiscountPrice = PriceFormatter.formatPrice(curr, saveTotal),
        subDiscountPrice = PriceFormatter.formatPrice(curr, subTotal),
        finalPaymentPrice = PriceFormatter.formatPrice(currency, actualTotal),
        originPrice = PriceFormatter.formatPrice(currency, originalTotal),
        currency = currency?.currencySymbol() ?: "",
    )
}
