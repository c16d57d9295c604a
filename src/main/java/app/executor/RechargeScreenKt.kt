/*
 * Renders a recharge screen and checks its contact input before payment. It shows the amount, an
 * optional discount, the total and a list of payment types. Tapping an enabled type stores its
 * index in `selectedIdx`. `statusCode` is derived from that index and decides whether an e-mail or
 * phone field slides in below the list. The same `selectedIdx`, `statusCode`, scroll state and
 * focus requester are handed both to that field and to `submitRecharge`. `submitRecharge`
 * validates the input for the current `statusCode` and only then passes the selected item to
 * `onRecharge`.
 */
package app.executor

import android.content.res.Resources
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.anim.PaymentTransitions
import app.image.NetworkImage
import app.support2.ToastUtils2
import app.theme.AppFontWeights
import app.util3.PriceFormatter
import app.util3.ScreenUtils2
import app.util3.ValidationEvents
import app.util3.noRippleClickable
import app.compose.lambdas.PrimaryButton
import app.balance4.BalanceUnfreezeContent
import kotlin.jvm.internal.Ref
import app.widget.SelectIndicator
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One 52dp summary line: the label has weight 1f, so it takes all spare width and pushes the value
 * to the right end.
 */
@Composable
fun SummaryRow(label: String, value: String, highlight: Boolean) {
    Row(
        modifier = Modifier.height(52.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        // Amounts are always laid out left-to-right; highlighted ones are red
        val valueStyle = if (highlight) {
            MaterialTheme.typography.titleSmall.copy(
                color = Color(0xFFDB394D),
                fontWeight = AppFontWeights.Highlight,
                textDirection = TextDirection.Ltr
            )
        } else {
            MaterialTheme.typography.titleSmall.copy(textDirection = TextDirection.Ltr)
        }
        Text(
            text = value,
            style = valueStyle
        )
    }
}

/**
 * Draws a 1dp full-width rule in the theme's `outlineVariant` color, sized by the `Spacer`'s own
 * height.
 */
@Composable
fun Divider() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(MaterialTheme.colorScheme.outlineVariant)
    )
}

/**
 * A disabled type is dimmed to 0.4 alpha (logo, name and label image), shows the red threshold
 * text instead of its description, and ignores taps.
 */
@Composable
fun PayTypeItem(
    logoUrl: String,
    paymentName: String,
    richTextDesc: String,
    disabled: Boolean,
    threshold: String,
    labelUrl: String,
    selected: Boolean,
    onSelect: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .noRippleClickable { if (!disabled) onSelect() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        NetworkImage(logoUrl, Modifier.size(36.dp), null, if (disabled) 0.4f else 1.0f)
        Spacer(Modifier.size(16.dp))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(end = 6.dp, bottom = 2.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = paymentName,
                    modifier = Modifier.alpha(if (disabled) 0.4f else 1.0f),
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.size(9.dp))
                NetworkImage(labelUrl, Modifier.height(17.dp), null, if (disabled) 0.4f else 1.0f)
            }
            Spacer(Modifier.size(4.dp))
            if (disabled) {
                Text(
                    text = threshold,
                    color = Color(0xFFF33B3B),
                    fontSize = 12.sp,
                    maxLines = 2
                )
            } else {
                // The description comes as rich text, so it is shown in a TextView
                AndroidView(
                    factory = { context -> TextView(context) },
                    update = { textView ->
                        textView.text = HtmlCompat.fromHtml(richTextDesc, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                )
            }
        }
        SelectIndicator(null, selected, 0f, disabled)
    }
}

/**
 * Owns the screen state. `selectedIdx` starts at -1, which keeps the recharge button disabled and
 * the contact field hidden until a type is picked.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RechargeContent(
    modifier: Modifier,
    currency: String,
    amount: String?,
    discount: String?,
    total: String,
    payTypes: List<PayTypeResponseItem>,
    email: String,
    onEmailChange: (String) -> Unit,
    phone: String,
    onPhoneChange: (String) -> Unit,
    onRecharge: (PayTypeResponseItem) -> Unit
) {
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Index of the chosen payment type, -1 while none is chosen
    val selectedIdx = remember { mutableIntStateOf(-1) }
    // Contact input the chosen payment type needs: 1 = e-mail, 2 = phone
    val statusCode = remember(selectedIdx.intValue, payTypes) {
        // Keyed on both `selectedIdx` and `payTypes`, so a new selection or a new list recomputes
        // the input type.
        derivedStateOf { contactInputType(payTypes, selectedIdx.intValue) }
    }
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    // Clears a selection that fell past the end of a new list. For example, index 3 with a new
    // list of 2 items becomes -1, which disables the button again. An index that is still in range
    // is kept, even if it now points at a different item.
    LaunchedEffect(payTypes) {
        if (selectedIdx.intValue >= payTypes.size) {
            selectedIdx.intValue = -1
        }
    }
    // The `true` key makes this run once on entry, so the screen opens with no focused field and
    // the keyboard hidden.
    LaunchedEffect(true) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
    // Whenever the input type changes to 1 or 2, the scroll area scrolls to its end so the newly
    // shown field is in view.
    LaunchedEffect(statusCode.value) {
        if (statusCode.value == 1 || statusCode.value == 2) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    DisposableEffect(Unit) {
        onDispose { }
    }

    // The header stays fixed, the middle section scrolls, and the recharge button sits below the
    // scrolling part, so it is never scrolled away.
    Column(modifier = modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Spacer(Modifier.height(15.dp))
        // A null amount is formatted from an empty string, and a null formatter result shows as
        // empty text.
        Text(
            text = PriceFormatter.format(currency, amount ?: "").orEmpty(),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.labelLarge.copy(fontSize = 40.sp)
        )
        Text(
            text = stringResource(R.string.b_recharge_amount),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.size(20.dp))
        // `weight(1f)` gives the scroll area whatever height the header and button leave, which
        // keeps the button on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            // The discount row appears only when the discount parses to a number above zero. For
            // example, "5" shows it, while null, "0" or "abc" hide it.
            if ((discount?.toDoubleOrNull() ?: 0.0) > 0.0) {
                SummaryRow(
                    label = stringResource(R.string.b_discount_amount),
                    value = "+ " + PriceFormatter.format(currency, discount ?: ""),
                    highlight = true
                )
            }
            SummaryRow(
                label = stringResource(R.string.b_total_amount),
                value = PriceFormatter.format(currency, total).orEmpty(),
                highlight = false
            )
            Spacer(Modifier.size(12.dp))
            Divider()
            Spacer(Modifier.size(30.dp))
            Text(
                text = stringResource(R.string.b_select_payment_method),
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.size(21.dp))
            // Each row captures its own index in `onSelect`, and it is marked selected when that
            // index equals `selectedIdx`.
            payTypes.forEachIndexed { idx, payType ->
                PayTypeItem(
                    logoUrl = payType.logoUrl ?: "",
                    paymentName = payType.paymentName ?: "",
                    richTextDesc = payType.richTextDesc ?: "",
                    disabled = payType.disable ?: false,
                    threshold = stringResource(
                        R.string.b_payment_amount_threshold,
                        PriceFormatter.threshold(currency, payType.paymentThreshold) ?: ""
                    ),
                    labelUrl = payType.labelUrl ?: "",
                    selected = idx == selectedIdx.intValue,
                    onSelect = { selectedIdx.intValue = idx }
                )
            }
            // The contact field is visible only for input types 1 and 2. Any other value hides it
            // with the exit transition.
            AnimatedVisibility(
                visible = statusCode.value == 1 || statusCode.value == 2,
                enter = PaymentTransitions.enter,
                exit = PaymentTransitions.exit
            ) {
                // The field of the chosen method (BalanceUnfreezeContent); its Done key runs the
                // same checks as the recharge button.
                BalanceUnfreezeContent(
                    keyboardController,
                    scope,
                    scrollState,
                    statusCode,
                    focusRequester,
                    email,
                    phone,
                    { onEmailChange(it) },
                    { onPhoneChange(it) },
                    payTypes,
                    { onRecharge(it as PayTypeResponseItem) },
                    selectedIdx,
                    remember { Ref.BooleanRef() },
                    bringIntoViewRequester
                )
            }
            // This trailing spacer is the target of `bringIntoViewRequester`, so a request made
            // from the contact field scrolls the list to its very end.
            Spacer(Modifier.size(28.dp).bringIntoViewRequester(bringIntoViewRequester))
        }
        // The last argument, `selectedIdx.intValue >= 0`, enables the button only once some
        // payment type is selected.
        PrimaryButton(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp, bottom = 16.dp),
            stringResource(R.string.b_dialog_recharge),
            {
                // The click reads the `email`, `phone` and `payTypes` of the current composition,
                // so it validates what is on screen at that moment.
                submitRecharge(
                    email,
                    focusRequester,
                    keyboardController,
                    scope,
                    phone,
                    payTypes,
                    statusCode,
                    scrollState,
                    selectedIdx,
                    onRecharge
                )
            },
            selectedIdx.intValue >= 0
        )
    }
}

/**
 * The checks run in order: the e-mail check when `statusCode` is 1, then the phone check when it
 * is 2. The first failure shows a hint and returns, so `onRecharge` is reached only when the
 * active check passes. For any other input type both checks are skipped.
 */
fun submitRecharge(
    email: String,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    phone: String,
    payTypes: List<PayTypeResponseItem>,
    statusCode: State<Int>,
    scrollState: ScrollState,
    selectedIdx: MutableIntState,
    onRecharge: (PayTypeResponseItem) -> Unit
) {
    if (statusCode.value == 1) {
        val pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
        if (!pattern.matcher(email).matches()) {
            // Failures while showing the hint are ignored
            try {
                // `checkInit` is called before `ToastUtils2.context` is read. Any throw from it,
                // or from showing the hint, is swallowed by the outer catch.
                ToastUtils2.checkInit()
                val text: CharSequence = try {
                    ToastUtils2.context.resources.getText(R.string.b_valid_email_tips)
                } catch (e: Resources.NotFoundException) {
                    // If the string resource is missing, the hint shows the resource id's number
                    // as text.
                    R.string.b_valid_email_tips.toString()
                }
                ToastUtils2.show(text)
            } catch (e: Throwable) {
            }
            // After the hint, focus returns to the contact field, the keyboard hides, the list
            // scrolls to the end so the field is visible, and the failure is reported.
            focusRequester.requestFocus()
            keyboardController?.hide()
            scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            ValidationEvents.report(false, 1)
            return
        }
    }
    // Phone validity is decided entirely by `ScreenUtils2.isValidPhone`. A failure follows the
    // same steps as the e-mail branch, with a different hint.
    if (statusCode.value == 2 && !ScreenUtils2.isValidPhone(phone)) {
        try {
            ToastUtils2.checkInit()
            val text: CharSequence = try {
                ToastUtils2.context.resources.getText(R.string.mtn_momo_valid)
            } catch (e: Resources.NotFoundException) {
                R.string.mtn_momo_valid.toString()
            }
            ToastUtils2.show(text)
        } catch (e: Throwable) {
        }
        focusRequester.requestFocus()
        keyboardController?.hide()
        scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
        ValidationEvents.report(false, 1)
        return
    }
    // `getOrNull` turns -1 or an out-of-range index into null. In that case nothing is charged and
    // no hint is shown.
    val item = payTypes.getOrNull(selectedIdx.intValue)
    item?.let {
        onRecharge(it)
    }
}
