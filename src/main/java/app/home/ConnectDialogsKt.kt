/*
 * Turns the shared notice state in NoticeStateHolder.instance into the dialog shown on screen. The
 * dispatchers showStateDialog, showMessageStateDialog and showDialogForState read needDisconnect,
 * noticeType and noticeState on each composition and call one of the dialog builders, or close the
 * current dialog through onDialogDismiss. Most builders resolve their strings and pass them to
 * ConfirmDialog, whose buttons either dismiss through the holder or call a view model or helper
 * function. The coupon popup and the sign-up reward popup are platform dialogs, so
 * DisposableEffect shows them when they enter composition and dismisses them when they leave. The
 * holder singleton is the state all of these share, so a dialog stays up only while the holder
 * still reports its state.
 */
package app.home

import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModel
import app.overlay.EventTracker
import coil3.compose.AsyncImage
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.welnorix.geniex.App
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AwardRecordItem
import com.welnorix.velmevia.api.response.Coupon
import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog
import kotlinx.coroutines.launch
import reward.SignUpRewardDialog
import state.ListDialogState
import text.highlight
import theme.AppFontWeight
import viewmodel.ConnectViewModel
import widget.AppImage
import app.home3.ConfirmDialog
import app.reward.ActionDispatcher

/**
 * Full-width dialog, since usePlatformDefaultWidth is false. Back press closes it through the
 * holder, and a tap outside does not. showDialogForState calls it for state 212 only when the
 * holder has a non-null advertiseItem.
 */
@Composable
fun showAdvertiseDialog(ad: AdvertiseItem) {
    Dialog(
        onDismissRequest = { NoticeStateHolder.instance.onDialogDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        AdvertiseDialogContent(ad)
    }
}

/**
 * Same window rules as the advertise dialog, with NoticeDialogContent as the body.
 * showDialogForState shows it for state 210.
 */
@Composable
fun showNoticeDialog() {
    Dialog(
        onDismissRequest = { NoticeStateHolder.instance.onDialogDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        NoticeDialogContent()
    }
}

/**
 * The type is remembered once on entry, so a later change to the holder's confirmType leaves this
 * dialog's text and actions as they were. Both buttons pass that same type to
 * onConnectedConfirmClick, with true for the positive button and false for the negative.
 */
@Composable
fun showConnectedConfirmDialog() {
    // 1: navigate to mall, 2: ps, 3: watch ad, anything else: plain confirm
    val confirmType = remember { NoticeStateHolder.instance.confirmType }
    // The tracking call sits in the composable body rather than an effect, so it runs every time
    // this body composes while the type is 3.
    if (confirmType == 3) {
        EventTracker.trackElementClick(null, "ad_connect_success")
    }
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(
        when (confirmType) {
            1 -> R.string.connected_confirm_navigate_mall_msg
            2 -> R.string.connected_confirm_ps_msg
            3 -> R.string.connected_confirm_watch_ad_msg
            else -> R.string.connected_confirm_msg
        }
    )
    val positiveText = when (confirmType) {
        1 -> stringResource(R.string.connected_confirm_navigate_pos_msg)
        2 -> stringResource(R.string.connected_confirm_ps_pos)
        3 -> stringResource(R.string.connected_confirm_watch_ad_pos)
        else -> stringResource(R.string.action_none).uppercase()
    }
    // Type 3 has no case of its own here, so it shares the uppercased push_dismiss label with the
    // plain confirm. For example, type 3 gives the watch-ad positive label next to that dismiss
    // label.
    val negativeText = when (confirmType) {
        1 -> stringResource(R.string.connected_confirm_navigate_neg_msg)
        2 -> stringResource(R.string.connected_confirm_ps_neg)
        else -> stringResource(R.string.push_dismiss).uppercase()
    }
    // The first argument is an empty dismiss request, so only the two buttons lead anywhere.
    ConfirmDialog(
        {},
        title,
        message,
        positiveText,
        negativeText,
        { onConnectedConfirmClick(confirmType, true) },
        { onConnectedConfirmClick(confirmType, false) },
    )
}

/**
 * Single-button notice with no negative action given. Its one button closes it through the holder.
 */
@Composable
fun showConnectingDialog() {
    val title = stringResource(R.string.connecting_confirm_title)
    val message = stringResource(R.string.connecting_confirm_notice)
    val positiveText = stringResource(R.string.action_none).uppercase()
    ConfirmDialog(
        onDismissRequest = {},
        title = title,
        message = message,
        positiveText = positiveText,
        onPositive = { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

@Composable
fun showCollectedCoupons(coupons: List<*>) {
    val context = LocalContext.current
    // Keyed on the context alone, so a different coupon list arriving later does not rebuild the
    // popup while the context is unchanged. filterIsInstance drops any entry that is not a Coupon,
    // so a mixed list passes only its coupons.
    val dialog = remember(context) { CollectedCouponsPopupDialog(context, coupons.filterIsInstance<Coupon>()) }
    // The popup is a platform dialog, so its lifetime is tied to composition. It shows on entering
    // and is dismissed on leaving (its status 208 cleared first), which keeps it from outliving this screen.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose { NoticeStateHolder.instance.clearStatus(); dialog.dismiss() }
    }
}

/**
 * Drives the coupon popup, which showDialogForState skips for state 208. When the state leaves 208
 * or the list becomes null, showCollectedCoupons leaves composition and its dispose step runs.
 */
@Composable
fun showCouponsSection() {
    val holder = NoticeStateHolder.instance
    if (holder.noticeState == 208) {
        val couponList = holder.couponList
        if (couponList != null) {
            showCollectedCoupons(couponList)
        }
    }
}

@Composable
fun showDisconnectConfirmDialog(viewModel: ConnectViewModel) {
    // The checkbox value lives in local state and is read when a button is clicked, so both
    // actions get its latest value.
    val dontShowAgain = remember { mutableStateOf(false) }
    // codes 29 and 34 mean the connection is in an error state
    val isError = remember(viewModel.connectState.value) {
        val code = viewModel.connectState.value
        code == 29 || code == 34
    }
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(if (isError) R.string.disconnect_confirm_msg_error else R.string.disconnect_confirm_msg)
    val positiveText = stringResource(if (isError) R.string.action_keep_connect_error else R.string.action_keep_connect)
    val negativeText = stringResource(R.string.action_disconnect)
    val checkboxText = stringResource(R.string.do_not_show_again)
    ConfirmDialog(
        onDismissRequest = {},
        title = title,
        message = message,
        positiveText = positiveText,
        negativeText = negativeText,
        onPositive = { viewModel.keepConnect(isError, dontShowAgain.value) },
        onNegative = { viewModel.onDisconnectConfirmed(dontShowAgain.value) },
        checkboxText = checkboxText,
        checked = dontShowAgain.value,
        onCheckedChange = { dontShowAgain.value = it },
    )
}

/**
 * Both buttons only close the dialog through the holder.
 */
@Composable
fun showDisconnectedPsDialog() {
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(R.string.disconnected_confirm_ps_msg)
    val positiveText = stringResource(R.string.connected_confirm_ps_pos)
    val negativeText = stringResource(R.string.connected_confirm_ps_neg)
    ConfirmDialog(
        {},
        title,
        message,
        positiveText,
        negativeText,
        { NoticeStateHolder.instance.onDialogDismiss() },
        { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

/**
 * Guide bubble that fades in while sliding right by 20 pixels into place.
 */
@Composable
fun showGoConnectGuide() {
    val offsetX = remember { Animatable(-20f) }
    val fade = remember { Animatable(0f) }
    // Keyed on Unit, so it runs once each time the bubble enters composition. The fade runs in a
    // child coroutine, so it plays at the same time as the slide instead of after it.
    LaunchedEffect(Unit) {
        launch { fade.animateTo(1f) }
        offsetX.animateTo(0f)
    }
    Box(
        modifier = Modifier
            .padding(start = 35.5.dp, top = 93.dp)
            .size(193.dp, 49.dp)
            .graphicsLayer {
                alpha = fade.value
                translationX = offsetX.value
            }
    ) {
        AppImage(resId = R.drawable.ic_go_connect_guide, fillBounds = true)
        // The text is centred over the image, with its right side held in by 38dp, and is cut to
        // two lines with an ellipsis.
        Text(
            text = stringResource(R.string.go_connect_guide_text),
            modifier = Modifier
                .padding(start = 2.dp, top = 10.dp, end = 38.dp)
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall.copy(color = Color.White),
        )
    }
}

@Composable
fun showDisconnectVelmeviaDialog(viewModel: ConnectViewModel) {
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(R.string.disconnect_velmevia_msg)
    val positiveText = stringResource(R.string.action_disconnect)
    val negativeText = stringResource(R.string.velmevia_get_it)
    // The positive button, labelled as the disconnect action, calls callDisconnect(true). The
    // other button only closes the dialog.
    ConfirmDialog(
        {},
        title,
        message,
        positiveText,
        negativeText,
        { viewModel.callDisconnect(true) },
        { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

@Composable
fun showShortcutsDialog() {
    val title = stringResource(R.string.shortcuts_dialog_title)
    val message = stringResource(R.string.shortcuts_summary)
    val positiveText = stringResource(R.string.action_confirm).uppercase()
    val negativeText = stringResource(R.string.action_cancel).uppercase()
    // The positive action runs the dispatcher and does not call onDialogDismiss itself. Cancel
    // closes the dialog through the holder.
    ConfirmDialog(
        {},
        title,
        message,
        positiveText,
        negativeText,
        { ActionDispatcher(22).invoke() },
        { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

/**
 * A pending disconnect or any nonzero notice type closes the current dialog instead of showing
 * one. Otherwise the state picks the dialog, and a state not listed renders nothing and leaves the
 * holder unchanged. For example, state 410 with type 0 and no pending disconnect shows the
 * disconnect confirmation.
 */
@Composable
fun showStateDialog(viewModel: ConnectViewModel) {
    val holder = NoticeStateHolder.instance
    if (holder.needDisconnect || holder.noticeType != 0) {
        holder.onDialogDismiss()
        return
    }
    when (holder.noticeState) {
        400 -> showDisconnectVelmeviaDialog(viewModel)
        402 -> showNoAssetDialog()
        408 -> showNoVsimLimitDialog()
        410 -> showDisconnectConfirmDialog(viewModel)
        412 -> showConnectingDialog()
        414 -> showDisconnectedPsDialog()
        416 -> showConnectedConfirmDialog()
        420 -> showShortcutsDialog()
    }
}

/**
 * Both buttons, including the buy label, only close the dialog through the holder.
 */
@Composable
fun showNoVsimLimitDialog() {
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(R.string.no_vsim_limit)
    val positiveText = stringResource(R.string.action_no_asset_buy)
    val negativeText = stringResource(R.string.action_cancel)
    ConfirmDialog(
        {},
        title,
        message,
        positiveText,
        negativeText,
        { NoticeStateHolder.instance.onDialogDismiss() },
        { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

@Composable
fun showSignUpRewardDialog() {
    val view = LocalView.current
    // Built once per view. The view's context must be an AppCompatActivity, or the cast throws.
    val dialog = remember(view) {
        val activity = view.context as AppCompatActivity
        val message = view.context.getString(R.string.sign_up_reward_tips2)
        val onConfirm = { openSignUpReward(view.context) }
        val onDismiss = { NoticeStateHolder.instance.onDialogDismiss() }
        SignUpRewardDialog(activity).apply {
            val iconView: ImageView = binding.ivIcon
            val messageView: TextView = binding.tvMessage
            // No image is requested. Because the reward drawable is both the placeholder and the
            // error image, it is what the icon shows.
            iconView.load(null) {
                error(R.drawable.ic_reward)
                placeholder(R.drawable.ic_reward)
            }
            // The message is set on the view before highlight is called. highlight receives that
            // view, the keyword string, and a colour span plus a style span.
            messageView.text = message
            highlight(
                messageView,
                listOf(view.context.getString(R.string.sign_up_reward_tips_key_word2)),
                listOf(ForegroundColorSpan(android.graphics.Color.parseColor("#FFCA00")), StyleSpan(1)),
            )
            this.onConfirm = onConfirm
            this.onDismiss = onDismiss
        }
    }
    // Shown on entry and dismissed on leaving composition. Unlike the coupon popup, leaving here
    // does not clear the holder's status, and the holder is told of a dismissal only through the
    // dialog's onDismiss callback.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose { dialog.dismiss() }
    }
}

/**
 * Checks only for a pending disconnect, not the notice type. State 100 shows the notice content as
 * a message sheet, and state 102 passes the same content to the permission dialog as a permission
 * name.
 */
@Composable
fun showMessageStateDialog() {
    val holder = NoticeStateHolder.instance
    if (holder.needDisconnect) {
        holder.onDialogDismiss()
        return
    }
    if (holder.noticeState == 100) {
        showMessageSheet(holder.noticeContent)
    } else if (holder.noticeState == 102) {
        showPermissionDialog(holder.noticeContent)
    }
}

/**
 * The dialog of the current notice state, while no disconnect is pending. Any nonzero notice type,
 * or a pending disconnect, closes the current dialog instead of showing one.
 */
@Composable
fun showDialogForState(viewModel: ViewModel) {
    val holder = NoticeStateHolder.instance
    if (!holder.needDisconnect) {
        val noticeType = holder.noticeType
        if (noticeType == 0) {
            when (holder.noticeState) {
                // The list dialog takes its rows and summary flag from ListDialogState, not from
                // the holder.
                200 -> showListDialog(viewModel, ListDialogState.data, ListDialogState.showSummary)
                202 -> showOfflineDialog()
                204 -> showPendingDialog()
                // Nothing is drawn here for 208, because showCouponsSection shows the coupon popup
                // for that state.
                208 -> {}
                210 -> showNoticeDialog()
                212 -> {
                    val advertiseItem = holder.advertiseItem
                    if (advertiseItem != null) {
                        showAdvertiseDialog(advertiseItem)
                    }
                }
                214 -> showSignUpRewardDialog()
                218 -> showNoConnectGuideDialog()
                220 -> showSilverOfflineDialog()
            }
            // Returning skips the dismiss below, so a zero notice type with no pending disconnect
            // keeps the holder's state even when no case matches.
            return
        }
    }
    // Reached only when a disconnect is pending or the notice type is nonzero.
    holder.onDialogDismiss()
}

@Composable
fun showPermissionDialog(permission: String) {
    val title = stringResource(R.string.request_permission_dialog_title)
    // Only the exact READ_PHONE_STATE name gets the first content string. Any other name,
    // including an empty one, gets the second.
    val message = stringResource(
        if (permission == "android.permission.READ_PHONE_STATE") {
            R.string.request_permission_dialog_content
        } else {
            R.string.request_permission_dialog_content_1
        }
    )
    val positiveText = stringResource(R.string.request_permission_dialog_btn_positive)
    val negativeText = stringResource(R.string.request_permission_dialog_btn_negative)
    ConfirmDialog(
        {},
        title,
        message,
        positiveText,
        negativeText,
        { NoticeStateHolder.instance.onDialogDismiss() },
        { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

@Composable
fun showNoAssetDialog() {
    // The context is captured so the positive button can open the asset store. That button does
    // not close the dialog through the holder itself.
    val context = LocalContext.current
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(R.string.no_vsim_without_asset)
    val summary = stringResource(R.string.no_vsim_asset_summary)
    val positiveText = stringResource(R.string.acml_get_now).uppercase()
    val negativeText = stringResource(R.string.action_cancel).uppercase()
    ConfirmDialog(
        onDismissRequest = {},
        title = title,
        message = message,
        positiveText = positiveText,
        negativeText = negativeText,
        onPositive = { openAssetStore(context) },
        onNegative = { NoticeStateHolder.instance.onDialogDismiss() },
        summary = summary,
    )
}

@Composable
fun showNoConnectGuideDialog() {
    val dontShowAgain = remember { mutableStateOf(false) }
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(R.string.no_connect_guide_msg)
    val positiveText = stringResource(R.string.action_now).uppercase()
    val negativeText = stringResource(R.string.action_later).uppercase()
    val checkboxText = stringResource(R.string.do_not_show_again)
    // Both buttons call onNoConnectGuideClick with which button was pressed and the current
    // checkbox value.
    ConfirmDialog(
        onDismissRequest = {},
        title = title,
        message = message,
        positiveText = positiveText,
        negativeText = negativeText,
        onPositive = { onNoConnectGuideClick(true, dontShowAgain.value) },
        onNegative = { onNoConnectGuideClick(false, dontShowAgain.value) },
        checkboxText = checkboxText,
        checked = dontShowAgain.value,
        onCheckedChange = { dontShowAgain.value = it },
    )
}

@Composable
fun showSilverOfflineDialog() {
    val confirmed = remember { mutableStateOf(false) }
    val title = stringResource(R.string.confirm_notice_title)
    val message = stringResource(R.string.silver_offline_inactive_dialog_content)
    val positiveText = stringResource(R.string.silver_offline_inactive_dialog_positive_btn)
    // Only a positive label is given, and both callbacks end by closing the dialog through the
    // holder.
    ConfirmDialog(
        onDismissRequest = {},
        title = title,
        message = message,
        positiveText = positiveText,
        onPositive = { confirmed.value = true; NoticeStateHolder.instance.onDialogDismiss() },
        onNegative = { NoticeStateHolder.instance.onDialogDismiss() },
    )
}

@Composable
fun showMessageSheet(msg: String) {
    // Whether a tap outside dismisses is read from the holder's cancelable flag when this
    // composes. Back press always requests dismissal, and the dialog keeps the platform default
    // width.
    Dialog(
        onDismissRequest = { NoticeStateHolder.instance.onDialogDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = NoticeStateHolder.instance.cancelable,
        ),
    ) {
        MessageDialogContent(msg)
    }
}

@Composable
fun showListDialog(viewModel: ViewModel, data: List<*>, showSummary: Boolean) {
    // Neither back press nor an outside tap closes this dialog, so closing it is left to
    // ListDialogContent.
    Dialog(
        onDismissRequest = { NoticeStateHolder.instance.onDialogDismiss() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        ListDialogContent(viewModel, showSummary, data)
    }
}

@Composable
fun showAwardRecordItem(item: AwardRecordItem) {
    // Award card with a soft shadow. A missing award name shows as an empty string.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .shadow(6.dp, RoundedCornerShape(8.dp), spotColor = Color(0x7335BBA4))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(79.dp)
                .background(Color(0xFFFEFEFE), RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Size is applied before padding, so the 12dp start padding comes out of the 67dp
            // width, leaving a 55 by 55 dp area for the image. The same grey painter covers both
            // loading and failure.
            AsyncImage(
                model = item.awardImg,
                contentDescription = "",
                modifier = Modifier
                    .size(67.dp, 55.dp)
                    .padding(start = 12.dp)
                    .clip(RoundedCornerShape(4.dp)),
                error = ColorPainter(Color(0xFFBFBFBF)),
                placeholder = ColorPainter(Color(0xFFBFBFBF)),
            )
            Text(
                text = item.awardName ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFF16573C),
                fontSize = 16.sp,
                fontWeight = AppFontWeight.Medium,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun showOfflineDialog() {
    // Back press closes it through the holder, and an outside tap does not.
    Dialog(
        onDismissRequest = { NoticeStateHolder.instance.onDialogDismiss() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
    ) {
        OfflineDialogContent()
    }
}

@Composable
fun showPendingDialog() {
    // Neither back press nor an outside tap closes it, so it stays until the state changes or its
    // content acts.
    Dialog(
        onDismissRequest = { NoticeStateHolder.instance.onDialogDismiss() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        PendingDialogContent()
    }
}

/**
 * Returns the shared DialogController.instance rather than a new controller.
 */
fun getDialogController(): DialogController = DialogController.instance
