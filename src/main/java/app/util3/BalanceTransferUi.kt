/*
 * Builds the Compose screens for sending balance to another number and for confirming that a send
 * succeeded, plus a one-time setup step for notification delegation. BalanceTransferContent reads
 * its state from RechargeViewModel, sends edits of the number and amount fields back to it, and
 * passes the balance and the preset amounts to TransferSpecificationList. That list lays the
 * presets out in a grid of TransferItemRow tiles and gates the send button. RechargeSuccessContent
 * reads the recipient from the same view model after a send. initNotificationDelegation is
 * separate: it checks a stored flag and manifest meta-data, then runs ProxyNotificationTask on the
 * calling thread.
 */
@file:JvmName("BalanceTransferUi")

package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TransferInfoItem

import app.compose.lambdas.CommonComponents
import app.compose.lambdas.IconImage
import app.compose.lambdas.PrimaryButton
import app.recharge.RechargeComponents
import app.recharge.ui.RechargeViewModel
import app.support.UserSession
import app.theme.TitleFontWeight

import java.math.BigDecimal
import java.util.concurrent.Executor

/**
 * 余额转赠界面内容
 */
@Composable
fun BalanceTransferContent(
    viewModel: RechargeViewModel,
    toTransfer: () -> Unit,
    getHistory: () -> Unit
) {
    // Parses the balance text again whenever balanceInfo changes. A missing or unparseable amount
    // becomes zero, so any preset with a positive amount is shown as disabled until the balance
    // loads.
    val balanceSum = remember(viewModel.balanceInfo) {
        viewModel.balanceInfo?.balanceAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Runs once when the screen enters composition and hides any keyboard left open by the
    // previous screen. The focus request further down is a separate effect.
    LaunchedEffect(false) {
        keyboardController?.hide()
    }
    // The whole form depends on the preset list from the recharge config. When that list is null,
    // only the empty-state message in the else branch is shown.
    val transferData = viewModel.rechargeConfig?.transferSpecificationList
    if (transferData != null) {
        // 号码长度大于 6 且金额在 50 ~ 999999999 之间才可发送
        val showSpeciallyTip = remember(viewModel.number, viewModel.amount) {
            // Non-numeric amount text counts as 0.0. For example, number "08012345678" (11 chars)
            // with amount "100" gives true; the same number with amount "40" or "abc" gives false,
            // and a 6-character number always gives false.
            val count = viewModel.amount.toDoubleOrNull() ?: 0.0
            viewModel.number.length > 6 && count >= 50.0 && count <= 999999999.0
        }
        val focusRequester = remember { FocusRequester() }
        // Holds a plain Boolean from remember, not a state object. Its reassignment only matters
        // inside the single run of the effect below.
        var isFirstFocus = remember { true }
        // 这些货币符号显示在金额之后
        val hasCurrency = remember(viewModel.rechargeConfig) {
            // The match ignores case, so "rs." also puts the symbol after the amount. Any other
            // symbol, or none, goes before the amount.
            val currency = viewModel.rechargeConfig?.currencySymbol ?: ""
            "Rs.".equals(currency, ignoreCase = true) ||
                "₽".equals(currency, ignoreCase = true)
        }
        // Keyed on Unit, so focus moves to the number field only when this branch first enters
        // composition, not on later recompositions.
        LaunchedEffect(Unit) {
            if (isFirstFocus) {
                isFirstFocus = false
                focusRequester.requestFocus()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.b_rechargeing_for),
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                // A fully controlled field: the text and the selection both come from the view
                // model, and every edit goes back through onNumberChange with the whole
                // TextFieldValue. The cursor keeps its place across recompositions only because
                // the view model stores the selection.
                BasicTextField(
                    value = TextFieldValue(
                        text = viewModel.number,
                        selection = TextRange(
                            viewModel.numberSelectionStart.value,
                            viewModel.numberSelectionEnd.value
                        )
                    ),
                    onValueChange = { viewModel.onNumberChange(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .focusRequester(focusRequester),
                    enabled = true,
                    textStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = TitleFontWeight),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { toTransfer() }),
                    singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    decorationBox = { innerTextField -> innerTextField() }
                )
                // The history icon is aligned to the end of the same Box as the text field, so it
                // overlaps the right edge of the field.
                IconImage(
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .padding(vertical = 8.dp)
                        .clickableExclude1s { getHistory() },
                    iconRes = R.drawable.ic_balance_transfer_history
                )
            }
            // Placed inside the branch that has presets, so the balance is requested only when the
            // preset list exists. A loaded balance changes balanceInfo, which recomputes
            // balanceSum and the disabled state of every tile.
            LaunchedEffect(Unit) {
                viewModel.loadBalanceInfo()
            }
            Spacer(modifier = Modifier.height(34.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = stringResource(R.string.b_main_send_amount),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = stringResource(R.string.b_balance_tip),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(
                        R.string.b_balance_content,
                        PriceFormatter.format(viewModel.balanceInfo?.currency, balanceSum) ?: ""
                    ),
                    style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // The symbol goes before the amount here, falling back to "₦" when the config has
                // no symbol. The mirrored block after the field handles the symbols that go after
                // the amount.
                if (!hasCurrency) {
                    Text(
                        text = viewModel.rechargeConfig?.currencySymbol ?: "₦",
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
                // Controlled the same way as the number field, using the amount text and the
                // amount selection kept in the view model.
                BasicTextField(
                    value = TextFieldValue(
                        text = viewModel.amount,
                        selection = TextRange(
                            viewModel.amountSelectionStart.value,
                            viewModel.amountSelectionEnd.value
                        )
                    ),
                    onValueChange = { viewModel.onAmountChange(it) },
                    modifier = Modifier.weight(1f),
                    enabled = true,
                    textStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = TitleFontWeight),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { toTransfer() }),
                    singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    decorationBox = { innerTextField -> innerTextField() }
                )
                if (hasCurrency) {
                    Spacer(modifier = Modifier.width(7.dp))
                    Text(
                        text = viewModel.rechargeConfig?.currencySymbol ?: "₦",
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
            // Tiles are priced in the config currency, defaulting to "NGN". The send button's item
            // argument is ignored here: both callbacks hide the keyboard first, and sending always
            // goes through toTransfer.
            TransferSpecificationList(
                configList = transferData,
                currency = viewModel.rechargeConfig?.currency ?: "NGN",
                balanceAmount = balanceSum,
                selectedIndex = viewModel.selectedIndex.value,
                isSpeciallyRange = showSpeciallyTip,
                onSelectItem = { index ->
                    keyboardController?.hide()
                    viewModel.selectTransferItem(index)
                },
                onSendNow = {
                    keyboardController?.hide()
                    toTransfer()
                }
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 0.35 and 0.65 weights split the free height so the message block sits about a
            // third of the way down the screen.
            Spacer(modifier = Modifier.weight(0.35f))
            Text(
                text = stringResource(R.string.b_balance_no_transfer),
                modifier = Modifier.padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 34.sp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.b_balance_no_transfer_tip),
                modifier = Modifier.padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.weight(0.65f))
        }
    }
}

/**
 * Splits the presets into rows and disables any preset larger than the balance. The send button's
 * enabled state comes only from the caller's range check.
 */
@Composable
fun TransferSpecificationList(
    configList: List<TransferInfoItem>,
    currency: String,
    balanceAmount: BigDecimal,
    selectedIndex: Int,
    isSpeciallyRange: Boolean,
    onSelectItem: (Int) -> Unit,
    onSendNow: (TransferInfoItem?) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        var index = 0
        // The outer loop keeps taking items until all are placed. The inner loop fills at most one
        // row. For example, 7 items in portrait give rows of 3, 3 and 1; in landscape they give
        // rows of 6 and 1.
        while (index < configList.size) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // 横屏每行 6 个，竖屏每行 3 个
                val columns =
                    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        6
                    } else {
                        3
                    }
                var k = 0
                while (k < columns && index < configList.size) {
                    val item = configList[index]
                    // A tile whose amount is greater than the balance is dimmed. An amount equal
                    // to the balance stays enabled; for example, with a balance of 500 a 500 tile
                    // is selectable and a 1000 tile is not.
                    TransferItemRow(
                        index = index,
                        currency = currency,
                        item = item,
                        isDisable = BigDecimal(configList[index].transferAmount) > balanceAmount,
                        onSelect = { selected ->
                            if (BigDecimal(configList[selected].transferAmount) <= balanceAmount) {
                                onSelectItem(selected)
                            }
                        }
                    )
                    // Added after every tile, including the last one in a row, so each row ends
                    // with an 11dp gap.
                    Spacer(modifier = Modifier.width(11.dp))
                    k++
                    index++
                }
            }
            Spacer(modifier = Modifier.height(11.dp))
        }
        Spacer(modifier = Modifier.height(25.dp))
        // getOrNull makes a selectedIndex outside the list, such as -1 before any pick, pass null
        // instead of throwing.
        PrimaryButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.b_balance_send_now),
            onClick = { onSendNow(configList.getOrNull(selectedIndex)) },
            enabled = isSpeciallyRange
        )
    }
}

/**
 * Draws one preset as a fixed 102x30dp pill. When disabled it drops to 20% opacity. A click
 * reports the tile's position in the full list, not its position within its row.
 */
@Composable
fun TransferItemRow(
    index: Int,
    currency: String,
    item: TransferInfoItem,
    isDisable: Boolean,
    onSelect: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .size(102.dp, 30.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(15.dp))
            .alpha(if (isDisable) 0.2f else 1f)
            .clickableExclude1s {
                onSelect(index)
            },
        contentAlignment = Alignment.Center
    ) {
        // The formatted text is recomputed when the currency or the item amount changes.
        val fullCurrencyAmount = remember(currency, item.transferAmount) {
            // A null or unparseable amount reaches the formatter as null. A null result is shown
            // as empty text below.
            PriceFormatter.format(currency, item.transferAmount?.toBigDecimalOrNull())
        }
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = fullCurrencyAmount ?: "",
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = TitleFontWeight)
            )
        }
    }
}

/**
 * 赠送成功
 */
@Composable
fun RechargeSuccessContent(
    viewModel: RechargeViewModel,
    rechargeTitle: String,
    onDone: () -> Unit
) {
    // Lays out the success icon, the title and the recipient details, then a weighted spacer that
    // pushes the divider and the Done button to the bottom of the screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(21.dp))
        IconImage(
            iconRes = R.drawable.ic_pay_success
        )
        Text(
            text = stringResource(R.string.b_recharge_successful),
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = TitleFontWeight)
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = rechargeTitle,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 36.sp)
        )
        Spacer(modifier = Modifier.size(36.dp))
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
        )
        Spacer(modifier = Modifier.size(20.dp))
        val user = viewModel.otherAccountInfo.value
        // Missing user name, phone or skyroamId values are passed as empty strings. The name row
        // is skipped only when no recipient info is loaded at all, or when getDisplayName returns
        // null.
        val name = if (user != null) {
            UserSession.getDisplayName(
                user.userName ?: "",
                user.phone ?: "",
                user.skyroamId ?: ""
            )
        } else {
            null
        }
        if (name != null) {
            RechargeComponents.LabeledTextRow(
                text1 = stringResource(R.string.b_discount_recipient_name),
                text2 = name
            )
        }
        // Each detail row appears only when its own field is non-null, so a recipient with a phone
        // but no skyroamId shows the name and number rows only.
        val skyroamId = viewModel.otherAccountInfo.value?.skyroamId
        if (skyroamId != null) {
            RechargeComponents.LabeledTextRow(
                text1 = stringResource(R.string.b_discount_recipient_id),
                text2 = skyroamId
            )
        }
        val phone = viewModel.otherAccountInfo.value?.phone
        if (phone != null) {
            RechargeComponents.LabeledTextRow(
                text1 = stringResource(R.string.b_discount_recipient_number),
                text2 = phone
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Arguments are positional here: the modifier, the label, the click handler and
            // enabled = true, so the Done button is always active.
            PrimaryButton(
                Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxHeight()
                    .weight(1f),
                stringResource(R.string.b_recharge_done),
                onDone,
                true
            )
        }
    }
}

/**
 * 初始化通知代理
 */
fun initNotificationDelegation(context: Context) {
    // A stored flag skips all the work once it is true. This function never writes the flag, so
    // setting it is left to other code.
    val isInitialized = firebaseMessagingPreferences(context).getBoolean(
        "proxy_notification_initialized",
        false
    )
    if (!isInitialized) {
        // Delegation defaults to enabled. The manifest meta-data can only turn it off, and a
        // package-lookup failure also counts as enabled.
        val isFCMProxyEnabled = try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            val applicationInfo = packageManager?.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo?.metaData
            if (metaData != null &&
                metaData.containsKey("firebase_messaging_notification_delegation_enabled")
            ) {
                metaData.getBoolean(
                    "firebase_messaging_notification_delegation_enabled"
                )
            } else {
                true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
        // On Android 10 (API 29) and above, the task runs on the calling thread because the
        // executor runs each Runnable in place. On older versions nothing happens and the flag
        // stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ProxyNotificationTask(
                context,
                isFCMProxyEnabled,
                Executor { it.run() }
            ).run()
        } else {
            Unit
        }
    }
}
