/*
 * Builds the Compose screens for phone sign-in: phone entry, code entry with a resend countdown,
 * password login, setting and changing a password, an identity form, a retention dialog, an
 * agreement checkbox, and a view-based country-code picker. Each Scaffold-based form puts a top
 * bar and a content composable in a Scaffold with a transparent container, and passes the
 * Scaffold's inner padding down to that content. PhoneVerificationForm is the stateful layer over
 * PhoneCaptchaForm. It collects the request and code-sent flows from AuthViewModel, derives the
 * submit flag and drives the resend countdown before delegating. Typed text reaches the view
 * models only through the callbacks handed in by the caller.
 */
package app.coroutine3

import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.account.ui.AuthViewModel
import app.account.ui.InputViewModel
import app.account.ui.LoginUiModel
import com.welnorix.geniex.R
import app.support.UserSession as AppConfig
import theme.AppTypography
import util.newAlertDialogBuilder
import util.noRippleClickable
import app.compose.lambdas.CheckIcon
import app.compose.lambdas.InputField
import app.compose.lambdas.PrimaryButton
import widgets.ResImage

/**
 * Groups the screens as members of one object, so callers reach them as AuthScreens.X. The object
 * holds no state of its own.
 */
object AuthScreens {

    @Composable
    @JvmName("CaptchaField")
    fun CaptchaField(
        captcha: String,
        textColor: Color,
        autoFocus: Boolean,
        variant: Int = 1,
        onCaptchaChange: (String) -> Unit
    ) {
        // The requester is remembered so the same instance survives recomposition and stays linked
        // to whatever CaptchaInput attaches it to.
        val focusRequester = remember { FocusRequester() }
        // Because the effect sits inside the if, it runs when autoFocus is true on first
        // composition. It also runs when autoFocus later turns true, since the branch then enters
        // composition. It does not run again while the branch stays composed.
        if (autoFocus) {
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
        // The code cells always run left to right, also in RTL locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The shared focus requester and the caller's callback are passed straight through.
            // This function only adds the focus request and the forced left-to-right direction.
            CaptchaInput(captcha, onCaptchaChange, focusRequester, variant, textColor)
        }
    }

    @Composable
    fun CaptchaCell(digit: String, focused: Boolean, backgroundColor: Color) {
        // Whether the cursor bar is drawn right now. blinkCursor receives this state and is the
        // only code here that writes it.
        val cursorVisible = remember { mutableStateOf(false) }
        // Keyed on focused, so each change of focus cancels the running blinkCursor coroutine and
        // starts a new one with the new flag.
        LaunchedEffect(focused) {
            blinkCursor(focused, cursorVisible)
        }
        // The digit and the cursor bar are both centred in the same 54dp box, so when the cursor
        // is visible it is drawn over the middle of the cell rather than beside the digit.
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Lifted 2dp so the glyph sits visually centred in the cell at 22sp.
            Text(
                text = digit,
                modifier = Modifier.offset(y = (-2).dp),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp)
            )
            if (cursorVisible.value) {
                Spacer(
                    Modifier
                        .size(2.5.dp, 25.dp)
                        .background(MaterialTheme.colorScheme.primary)
                )
            }
        }
    }

    @Composable
    fun PhoneCaptchaForm(
        showBack: Boolean,
        cc: String,
        phone: String,
        captcha: String,
        countdown: Int,
        enabled: Boolean,
        onCaptchaChange: (String) -> Unit,
        onDone: () -> Unit,
        onResendClick: () -> Unit
    ) {
        // Keyed on Unit, so the effect is created once per entry into composition.
        DisposableEffect(Unit) {
            onDispose { }
        }
        // The transparent container lets whatever is drawn behind the form show through the
        // Scaffold.
        Scaffold(
            topBar = { CaptchaTopBar(showBack) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            PhoneCaptchaContent(
                innerPadding, cc, phone, showBack, captcha, onCaptchaChange, onDone, enabled, countdown,
                onResendClick
            )
        }
    }

    @Composable
    fun PhoneVerificationForm(
        showBack: Boolean,
        uiModel: InputViewModel,
        accountVM: AuthViewModel,
        scene: String?,
        afterCaptchaChange: (String) -> Unit,
        onDone: () -> Unit,
        onResendClick: () -> Unit
    ) {
        // Flipped by onCodeSentChanged. Its value is the key of the countdown effect below, so
        // each flip restarts the countdown.
        val resendStarted = remember { mutableStateOf(false) }
        val requestState = accountVM.requestState.collectAsState()
        val codeSentState = accountVM.codeSent.collectAsState()
        // Keyed on the collected value, so onCodeSentChanged runs once per distinct code-sent
        // value, including the first one.
        LaunchedEffect(codeSentState.value) {
            onCodeSentChanged(codeSentState, resendStarted)
        }
        // There is no remember key, so the derived state is created once. It recomputes whenever a
        // snapshot state read inside isCaptchaSubmittable changes, for example the collected
        // requestState. The same object is passed to onCaptchaInput below.
        val submitEnabled = remember { derivedStateOf { isCaptchaSubmittable(uiModel, requestState) } }
        // Seconds until the code can be requested again.
        val countdown = remember { mutableStateOf(60) }
        // Every change of resendStarted cancels the previous runCountdown coroutine and starts a
        // new one on the same countdown state. That state is not reset here, so runCountdown
        // decides where each run starts.
        LaunchedEffect(resendStarted.value) {
            runCountdown(uiModel, scene, countdown)
        }
        // The captcha is read as uiModel.captcha.value during composition, so changes to that
        // state recompose this form with the new text.
        PhoneCaptchaForm(
            showBack,
            uiModel.cc,
            uiModel.phone,
            uiModel.captcha.value,
            countdown.value,
            submitEnabled.value,
            onCaptchaChange = { captcha -> onCaptchaInput(uiModel, afterCaptchaChange, submitEnabled, captcha) },
            onDone = onDone,
            onResendClick = { resendCaptcha(onResendClick, scene) }
        )
    }

    @Composable
    fun PhoneInputForm(
        showBack: Boolean,
        cc: String,
        phone: String,
        enabled: Boolean,
        onPhoneChange: (String) -> Unit,
        onDone: () -> Unit,
        onCcClick: () -> Unit
    ) {
        // Keyed on Unit, so the effect is created once per entry into composition.
        DisposableEffect(Unit) {
            onDispose { }
        }
        Scaffold(
            topBar = { PhoneTopBar(showBack) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            PhoneInputContent(innerPadding, showBack, cc, phone, onPhoneChange, onCcClick, onDone, enabled)
        }
    }

    @Composable
    fun GenderSelector(value: String, onClick: () -> Unit) {
        // The row is 59dp tall and ends in a 0.5dp divider. The label sits 24dp from the top of
        // the weighted row, matching the layout of LabeledTextField. The whole column is the tap
        // target, with no ripple.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
                .padding(top = 4.dp)
                .padding(horizontal = 16.dp)
                .noRippleClickable(onClick)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.nin_gender),
                    modifier = Modifier.padding(start = 8.dp, top = 24.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = "*",
                    modifier = Modifier.padding(start = 4.dp, top = 24.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFFF33B3B))
                )
                // The weight lets the value take all space left between the label and the arrow
                // icon. End alignment keeps the value next to the arrow. An empty value leaves the
                // gap blank.
                Text(
                    text = value,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 24.dp)
                        .padding(start = 8.dp),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = AppTypography.inputWeight,
                        textAlign = TextAlign.End
                    )
                )
                ResImage(
                    modifier = Modifier.padding(top = 22.dp),
                    id = R.drawable.ic_next,
                    alignment = Alignment.CenterEnd
                )
            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant)
            )
        }
    }

    @Composable
    fun LabeledTextField(
        text: String,
        hint: String,
        value: String,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        enabled: Boolean = true,
        required: Boolean = true,
        onValueChange: (String) -> Unit
    ) {
        // Laid out like GenderSelector: 59dp tall with 4dp top padding, a weighted row above and a
        // 0.5dp divider below, so the two stack with the same spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
                .padding(top = 4.dp)
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 8.dp, top = 24.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
                // When required is false, only the red asterisk is left out. The label and the
                // field are unchanged.
                if (required) {
                    Text(
                        text = "*",
                        modifier = Modifier.padding(start = 4.dp, top = 24.dp),
                        style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFFF33B3B))
                    )
                }
                // The caller's value is shown and every edit is reported through onValueChange, so
                // the text only changes if the caller stores it. The decoration box gets the value
                // as well as the hint, so InputDecoration can decide when to show the hint.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 24.dp)
                        .padding(start = 8.dp),
                    enabled = enabled,
                    textStyle = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = AppTypography.inputWeight,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = keyboardOptions,
                    maxLines = 1,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    decorationBox = { innerTextField -> InputDecoration(value, hint, innerTextField) }
                )
                // The clear icon appears only for an editable, non-empty field. Tapping it sends
                // "" through the same onValueChange as typing, so the caller's handling applies to
                // clears too.
                if (enabled && value.isNotEmpty()) {
                    // In the light theme the icon is tinted black. In the dark theme no filter is
                    // applied and the drawable's own colours are used.
                    val tint = if (isSystemInDarkTheme()) null else ColorFilter.tint(Color.Black)
                    ResImage(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 24.dp)
                            .noRippleClickable { onValueChange("") },
                        id = R.drawable.ic_nin_clear_text,
                        colorFilter = tint,
                        alignment = Alignment.CenterEnd
                    )
                }
            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant)
            )
        }
    }

    @Composable
    fun LoginForm(
        showBack: Boolean,
        uiModel: InputViewModel,
        enabled: Boolean,
        onDone: () -> Unit,
        onCcClick: () -> Unit,
        onForgetPasswordClick: () -> Unit
    ) {
        // Keyed on Unit, so the effect is created once per entry into composition.
        DisposableEffect(Unit) {
            onDispose { }
        }
        // The remember has no key, so this starts from the phone at first composition and is not
        // recomputed here when uiModel.phone changes. It goes to LoginContent as a MutableState. A
        // phone is flagged invalid unless it has 9 to 13 characters and matches Patterns.PHONE:
        // "12345" is invalid on length alone, while a 10-digit number is valid only if the pattern
        // also matches.
        val phoneInvalid = remember {
            val phoneNumber = uiModel.phone
            val length = phoneNumber.length
            mutableStateOf(!(length in 9..13 && Patterns.PHONE.matcher(phoneNumber).matches()))
        }
        val password = uiModel.password.value
        val phone = uiModel.phone
        // Keyed on the current password and phone, so the derived state is rebuilt when either
        // changes. Between rebuilds, derivedStateOf still tracks any snapshot state that
        // isLoginReady reads.
        val loginEnabled = remember(password, phone) { derivedStateOf { isLoginReady(uiModel) } }
        Scaffold(
            topBar = { LoginTopBar(showBack, onForgetPasswordClick) },
            containerColor = Color.Transparent
        ) { innerPadding ->
            LoginContent(innerPadding, enabled, showBack, uiModel, onCcClick, onDone, phoneInvalid, loginEnabled)
        }
    }

    @Composable
    fun AuthenticationScreen(
        modifier: Modifier,
        vm: LoginUiModel,
        onBack: () -> Unit,
        onGenders: () -> Unit
    ) {
        // The column fills the caller's modifier. The weighted spacer further down pushes the
        // submit button to the bottom however many rows are shown.
        Column(modifier = modifier.fillMaxSize()) {
            ResImage(
                modifier = Modifier
                    .padding(16.dp)
                    .noRippleClickable(onBack),
                id = R.drawable.ic_back_white,
                alignment = Alignment.TopStart
            )
            Text(
                text = stringResource(R.string.authentication),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp),
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 30.sp)
            )
            // AppConfig is the import alias for UserSession. Its countryCode decides the tips
            // text, whether the name and gender rows appear, and the label of the ID field.
            val config = AppConfig
            Text(
                text = stringResource(
                    R.string.authentication_tips,
                    if (config.countryCode.equals("+233")) stringResource(R.string.authentication_gna)
                    else stringResource(R.string.authentication_nin)
                ),
                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 40.dp),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.size(21.dp))
            // Only for "+234" are the first, middle and last name rows and the gender selector
            // shown. The middle name is the only one marked as not required.
            if (config.countryCode.equals("+234")) {
                // The first-name row displays vm.emailInput and writes through vm::setFN.
                LabeledTextField(
                    stringResource(R.string.nin_first_name),
                    stringResource(R.string.nin_first_name),
                    vm.emailInput.value,
                    onValueChange = vm::setFN
                )
                LabeledTextField(
                    stringResource(R.string.nin_middle_name),
                    stringResource(R.string.nin_middle_name),
                    vm.middleName.value,
                    required = false,
                    onValueChange = vm::setMN
                )
                LabeledTextField(
                    stringResource(R.string.nin_last_name),
                    stringResource(R.string.nin_last_name),
                    vm.lastName.value,
                    onValueChange = vm::setLN
                )
                // gender is a nullable Boolean, and each of its three cases is mapped: true and
                // false give the two localized labels, and null leaves the selector value blank.
                val genderText = when (vm.gender.value) {
                    true -> stringResource(R.string.nin_male)
                    false -> stringResource(R.string.nin_female)
                    null -> ""
                }
                GenderSelector(genderText, onGenders)
            }
            // The phone row is disabled and its change callback does nothing, so it is
            // display-only. Because it is disabled, LabeledTextField also hides its clear icon.
            LabeledTextField(
                stringResource(R.string.phone_number),
                stringResource(R.string.phone_number),
                vm.phone.value,
                enabled = false,
                onValueChange = { }
            )
            // The same string, chosen by country code, is used as both the label and the hint. The
            // field opens a numeric keyboard.
            LabeledTextField(
                if (config.countryCode.equals("+233")) stringResource(R.string.authentication_gna)
                else stringResource(R.string.authentication_nin),
                if (config.countryCode.equals("+233")) stringResource(R.string.authentication_gna)
                else stringResource(R.string.authentication_nin),
                vm.nin.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = vm::setNIN
            )
            Spacer(Modifier.weight(1f))
            // Submission is gated only by vm.submitEnabled. The button's click calls vm.submit().
            PrimaryButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.submit),
                onClick = { vm.submit() },
                enabled = vm.submitEnabled.value
            )
            Spacer(Modifier.size(24.dp))
        }
    }

    @Composable
    @JvmName("PhoneNumberField")
    fun PhoneNumberField(
        modifier: Modifier,
        phone: String,
        cc: String,
        containerColor: Color,
        requestFocus: Boolean,
        placeholder: String,
        onPhoneChange: (String) -> Unit,
        onCcClick: () -> Unit,
        keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        keyboardActions: KeyboardActions = KeyboardActions.Default
    ) {
        // The country-code prefix gets the tap callback and the current code. The clear button
        // gets the phone and the same change callback used for typing, so clearing goes through
        // onPhoneChange. The keyboard defaults to numeric unless the caller passes other options.
        InputField(
            modifier = modifier,
            backgroundColor = containerColor,
            value = phone,
            singleLine = true,
            requestFocus = requestFocus,
            placeholder = placeholder,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onValueChange = onPhoneChange,
            leadingContent = { CountryCodePrefix(onCcClick, cc) },
            trailingContent = { PhoneClearButton(phone, onPhoneChange) }
        )
    }

    @Composable
    fun PasswordChangeForm(
        oldPassword: String,
        onOldPasswordChange: (String) -> Unit,
        newPassword1: String,
        onNewPassword1Change: (String) -> Unit,
        newPassword2: String,
        onNewPassword2Change: (String) -> Unit,
        enabled: Boolean,
        onDone: () -> Unit,
        onForgetPasswordClick: () -> Unit
    ) {
        // Keyed on Unit, so the effect is created once per entry into composition.
        DisposableEffect(Unit) {
            onDispose { }
        }
        Scaffold(
            topBar = { ChangePasswordTopBar() },
            containerColor = Color.Transparent
        ) { innerPadding ->
            PasswordChangeContent(
                innerPadding, oldPassword, onOldPasswordChange, newPassword1, onNewPassword1Change, newPassword2,
                onNewPassword2Change, onDone, enabled, onForgetPasswordClick
            )
        }
    }

    @Composable
    fun RetentionDialogContent(onNotNowClick: () -> Unit, onRegisterNowClick: () -> Unit) {
        // The dialog is a fixed 312dp wide, and the 109dp bottom padding is part of the measured
        // column.
        Column(
            modifier = Modifier
                .width(312.dp)
                .padding(bottom = 109.dp)
        ) {
            ResImage(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                id = R.drawable.ic_retention_dialog_top
            )
            // The text and buttons are laid out over the background image inside one Box. Their
            // offsets from the box edges place them on the image.
            Box(modifier = Modifier.fillMaxWidth()) {
                ResImage(
                    modifier = Modifier.fillMaxWidth(),
                    id = R.drawable.ic_retention_dialog_content
                )
                Text(
                    text = stringResource(R.string.retention_dialog_title),
                    modifier = Modifier
                        .padding(start = 50.dp, top = 22.dp, end = 50.dp)
                        .align(Alignment.TopCenter),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge.copy(color = Color(0xFF191919))
                )
                Text(
                    text = stringResource(R.string.retention_dialog_sub_text),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 22.dp, top = 62.dp, end = 22.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color(0x99191919))
                )
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 23.dp)
                ) {
                    // Both buttons are 118 by 36dp. A label that is too long scrolls with a
                    // marquee on this button, while on the other button it is cut off with an
                    // ellipsis.
                    Box(
                        modifier = Modifier
                            .size(118.dp, 36.dp)
                            .border(1.dp, Color.Black.copy(alpha = 0.8f), RoundedCornerShape(20.dp))
                            .noRippleClickable { onNotNowClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.not_now),
                            modifier = Modifier
                                .padding(start = 4.dp, end = 4.dp, bottom = 1.dp)
                                .basicMarquee(),
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Black.copy(alpha = 0.8f),
                                fontWeight = AppTypography.buttonWeight
                            )
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .size(118.dp, 36.dp)
                            .background(Color.Black, RoundedCornerShape(20.dp))
                            .noRippleClickable { onRegisterNowClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.register_now),
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 1.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.White,
                                fontWeight = AppTypography.buttonWeight
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun RetentionDialog(
        setShowDialog: (Boolean) -> Unit,
        onNotNowClick: () -> Unit,
        onRegisterNowClick: () -> Unit
    ) {
        // Keyed on Unit, so onRetentionDialogShown runs once each time the dialog enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onRetentionDialogShown()
        }
        // Tapping outside does not dismiss the dialog. A dismiss request from the Dialog, such as
        // the back press that DialogProperties allows by default, only reports false through
        // setShowDialog, so hiding the dialog is up to the caller.
        Dialog(
            onDismissRequest = { setShowDialog(false) },
            properties = DialogProperties(dismissOnClickOutside = false)
        ) {
            RetentionDialogContent(onNotNowClick, onRegisterNowClick)
        }
    }

    @Composable
    fun SetPasswordForm(
        password: String,
        onPasswordChange: (String) -> Unit,
        confirmPassword: String,
        onConfirmPasswordChange: (String) -> Unit,
        enabled: Boolean,
        onDone: () -> Unit
    ) {
        // Keyed on Unit, so the effect is created once per entry into composition.
        DisposableEffect(Unit) {
            onDispose { }
        }
        Scaffold(
            topBar = { SetPasswordTopBar() },
            containerColor = Color.Transparent
        ) { innerPadding ->
            SetPasswordContent(
                innerPadding, password, onPasswordChange, confirmPassword, onConfirmPasswordChange, onDone, enabled
            )
        }
    }

    @Composable
    fun AgreementCheckbox(checked: Boolean, onCheckClick: () -> Unit) {
        // The context is read here during composition because the ClickableText onClick lambda is
        // not composable and cannot read LocalContext itself.
        val context = LocalContext.current
        Row(verticalAlignment = Alignment.CenterVertically) {
            CheckIcon(
                checked = checked,
                modifier = Modifier.noRippleClickable { onCheckClick() }
            )
            Spacer(Modifier.width(8.dp))
            val linkColor = MaterialTheme.colorScheme.primary
            // The text is built from four string resources joined by spaces. The second and fourth
            // pieces get the primary colour and the annotation tags LINK1 and LINK2. Only the tag
            // names tell the two linked spans apart.
            val annotatedString = buildAnnotatedString {
                append(stringResource(R.string.account_privacy_split_1))
                append(" ")
                // Each pushStringAnnotation is paired with a pop right after its styled text, so
                // the tag covers only that linked piece.
                pushStringAnnotation("LINK1", "")
                withStyle(SpanStyle(color = linkColor)) {
                    append(stringResource(R.string.account_privacy_split_2))
                }
                pop()
                append(" ")
                append(stringResource(R.string.account_privacy_split_3))
                append(" ")
                pushStringAnnotation("LINK2", "")
                withStyle(SpanStyle(color = linkColor)) {
                    append(stringResource(R.string.account_privacy_split_4))
                }
                pop()
            }
            // On a tap, the character offset, the whole annotated text and the context are handed
            // to openAgreementLink, which decides what that offset opens.
            ClickableText(
                text = annotatedString,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                onClick = { offset -> openAgreementLink(annotatedString, context, offset) }
            )
        }
    }

    /**
     * A plain function, not a composable, so it can be called from a click handler. It shows a
     * classic AlertDialog listing country codes for the caller's cc. The picked code is returned
     * through onPicked.
     */
    fun showCountryPicker(context: Context, cc: String, onPicked: (String) -> Any?) {
        val builder = newAlertDialogBuilder(context)
        // The inflater comes from the builder's context rather than the one passed in, so list
        // rows inflate with the dialog's theme.
        val inflater = LayoutInflater.from(builder.context)
        val adapter = CountryCodeAdapter(inflater, cc)
        builder.setTitle(R.string.choose_your_country)
        // The initially checked item is index 0, and no dialog-level listener is given. Picks are
        // handled only through the adapter's onItemClick below.
        builder.setSingleChoiceItems(adapter, 0, null)
        val dialog = builder.create()
        // The click handler is set after create() because it needs the dialog reference to dismiss
        // it. It is set before show(), so it is in place before any row can be tapped. onPicked
        // runs first and then the dialog closes.
        adapter.onItemClick = { code ->
            onPicked(code)
            dialog.dismiss()
        }
        dialog.show()
    }
}
