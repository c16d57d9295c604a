/*
 * Renders the contact-entry part of the balance-unfreeze form: a label row and one text field that
 * switch between email and mobile-money phone input based on methodState, where 1 means email and
 * any other value means phone. The field's value, change callback, keyboard type and label all
 * follow methodState, so the caller must supply both email and phone and a change callback for
 * each. Clicks on the input box, focus changes and the keyboard Done key are each handed to
 * separate action objects that share focusRequester, keyboardController, coroutineScope and
 * scrollState. The file-level opt-in covers the experimental foundation APIs used here, such as
 * basicMarquee.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.balance4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R
import common.InputDecoration
import common.StateClickAction
import app.executor.Divider as SectionDivider
import app.util3.noRippleClickable
import focus.FocusChangeAction
import image.ResImage
import input.InputClickAction
import kotlinx.coroutines.CoroutineScope
import theme.AppFontWeight

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content lambda. The focused ref and bringIntoViewRequester are passed on to the focus handler
 * rather than read here, and selectedIdx is forwarded to the Done action.
 */
@Composable
fun AnimatedVisibilityScope.BalanceUnfreezeContent(
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    methodState: State<Int>,
    focusRequester: FocusRequester,
    email: String,
    phone: String,
    onEmailChange: (String) -> Unit,
    onMomoChange: (String) -> Unit,
    payTypes: List<*>,
    onConfirm: (Any?) -> Unit,
    selectedIdx: MutableIntState,
    focused: kotlin.jvm.internal.Ref.BooleanRef,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    Column(Modifier.fillMaxWidth()) {
        Spacer(Modifier.size(10.dp))
        SectionDivider()
        Spacer(Modifier.size(27.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label follows methodState: with value 1 it shows the email label, and with 0, 2
            // or any other value it shows the MoMo phone label.
            Text(
                text = stringResource(if (methodState.value == 1) R.string.b_email else R.string.mtn_momo_phone),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "*",
                modifier = Modifier.padding(horizontal = 4.dp).offset(y = 2.dp),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color(0xFFF04C4C),
                    fontWeight = AppFontWeight.SemiBold,
                ),
            )
            // The tip area fills the rest of the row, and tapping anywhere in it runs
            // StateClickAction with index 8. The action is remembered with methodState as key, so
            // the same instance is reused across recompositions.
            Box(
                Modifier
                    .fillMaxWidth()
                    .noRippleClickable(remember(methodState) { StateClickAction(methodState, 8) })
            ) {
                // In phone mode the 24dp end padding leaves room for the 20dp icon aligned at
                // CenterEnd, so the one-line marquee text scrolls beside it and does not run under
                // it. In email mode there is no icon, so the padding is 0.
                Text(
                    text = stringResource(if (methodState.value == 1) R.string.b_email_tips else R.string.mtn_momo_tip),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth()
                        .padding(end = if (methodState.value == 1) 0.dp else 24.dp)
                        .basicMarquee(),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The tip icon is drawn only for the MoMo method.
                if (methodState.value != 1) {
                    ResImage(
                        modifier = Modifier.align(Alignment.CenterEnd).size(20.dp),
                        resId = R.drawable.ic_balance_tip,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary),
                    )
                }
            }
        }
        Spacer(Modifier.size(20.dp))
        // Tapping anywhere in the 40dp rounded box runs InputClickAction with index 2, not only
        // taps on the text itself. This lets a tap on the padding still reach the field through
        // focusRequester.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .padding(horizontal = 16.dp)
                .noRippleClickable(remember(keyboardController, coroutineScope, scrollState) {
                    InputClickAction(focusRequester, keyboardController, coroutineScope, scrollState, 2)
                }),
            contentAlignment = Alignment.CenterStart,
        ) {
            // 邮箱与手机号共用同一个输入框
            BasicTextField(
                value = if (methodState.value == 1) email else phone,
                onValueChange = if (methodState.value == 1) onEmailChange else onMomoChange,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .onFocusChanged(FocusChangeAction(focused, coroutineScope, methodState, bringIntoViewRequester, 7)),
                textStyle = MaterialTheme.typography.titleSmall.copy(fontWeight = AppFontWeight.Medium),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = if (methodState.value == 1) KeyboardType.Email else KeyboardType.Phone
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember(methodState, email, keyboardController, coroutineScope, scrollState, phone, payTypes, onConfirm) {
                        // Email and phone are among the remember keys, so a new Done action is
                        // built after every keystroke and always holds the current text. The same
                        // happens when payTypes, onConfirm or the controller and scroll objects
                        // change.
                        InputDoneAction(
                            email,
                            focusRequester,
                            keyboardController,
                            coroutineScope,
                            phone,
                            payTypes,
                            methodState,
                            scrollState,
                            selectedIdx,
                            onConfirm,
                        )
                    }
                ),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
                decorationBox = { innerTextField ->
                    InputDecoration(email, phone, methodState, innerTextField)
                },
            )
        }
        Spacer(Modifier.size(7.dp))
    }
}

/** The contact field's Done action (KeyboardSubmitAction) under the name the field builds it by. */
typealias InputDoneAction = KeyboardSubmitAction
