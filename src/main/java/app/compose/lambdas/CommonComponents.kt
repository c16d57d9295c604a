/*
 * Shared Compose building blocks for app screens: a top bar with a back action, switch and option
 * rows, a text input with optional password masking, alert and confirm dialogs, loading
 * indicators, product cards with a horizontally scrolling product section, a no-network view and a
 * scaled reward popup. Several pieces wrap classic Android views through AndroidView: each view is
 * built once in factory, and update copies the current parameters into it so it follows Compose
 * state. InputTextField adds a visibility toggle on top of InputField, which keeps its own
 * TextFieldValue for cursor and composition while the caller owns only the string. SkuSection
 * picks medium or small cards from a boolean resource and hands taps to caller callbacks.
 * ShowCoinDialog places reward content in CoinDialogCard, which scales in on entry and scales out
 * before it reports dismissal.
 */
package app.compose.lambdas

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.dialog.createPromptDialogBuilder
import app.compose.common.noRippleClickable
import app.compose.theme.ButtonFontWeight
import app.compose.theme.LabelFontWeight
import app.util.dpToPx
import app.widget.CheckMarkDrawable
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.welnorix.geniex.R
import kotlinx.coroutines.launch

/**
 * The title comes from the explicit title first, then from the activity's title, then an empty
 * string. The activity parameter is used only for the title; the back button finishes whatever
 * activity LocalContext resolves to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("TopTitleBar")
fun TopTitleBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = MaterialTheme.colorScheme.background,
    activity: Activity? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // The back tap casts this context with as?, so when the context is not an Activity the cast
    // yields null and the tap does nothing.
    val context = LocalContext.current
    TopAppBar(
        title = { Text(text = title ?: activity?.title?.toString().orEmpty()) },
        modifier = modifier.padding(end = 16.dp),
        navigationIcon = {
            IconButton(onClick = { (context as? Activity)?.finish() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions ?: {},
        expandedHeight = 56.dp,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
    )
}

/**
 * A fixed 236dp tall area with the switch pinned to the top end and two invisible 48dp tap boxes
 * in the bottom corners: first fires from the bottom-start box and second from the bottom-end box.
 */
@Composable
@JvmName("SwitchRow")
fun SwitchRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    bottomPadding: Dp = 20.dp,
    onCheckedChange: ((Boolean) -> Unit)?,
    first: () -> Unit,
    second: () -> Unit,
) {
    // The no-op clickable comes before padding, so the whole 236dp area, padding included, absorbs
    // taps; only the switch and the two corner boxes react to them.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(236.dp)
            // Swallow taps on the empty area
            .noRippleClickable {}
            .padding(start = 4.dp, top = 6.5.dp, end = 4.dp, bottom = bottomPadding),
    ) {
        // Each of the three references must be bound through constrainAs. An unbound child gets no
        // constraints and is placed at the top-left.
        val (toggleRef, firstRef, secondRef) = createRefs()
        // The switch does not hold its own state. It shows the checked parameter and reports flips
        // through onCheckedChange, so it moves only when the caller updates checked. A null
        // callback makes it non-interactive.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            modifier = Modifier.constrainAs(toggleRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
        )
        // Both boxes are empty and exist only as 48dp hit targets anchored to the bottom corners.
        Box(
            modifier = Modifier
                .constrainAs(firstRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .size(48.dp)
                .noRippleClickable(first),
        )
        Box(
            modifier = Modifier
                .constrainAs(secondRef) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .size(48.dp)
                .noRippleClickable(second),
        )
    }
}

/**
 * Picks one of two drawables from checked and sizes it to size, 24dp by default, after the
 * caller's modifier.
 */
@Composable
@JvmName("CheckIcon")
fun CheckIcon(
    modifier: Modifier,
    checked: Boolean,
    size: Dp = 24.dp,
) {
    val iconRes = if (checked) R.drawable.checkbox_check_enable else R.drawable.single_choise_normal
    IconImage(modifier = modifier.size(size), iconRes = iconRes)
}

@Composable
@JvmName("CheckBoxButton")
fun CheckBoxButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    size: Dp = 24.dp,
    enabled: Boolean,
) {
    // factory builds the native CheckBox once with the initial state. update copies checked and
    // enabled onto that same view after recomposition, so the displayed state follows the
    // parameters. No click listener is attached here.
    AndroidView(
        factory = { context ->
            CheckBox(context).apply {
                isChecked = checked
                isEnabled = enabled
            }
        },
        modifier = modifier.size(size),
        update = {
            it.isChecked = checked
            it.isEnabled = enabled
        },
    )
}

/**
 * Centres DialogBody horizontally and places it vertically with two weighted spacers that share
 * the leftover height.
 */
@Composable
fun AlertContent(
    modifier: Modifier = Modifier,
    mainText: String,
    subText: String? = null,
    buttonText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 0.35 and 0.65 weights split the free height. Example: with 600dp left over, 210dp
        // sits above the body and 390dp below, so the body lands about a third of the way down.
        Spacer(modifier = Modifier.weight(0.35f))
        DialogBody(mainText = mainText, subText = subText, buttonText = buttonText, onClick = onClick)
        Spacer(modifier = Modifier.weight(0.65f))
    }
}

/**
 * The main text is always shown. The sub text and the button each appear only when their string is
 * non-null.
 */
@Composable
fun DialogBody(
    modifier: Modifier = Modifier,
    mainText: String,
    subText: String?,
    buttonText: String?,
    onClick: (() -> Unit)?,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = mainText,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        // This 8dp gap is emitted even when subText is null, so the button, when present, sits
        // 28dp below the main text.
        Spacer(modifier = Modifier.height(8.dp))
        if (subText != null) {
            Text(
                text = subText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (buttonText != null) {
            Spacer(modifier = Modifier.height(20.dp))
            // A null onClick still yields a visible button whose tap does nothing, because the
            // wrapper lambda uses a safe call.
            ActionButton(text = buttonText, onClick = { onClick?.invoke() })
        }
    }
}

/**
 * Native Button bridge capped at 216dp wide. update sets text and enabled again and replaces the
 * click listener, so after recomposition a tap calls the latest onClick lambda, not the one
 * captured by factory.
 */
@Composable
fun ClickableText(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    AndroidView(
        factory = { context ->
            Button(context).apply {
                this.text = text
                isEnabled = enabled
                setOnClickListener { onClick() }
            }
        },
        modifier = modifier.widthIn(max = 216.dp),
        update = {
            it.text = text
            it.isEnabled = enabled
            it.setOnClickListener { onClick() }
        },
    )
}

/**
 * The caller owns the string, and this composable owns selection and IME composition through
 * textFieldValueState. The default corner radius of Int.MAX_VALUE dp is larger than any
 * half-height, and RoundedCornerShape shrinks oversized corners to fit, so the default shape is a
 * full pill. The leading and trailing slots run in the Row scope, so they can use weight and
 * alignment.
 */
@Composable
@JvmName("InputField")
fun InputField(
    modifier: Modifier,
    backgroundColor: Color,
    cornerRadius: Dp = Int.MAX_VALUE.dp,
    value: String,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    requestFocus: Boolean,
    placeholder: String,
    textStyle: TextStyle = MaterialTheme.typography.labelMedium,
    placeholderStyle: TextStyle = MaterialTheme.typography.bodySmall,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    leadingContent: (@Composable RowScope.() -> Unit)?,
    trailingContent: (@Composable RowScope.() -> Unit)?,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Remembered once. The first value only seeds this state; later external text reaches the
    // field through the copy on the next line, never by rebuilding this state.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    // The text always comes from value, while selection and composition come from stored state.
    // Example: state holds "ab" with the cursor at 2 and the caller passes "abc"; the field gets
    // "abc" with the cursor still at 2.
    val textFieldValue = textFieldValueState.copy(text = value)
    // Keep selection and composition in sync with the externally supplied text
    SideEffect {
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            // Writing back only when selection or composition differ avoids changing state on
            // every composition pass, which would schedule another recomposition each time.
            textFieldValueState = textFieldValue
        }
    }
    // LaunchedEffect keyed on Unit requests focus once while requestFocus stays true. If
    // requestFocus turns false the effect leaves composition, and turning it true again launches a
    // new request.
    if (requestFocus) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .noRippleClickable {
                // A tap anywhere on the row, including the leading and trailing slots, focuses the
                // field and asks the keyboard controller to show the keyboard. The controller may
                // be null, in which case only focus moves.
                focusRequester.requestFocus()
                keyboardController?.show()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent?.invoke(this)
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder is drawn under the text field in the same box, and only while the
            // external value is empty, not while the field is focused.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = placeholderStyle,
                )
            }
            // Every new value is stored, cursor-only moves included, but the caller is told only
            // when the text differs from the stored text, so selection changes stay internal.
            BasicTextField(
                value = textFieldValue,
                onValueChange = { newValue ->
                    val textChanged = textFieldValueState.text != newValue.text
                    textFieldValueState = newValue
                    if (textChanged) {
                        onValueChange(newValue.text)
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Gaining focus moves the cursor to the end of the current text.
                            // Example: value "hello" gives selection TextRange(5).
                            textFieldValueState = textFieldValueState.copy(selection = TextRange(value.length))
                        }
                    },
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            )
        }
        // The trailing slot is drawn after the weighted box, so it keeps its own size and the text
        // area takes whatever width is left.
        trailingContent?.invoke(this)
    }
}

/**
 * Loads a drawable resource through painterResource and draws it with the given scale, alignment,
 * alpha and color filter. Optional mirroring is limited to right-to-left layouts.
 */
@Composable
fun IconImage(
    modifier: Modifier = Modifier,
    iconRes: Int,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    alpha: Float = 1f,
    autoMirrored: Boolean = false,
) {
    val painter = painterResource(iconRes)
    // Flip horizontally in right-to-left layouts when requested
    val mirrored = autoMirrored && LocalLayoutDirection.current == LayoutDirection.Rtl
    // A horizontal scale of -1 flips the drawing around its centre without changing its measured
    // size or position.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.scale(if (mirrored) -1f else 1f, 1f),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

/**
 * Passes its own label to onClick, so one handler can tell chips apart. The padding comes before
 * the clip and the clickable, so the outer 2.5dp ring is neither coloured nor tappable.
 */
@Composable
fun StatusChip(
    modifier: Modifier,
    selected: Boolean,
    text: String,
    onClick: (String) -> Unit,
) {
    Box(
        modifier = modifier
            .padding(2.5.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(if (selected) Color(0xFF6F757F) else Color.White)
            .clickable { onClick(text) },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 22.sp),
        )
    }
}

/**
 * A 144dp card with a native spinning ProgressBar and a single-line loading message that is cut
 * with an ellipsis if it is too long.
 */
@Composable
fun LoadingPlaceholder(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .width(144.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.loading_bg))
            .padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No update block is given, so the ProgressBar keeps the default state factory gives it.
        AndroidView(
            factory = { context -> ProgressBar(context) },
            modifier = Modifier
                .padding(top = 22.dp)
                .size(32.dp),
        )
        Text(
            text = stringResource(R.string.loading_msg),
            modifier = Modifier.padding(start = 4.dp, top = 12.dp, end = 4.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.White),
        )
    }
}

@Composable
fun ProgressIndicator() {
    // Outside taps do not dismiss the popup and no onDismissRequest is supplied, so the loader
    // stays until the caller stops composing ProgressIndicator.
    Popup(properties = PopupProperties(dismissOnClickOutside = false)) {
        LoadingPlaceholder()
    }
}

/**
 * The same native Button bridge as ClickableText but with no width cap. update replaces the
 * listener so the latest onClick is used.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    AndroidView(
        factory = { context ->
            Button(context).apply {
                this.text = text
                isEnabled = enabled
                setOnClickListener { onClick() }
            }
        },
        modifier = modifier,
        update = {
            it.text = text
            it.isEnabled = enabled
            it.setOnClickListener { onClick() }
        },
    )
}

@Composable
fun OptionRow(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the tap target; the check mark at the end shows which option is chosen.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .noRippleClickable(onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight gives the text all the width the icon does not need, which pushes the check icon
        // to the row's end.
        Text(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        CheckIcon(modifier = Modifier, checked = selected)
    }
}

/**
 * Two centred messages and a 220 by 40 pill. Only the pill is tappable, and it calls onClick.
 */
@Composable
fun NoNetworkView(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.text_no_network),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 34.sp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.text_no_network_tip),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .size(220.dp, 40.dp)
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(20.dp))
                    .noRippleClickable { onClick() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.connect_now),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
                )
            }
        }
    }
}

/**
 * Builds a platform Dialog once per LocalView through remember(view). Titles, texts, the checked
 * value and the callbacks are captured at build time, so later parameter values reach the dialog
 * only when the host view changes. setShowDialog(false) is the caller's signal to stop composing
 * this function.
 */
@Composable
fun ShowConfirmDialog(
    setShowDialog: (Boolean) -> Unit,
    title: String,
    content: String,
    posBtnTxt: String,
    negBtnTxt: String? = null,
    onPosClick: () -> Unit,
    onNegClick: (() -> Unit)? = null,
    subContent: String? = null,
    checkText: String? = null,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    cancelable: Boolean = true,
    isDismissable: Boolean = true,
) {
    val view = LocalView.current
    val dialog: Dialog = remember(view) {
        val context = view.context
        val builder = createPromptDialogBuilder(context)
        val controller = builder.controller
        builder.setTitle(title)
        builder.setMessage(content)
        // Both listeners ignore the dialog and button index and only call the caller's lambdas.
        val positiveListener = DialogInterface.OnClickListener { _, _ -> onPosClick() }
        controller.params.positiveText = posBtnTxt
        controller.params.positiveListener = positiveListener
        // Without negBtnTxt no negative button is set up, and onNegClick is never called.
        if (negBtnTxt != null) {
            val negativeListener = DialogInterface.OnClickListener { _, _ -> onNegClick?.invoke() }
            controller.params.negativeText = negBtnTxt
            controller.params.negativeListener = negativeListener
        }
        // subContent and checkText exclude each other. A sub message wins, and the check row is
        // built only when subContent is null and checkText is non-null.
        if (subContent != null) {
            builder.setSubMessage(subContent)
        } else if (checkText != null) {
            val onChecked: (Boolean) -> Unit = { onCheckedChange?.invoke(it) }
            // Inflated with a null parent, so the view is not attached here. The cast requires the
            // layout root to be a CheckedTextView and throws otherwise.
            val checkView = LayoutInflater.from(controller.context)
                .inflate(R.layout.os_prompt_dialog_singlechecked, null) as CheckedTextView
            // The check mark drawable is placed at the start edge, which in a right-to-left layout
            // is the right side.
            checkView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                CheckMarkDrawable(controller.context, false), null, null, null
            )
            checkView.text = checkText
            checkView.isChecked = checked
            // The listener toggles the view first and then reports the new state. The checked
            // parameter only seeds the initial state; after that the view tracks itself.
            checkView.setOnClickListener {
                checkView.toggle()
                onChecked(checkView.isChecked)
            }
            controller.params.customView = checkView
            controller.params.customViewSpacing = 0
        }
        builder.setCancelable(cancelable)
        controller.params.autoDismiss = true
        // Dismissal is reported through setShowDialog(false), which lets the caller remove this
        // composable from composition.
        builder.setOnDismissListener { setShowDialog(false) }
        builder.create()
    }
    // Keyed on the remembered dialog: show runs when it enters composition, and leaving
    // composition or getting a new dialog dismisses the old one.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose { dialog.dismiss() }
    }
}


/**
 * Native Button bridge capped at 216dp wide, built the same way as ClickableText. update keeps
 * text, enabled state and listener current.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    AndroidView(
        factory = { context ->
            Button(context).apply {
                this.text = text
                isEnabled = enabled
                setOnClickListener { onClick() }
            }
        },
        modifier = modifier.widthIn(max = 216.dp),
        update = {
            it.text = text
            it.isEnabled = enabled
            it.setOnClickListener { onClick() }
        },
    )
}

/**
 * Password input on top of InputField, with a lock icon in front and an eye icon at the end. The
 * default keyboard type is Password, and text stays masked until the eye icon toggles
 * passwordVisible.
 */
@Composable
@JvmName("InputTextField")
fun InputTextField(
    modifier: Modifier,
    backgroundColor: Color,
    value: String,
    requestFocus: Boolean = false,
    placeholder: String,
    iconSize: Dp = 26.dp,
    textStyle: TextStyle = MaterialTheme.typography.labelMedium,
    placeholderStyle: TextStyle = MaterialTheme.typography.bodySmall,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // The flag is remembered here, so the text is hidden again whenever this composable leaves and
    // re-enters composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // While hidden, each character is drawn as the mask symbol, but the stored and reported string
    // stays unchanged.
    val visualTransformation =
        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
    // requestFocus defaults to false here, though InputField requires it. No cornerRadius is
    // passed, so the pill default applies.
    InputField(
        modifier = modifier,
        backgroundColor = backgroundColor,
        value = value,
        requestFocus = requestFocus,
        placeholder = placeholder,
        textStyle = textStyle,
        placeholderStyle = placeholderStyle,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onValueChange = onValueChange,
        leadingContent = {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
            )
        },
        trailingContent = {
            Icon(
                imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                contentDescription = null,
                modifier = Modifier.noRippleClickable { passwordVisible = !passwordVisible },
            )
        },
    )
}

/**
 * Wraps the reward content in the animated popup card. setShowDialog(false) is called once the
 * close animation finishes.
 */
@Composable
fun ShowCoinDialog(coins: Long, setShowDialog: (Boolean) -> Unit) {
    CoinDialogCard(setShowDialog = setShowDialog) {
        RewardCoinsContent(modifier = Modifier, coins = coins)
    }
}


/**
 * A vertical stack of the reward icon, the coin count with a leading plus sign and a caption, with
 * 23dp of space above and below.
 */
@Composable
fun RewardCoinsContent(
    modifier: Modifier,
    coins: Long,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(23.dp))
        IconImage(iconRes = R.drawable.ic_point_reward_pop)
        Spacer(modifier = Modifier.size(4.dp))
        // The plus is prepended literally. Example: coins 50 shows "+50".
        Text(
            text = "+$coins",
            style = MaterialTheme.typography.titleLarge.copy(color = Color.White),
        )
        Text(
            text = stringResource(R.string.reward_coins),
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.size(23.dp))
    }
}

/**
 * Returns without drawing anything when price is null. With a salePrice, price appears struck
 * through above the button and salePrice inside it; without one, price appears only inside the
 * button.
 */
@Composable
fun SkuItemLarge(item: SkuItem, onClick: (SkuItem) -> Unit) {
    val salePrice = item.salePrice
    val price = item.price ?: return
    Row(
        modifier = Modifier
            .height(100.dp)
            .noRippleClickable { onClick(item) },
    ) {
        SubcomposeAsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
            loading = { Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) },
        )
        Spacer(modifier = Modifier.width(17.dp))
        Column {
            // The name is drawn by a native TextView that update refreshes, shifted up 3dp.
            AndroidView(
                factory = { context -> TextView(context) },
                modifier = Modifier.offset(y = (-3).dp),
                update = { it.text = item.name },
            )
            // The weighted spacer pushes the struck price and the button to the bottom of the
            // 100dp row.
            Spacer(modifier = Modifier.weight(1f))
            if (salePrice != null) {
                Text(
                    text = price,
                    style = MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The drawable fills the 182 by 32 box as a button background. Above it, a row of two
            // equal halves holds the effective price on the left and a fixed label on the right.
            Box(modifier = Modifier.size(182.dp, 32.dp)) {
                IconImage(iconRes = R.drawable.velmevia_ic_recommend_btn)
                Row(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = salePrice ?: price,
                            modifier = Modifier.offset(y = (-1).dp),
                            style = MaterialTheme.typography.titleSmall.copy(color = Color.White),
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "GRAB",
                            modifier = Modifier.offset(y = (-1).dp),
                            color = Color(0xFFFFA70F),
                            fontSize = 14.sp,
                            fontWeight = ButtonFontWeight,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws nothing for a null item or a null price. The effective price is shown in a fixed red. When
 * discounted, the original price follows struck through and takes the remaining width through
 * weight, so it is the one cut with an ellipsis when space runs out.
 */
@Composable
fun SkuItemMedium(item: SkuItem?, onClick: (SkuItem) -> Unit) {
    if (item == null) return
    val salePrice = item.salePrice
    val price = item.price ?: return
    Column(
        modifier = Modifier
            .width(142.dp)
            .noRippleClickable { onClick(item) },
    ) {
        SubcomposeAsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(142.dp, 74.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
            loading = { Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = salePrice ?: price,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall.copy(color = Color(0xFFFF3249)),
            )
            if (salePrice != null) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = price,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                )
            }
        }
    }
}

/**
 * The same layout and rules as SkuItemMedium at 106dp wide, with a 106 by 74 image.
 */
@Composable
fun SkuItemSmall(item: SkuItem?, onClick: (SkuItem) -> Unit) {
    if (item == null) return
    val salePrice = item.salePrice
    val price = item.price ?: return
    Column(
        modifier = Modifier
            .width(106.dp)
            .noRippleClickable { onClick(item) },
    ) {
        SubcomposeAsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(106.dp, 74.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
            loading = { Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = salePrice ?: price,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall.copy(color = Color(0xFFFF3249)),
            )
            if (salePrice != null) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = price,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                )
            }
        }
    }
}


/**
 * Draws nothing for a null or empty sku list. Inside a 165dp clipped box, a background is drawn
 * first and a header plus a horizontal card list are laid over it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SkuSection(
    modifier: Modifier,
    data: SkuSectionData,
    onViewMore: () -> Unit,
    onSkuItemClick: (SkuItem) -> Unit
) {
    val items = data.skus
    if (items.isNullOrEmpty()) return
    // Read from resources, so the choice follows resource qualifiers. When true, the background is
    // a plain surface with a heading and the list uses medium cards. When false, the background is
    // the section's remote image and the list uses small cards.
    val isLarge = LocalContext.current.resources.getBoolean(R.bool.isLarge)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(165.dp)
            .clip(RoundedCornerShape(16.dp)),
    ) {
        if (isLarge) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(165.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp)),
            ) {
                Text(
                    text = stringResource(R.string.velmevia_for_you),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        } else {
            SubcomposeAsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(165.dp)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.FillBounds,
                loading = { Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) },
            )
        }
        // This column is a later child of the same Box, so it draws on top of the background
        // chosen above.
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .padding(start = 12.dp)
                    .offset(y = (-2).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading spacer pushes the view-more text and arrow to the end of the row.
                // Both call onViewMore.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.view_more),
                    modifier = Modifier
                        .offset(y = (-1).dp)
                        .noRippleClickable { onViewMore() },
                    style = MaterialTheme.typography.bodySmall,
                )
                IconImage(
                    modifier = Modifier.noRippleClickable { onViewMore() },
                    iconRes = R.drawable.ic_arrow_right,
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // A null overscroll configuration removes the overscroll effect from the row.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                LazyRow {
                    // Each sku becomes a card, and a card whose item has a null price draws
                    // nothing.
                    items(items) { item ->
                        if (isLarge) {
                            SkuItemMedium(item = item, onClick = onSkuItemClick)
                        } else {
                            SkuItemSmall(item = item, onClick = onSkuItemClick)
                        }
                    }
                    // A see-all tile is always added after the cards, and its tap also calls
                    // onViewMore.
                    item {
                        SeeAllButton(onClick = onViewMore)
                    }
                }
            }
        }
    }
}


/**
 * Runs first once when the section enters composition and second once when it leaves. Both effects
 * are keyed on Unit, so passing new lambdas later changes nothing. first runs even when SkuSection
 * draws nothing because the list is empty.
 */
@Composable
fun SkuSectionWithDefaults(
    modifier: Modifier,
    data: SkuSectionData,
    onViewMore: () -> Unit,
    onSkuItemClick: (SkuItem) -> Unit,
    first: () -> Unit,
    second: () -> Unit = {},
) {
    DisposableEffect(Unit) {
        first()
        onDispose { second() }
    }
    SkuSection(
        modifier = modifier,
        data = data,
        onViewMore = onViewMore,
        onSkuItemClick = onSkuItemClick
    )
}

/**
 * Loads url with Coil, using the same painter for the loading, error and null-data states. A
 * failure sets loadFailed, and the effect then restarts the painter.
 */
@Composable
fun RemoteImage(
    modifier: Modifier,
    url: String?,
    retryKey: Int?,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    var loadFailed by remember { mutableStateOf(false) }
    var retryCount by remember { mutableStateOf(0) }
    // A new request is built on every composition. A null url makes Coil show the fallback
    // painter.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .build()
    val painter = rememberAsyncImagePainter(
        model = request,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        onSuccess = { loadFailed = false },
        onError = { loadFailed = true },
        contentScale = contentScale,
    )
    // Reload the image after a failure or when the retry key changes
    LaunchedEffect(loadFailed, retryKey) {
        if (loadFailed) {
            retryCount++
            painter.restart()
        }
    }
    Image(painter = painter, contentDescription = "", modifier = modifier)
}

/**
 * A centred popup with a full-screen scrim and a scaling content box. Scale grows from 0 to 1 when
 * the popup first composes. A dismiss request shrinks it back to 0 before calling
 * setShowDialog(false), so the caller removes the popup only after the shrink.
 */
@Composable
@JvmName("CoinDialogCard")
fun CoinDialogCard(
    scrimColor: Color = Color(0xCC000000),
    setShowDialog: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The second argument is the visibility threshold: an animation counts as finished once it is
    // within 0.01 of its target.
    val scale = remember { Animatable(0f, 0.01f) }
    // The popup's offset uses the pixel value dpToPx returns for -40, which moves the whole popup
    // relative to the centre alignment.
    Popup(
        alignment = Alignment.Center,
        offset = IntOffset(0, dpToPx(-40)),
        onDismissRequest = {
            scope.launch {
                scale.animateTo(0f)
                setShowDialog(false)
            }
        },
    ) {
        LaunchedEffect(Unit) {
            scale.animateTo(1f)
        }
        // The scrim is not scaled, so the backdrop appears at once while only the inner content
        // grows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(scrimColor),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier.graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                },
            ) {
                content()
            }
        }
    }
}

/**
 * A 62 by 74 tile whose height matches the 74dp card images. The single-line label scrolls with
 * basicMarquee when it is wider than the tile.
 */
@Composable
fun SeeAllButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .size(62.dp, 74.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFF313E50))
            .noRippleClickable(onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconImage(iconRes = R.drawable.velmevia_ic_see_all_c)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.velmevia_see_all),
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .basicMarquee(),
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = LabelFontWeight),
        )
    }
}
