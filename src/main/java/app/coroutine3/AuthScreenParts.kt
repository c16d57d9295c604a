package app.coroutine3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ui.AuthViewModel
import app.account.ui.InputViewModel
import app.account2.LoadStatus
import app.compose.lambdas.ActionButton
import app.compose.lambdas.IconImage
import app.compose.lambdas.InputField
import app.compose.lambdas.InputTextField
import app.compose.lambdas.PrimaryButton
import app.compose.lambdas.TopTitleBar
import app.overlay.EventTracker
import com.welnorix.geniex.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import util.noRippleClickable

/*
 * The pieces of the sign-in forms that AuthScreens calls: where the tree holds a piece's body in
 * compiled form (CodeInputContent, SignUpContent, ComposableBlockL, ScreenLambda, the password
 * screens, n0_2's countdown), the piece calls that body with the current composer; the code field,
 * the country code prefix, the clear button, the plain top bars and the small state helpers have no
 * body in the tree and stand here.
 */

/** The digits of an SMS code. */
internal const val CAPTCHA_LENGTH = 4

/** ImeAction by its value (1 Default, 2 Go, 3 Search, 4 Send, 5 Previous, 6 Next, 7 Done). */
private fun imeActionOf(value: Int): ImeAction = when (value) {
    2 -> ImeAction.Go
    3 -> ImeAction.Search
    4 -> ImeAction.Send
    5 -> ImeAction.Previous
    6 -> ImeAction.Next
    7 -> ImeAction.Done
    else -> ImeAction.Default
}

/**
 * The SMS code field: the digits typed into a hidden text field, shown one per cell on
 * [cellColor]; [imeAction] is the keyboard's action (by its value).
 */
@Composable
internal fun CaptchaInput(
    captcha: String,
    onCaptchaChange: (String) -> Unit,
    focusRequester: FocusRequester,
    imeAction: Int,
    cellColor: Color,
) {
    BasicTextField(
        value = captcha,
        onValueChange = { value -> onCaptchaChange(value.filter { it.isDigit() }.take(CAPTCHA_LENGTH)) },
        modifier = Modifier.focusRequester(focusRequester),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = imeActionOf(imeAction)),
        decorationBox = {
            Row {
                for (index in 0 until CAPTCHA_LENGTH) {
                    if (index > 0) {
                        Spacer(Modifier.width(12.dp))
                    }
                    // The cell after the last digit carries the cursor.
                    AuthScreens.CaptchaCell(captcha.getOrNull(index)?.toString() ?: "", index == captcha.length, cellColor)
                }
            }
        },
    )
}

/** Blinks the cell's cursor every half second while the cell has focus; without focus it hides. */
internal suspend fun blinkCursor(focused: Boolean, cursorVisible: MutableState<Boolean>) {
    if (!focused) {
        cursorVisible.value = false
        return
    }
    while (true) {
        cursorVisible.value = !cursorVisible.value
        delay(500)
    }
}

/**
 * The forms' top bar on a transparent background; inside the login sheet ([embedded]) it takes
 * no window insets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AuthTopBar(embedded: Boolean, actions: (@Composable RowScope.() -> Unit)? = null) {
    TopTitleBar(
        windowInsets = if (embedded) WindowInsets(0, 0, 0, 0) else TopAppBarDefaults.windowInsets,
        containerColor = Color.Transparent,
        actions = actions,
    )
}

@Composable
internal fun CaptchaTopBar(embedded: Boolean) = AuthTopBar(embedded)

@Composable
internal fun PhoneTopBar(embedded: Boolean) = AuthTopBar(embedded)

/** The login form's bar, with the way into a password reset: its compiled-form body, ComposableBlockL. */
@Composable
internal fun LoginTopBar(embedded: Boolean, onForgetPasswordClick: () -> Unit) {
    ComposableBlockL(embedded, onForgetPasswordClick).invoke(currentComposer, 0)
}

/** The change-password form's top bar: its compiled-form body, ScreenLambda kind 0 (the plain title bar). */
@Composable
internal fun ChangePasswordTopBar() {
    ScreenLambda(0).invoke(currentComposer, 0)
}

/** The set-password form's top bar: the same compiled-form body, ScreenLambda kind 0. */
@Composable
internal fun SetPasswordTopBar() {
    ScreenLambda(0).invoke(currentComposer, 0)
}

/** The body of the SMS code step: its compiled form, CodeInputContent, as the Scaffold's content. */
@Composable
internal fun PhoneCaptchaContent(
    innerPadding: PaddingValues,
    cc: String,
    phone: String,
    embedded: Boolean,
    captcha: String,
    onCaptchaChange: (String) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
    countdown: Int,
    onResendClick: () -> Unit,
) {
    CodeInputContent(cc, phone, embedded, captcha, onCaptchaChange, onDone, enabled, countdown, onResendClick)
        .invoke(innerPadding, currentComposer, 0)
}

/** The body of the forgotten-password step: its compiled form, SignUpContent's form 0. */
@Composable
internal fun PhoneInputContent(
    innerPadding: PaddingValues,
    embedded: Boolean,
    cc: String,
    phone: String,
    onPhoneChange: (String) -> Unit,
    onCcClick: () -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
) {
    SignUpContent(embedded, phone, cc, onPhoneChange, onCcClick, onDone, enabled).invoke(innerPadding, currentComposer, 0)
}

/**
 * The body of the sign-up and log-in step: its compiled form, SignUpContent's form 1 ([showGift]
 * adds the sign-up gift banner; inside the login sheet, [embedded], the fields take the dialog colour).
 */
@Composable
internal fun LoginContent(
    innerPadding: PaddingValues,
    showGift: Boolean,
    embedded: Boolean,
    uiModel: InputViewModel,
    onCcClick: () -> Unit,
    onDone: () -> Unit,
    phoneInvalid: MutableState<Boolean>,
    loginEnabled: State<Boolean>,
) {
    SignUpContent(showGift, embedded, uiModel, onCcClick, onDone, phoneInvalid, loginEnabled)
        .invoke(innerPadding, currentComposer, 0)
}

/** The country code before the number; a tap opens the country picker. */
@Composable
internal fun CountryCodePrefix(onCcClick: () -> Unit, cc: String) {
    Text(
        text = cc,
        modifier = Modifier.padding(start = 16.dp, end = 8.dp).noRippleClickable(onCcClick),
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Clears the number; shown only while there is one. */
@Composable
internal fun PhoneClearButton(phone: String, onPhoneChange: (String) -> Unit) {
    if (phone.isNotEmpty()) {
        Box(Modifier.padding(end = 12.dp).noRippleClickable { onPhoneChange("") }) {
            IconImage(iconRes = R.drawable.ic_nin_clear_text)
        }
    }
}

/** A field's hint over the typed text while it is empty (AnimatedMessageContent's decoration). */
@Composable
internal fun InputDecoration(value: String, hint: String, innerTextField: @Composable () -> Unit) =
    AnimatedMessageContent(0, value, hint).Decoration(innerTextField)

@Composable
internal fun PasswordChangeContent(
    innerPadding: PaddingValues,
    oldPassword: String,
    onOldPasswordChange: (String) -> Unit,
    newPassword1: String,
    onNewPassword1Change: (String) -> Unit,
    newPassword2: String,
    onNewPassword2Change: (String) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
    onForgetPasswordClick: () -> Unit,
) = ChangePasswordScreen(
    oldPassword, onOldPasswordChange, newPassword1, onNewPassword1Change, newPassword2, onNewPassword2Change, onDone,
    enabled, onForgetPasswordClick,
).Content(innerPadding)

@Composable
internal fun SetPasswordContent(
    innerPadding: PaddingValues,
    password: String,
    onPasswordChange: (String) -> Unit,
    confirmPassword: String,
    onConfirmPasswordChange: (String) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
) = SetupPasswordScreen(password, onPasswordChange, confirmPassword, onConfirmPasswordChange, onDone, enabled)
    .Content(innerPadding)

/** A complete code can be sent while no request is running. */
internal fun isCaptchaSubmittable(uiModel: InputViewModel, requestState: State<LoadStatus?>): Boolean =
    uiModel.captcha.value.length == CAPTCHA_LENGTH && requestState.value?.loading != true

/** A code that went out restarts the resend countdown. */
internal fun onCodeSentChanged(codeSentState: State<Boolean>, resendStarted: MutableState<Boolean>) {
    if (codeSentState.value) {
        resendStarted.value = !resendStarted.value
    }
}

/**
 * Counts down the seconds until a new code may be requested for [scene]: its compiled-form body,
 * the captcha countdown of the merged suspend group n0_2 (kind 25), run in this coroutine's scope.
 */
internal suspend fun runCountdown(uiModel: InputViewModel, scene: String?, countdown: MutableState<Int>) =
    coroutineScope { androidx.lifecycle.n0_2(uiModel, scene, countdown, null, 25).invoke(this) }

/** Keeps the typed code; a complete code that may be sent goes on to [afterCaptchaChange]. */
internal fun onCaptchaInput(
    uiModel: InputViewModel,
    afterCaptchaChange: (String) -> Unit,
    submitEnabled: State<Boolean>,
    captcha: String,
) {
    uiModel.captcha.value = captcha
    if (submitEnabled.value) {
        afterCaptchaChange(captcha)
    }
}

/** Asks for a new code and records the tap for [scene]. */
internal fun resendCaptcha(onResendClick: () -> Unit, scene: String?) {
    onResendClick()
    EventTracker.trackResendClick(scene ?: "")
}

/** A valid number (9 to 13 characters of a phone pattern) and a password of 6 to 16 characters. */
internal fun isLoginReady(uiModel: InputViewModel): Boolean {
    val phone = uiModel.phone
    val password = uiModel.password.value
    return phone.length in 9..13 && android.util.Patterns.PHONE.matcher(phone).matches() && password.length in 6..16
}

/** Records that the retention dialog was shown. */
internal fun onRetentionDialogShown() {
    EventTracker.trackPopShow("retention")
}

/**
 * Opens the user agreement (LINK1) or the privacy policy (LINK2) that the tapped offset lies in:
 * its compiled-form body, the merged callback group ActionDispatcher (kind 11).
 */
internal fun openAgreementLink(text: AnnotatedString, context: Context, offset: Int) {
    app.lambda.ActionDispatcher(11, text, context).invoke(offset)
}
