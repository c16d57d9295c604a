/*
 * Builds the Compose screen for a tiered accumulation activity and collects small Android helpers
 * used around it. AccumulateContent shows a header image with the activity period, the accumulated
 * amount via AmountText, and one LadderItem per ladder, reading each value from the LadderStore
 * through data(). Each LadderItem pairs a LadderStatusIcon with a LadderCard, whose rewards sit in
 * a RepeatedSection. A HeaderBar is drawn over the scrolling column, and its background fades in
 * once the column has scrolled. RewardDialog plays a fixed sequence of Animatable values and hands
 * them to RewardPanelContent, while the remaining top-level functions convert units, append URL
 * queries, read bundles and set view visibility.
 */
package accumulate.ui

import accumulate.ui2.RewardPanelContent
import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseCloseBottomSheetDialog
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.Ladder
import com.welnorix.geniex.core.api.response.Reward

import device.fontRatio

import extensions.dpToPixels

import image.NetworkImage

import java.math.BigDecimal
import java.math.BigInteger

import theme.PeriodFontWeight
import theme.PopupFontWeight

import accumulate.ui2.LadderStore
import util.currencyFormat
import util.currencySymbol
import util.multipleEventsCutter

import widget.ResourceImage

/**
 * Caps the bottom sheet content height at the display height minus dpToPixels(96) and sets the
 * bottom padding of the panel_content view. The padding step is skipped when that view is not
 * found, so call this after the dialog's content exists.
 */
fun OSBaseCloseBottomSheetDialog.adjustBottomSheetHeight() {
    val height =
        (windowManager.defaultDisplay.height - dpToPixels(96)).toInt()
    // The cap is applied only when it is above 200, so a very short display keeps the sheet's
    // existing maximum. For example, a 2000 px display at density 2 gives 2000 - 192 = 1808, which
    // is applied.
    if (height > 200) {
        // requestLayout follows the new maximum so that it takes effect in the next layout pass.
        getBottomSheetInternal().contentLayout.setMCustomContentMaxHeight(height)
        getBottomSheetInternal().contentLayout.requestLayout()
    }
    // The padding is 16 dp when fontRatio exceeds 10 and 28 dp otherwise.
    val padding = if (fontRatio > 10.0f) 16 else 28
    findViewById<View>(R.id.panel_content)?.apply {
        setPaddingRelative(
            0,
            0,
            0,
            context.dpToPixels(padding)
        )
    }
}

/**
 * Shows a full-width dialog that ignores back presses and outside taps, so closing it from inside
 * goes through RewardPanelContent's onSignInClick, which calls onDismissRequest. A null ladder
 * gives an empty reward list.
 */
@Composable
fun RewardDialog(
    ladder: Ladder?,
    onDismissRequest: () -> Unit
) {
    // Four progress values start at 0 and the button value starts at 1. remember keeps them across
    // recompositions so that the sequence is not reset.
    val progress = remember { Animatable(0f) }
    val rewardProgress = remember { Animatable(0f) }
    val popupProgress = remember { Animatable(0f) }
    val amountProgress = remember { Animatable(0f) }
    val btnProgress = remember { Animatable(1f) }
    val rewardList = ladder?.rewardList ?: listOf()
    // Keyed on Unit, the effect runs once each time the dialog enters composition. Each animateTo
    // suspends until it finishes, so the stages play strictly in order: integral, reward, popup,
    // amount, and finally the button value falling from 1 to 0.
    LaunchedEffect(Unit) {
        progress.animateTo(1f)
        rewardProgress.animateTo(1f)
        popupProgress.animateTo(1f)
        amountProgress.animateTo(1f)
        btnProgress.animateTo(0f)
    }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // RewardPanelContent returns a composable lambda, and the trailing () invokes it as the
        // dialog's content.
        RewardPanelContent(
            integralState = progress,
            signInState = amountProgress,
            popupState = popupProgress,
            rewards = rewardList,
            rewardClickState = rewardProgress,
            onSignInClick = onDismissRequest,
            buttonState = btnProgress
        )()
    }
}

/**
 * Renders the localized amount label, a space and the formatted amount on one line, and colors
 * only the amount span. The annotated string is rebuilt only when currency or amount changes. The
 * text is aligned bottom-start in a 68 dp box and is ellipsized if it overflows.
 */
@Composable
private fun AmountText(
    currency: String,
    amount: String
) {
    val context = LocalContext.current
    val amountText: AnnotatedString = remember(currency, amount) {
        buildAnnotatedString {
            append(context.getString(R.string.acml_amount))
            append(" ")
            // pushStyle returns the style's index, and popping that index in finally closes the
            // span even when currencyFormat throws.
            val index = pushStyle(
                SpanStyle(
                    color = Color(0xFFFFD420),
                )
            )
            try {
                // directional marks keep the formatted amount left-to-right
                append("\u202D")
                append(currency.currencyFormat(amount))
                append("\u202C")
            } finally {
                pop(index)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .padding(horizontal = 14.dp)
            .padding(bottom = 18.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        Text(
            text = amountText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * Draws a 91 by 103 dp gift card with the network image, an uppercase gift label in the top-end
 * corner and the name below. progress is a lambda read inside drawWithContent, so a changing value
 * only redraws the scaled output and causes no recomposition or relayout.
 */
@Composable
internal fun GiftPopupItem(
    url: String,
    name: String,
    progress: () -> Float
) {
    Box(
        modifier = Modifier
            .size(91.dp, 103.dp)
            .drawWithContent {
                // The scale pivots on the centre and wraps everything later in the modifier chain,
                // including the painted popup background and the children.
                scale(progress()) {
                    this@drawWithContent.drawContent()
                }
            }
            .paint(
                painterResource(R.drawable.ic_acml_popup_item_bg)
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        NetworkImage(
            url,
            Modifier.size(91.dp, 91.dp),
            contentScale = ContentScale.FillBounds
        )
        val labelText: String = stringResource(id = R.string.b_gift).uppercase()
        Text(
            text = labelText,
            modifier = Modifier
                .size(43.dp)
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .align(Alignment.TopEnd),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = PopupFontWeight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The name starts 82 dp from the top, so it overlaps the bottom 9 dp of the 91 dp image.
        // It is capped at the card width and ellipsized.
        Text(
            text = name,
            modifier = Modifier
                .padding(top = 82.dp)
                .widthIn(max = 91.dp),
            color = Color(0xFFF8F5FB),
            fontSize = 11.sp,
            fontWeight = PopupFontWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Stacks the scrolling page and the header bar in a Box, with the header drawn last so it sits on
 * top. expandedState is derived from the scroll offset, so it changes only when the offset
 * switches between zero and non-zero, not on every scrolled pixel. alpha animates to 1 or 0 over
 * 500 ms. vm.data() is called at each use rather than stored once.
 */
@Composable
fun AccumulateContent(
    vm: LadderStore,
    onPeriodBtnClick: (Ladder?) -> Unit,
    onRewardItemClick: (Reward?) -> Unit,
) {
    val scroll = rememberScrollState()
    val expandedState by remember { derivedStateOf { scroll.value > 0 } }
    val alpha by animateFloatAsState(
        targetValue = if (expandedState) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 500)
    )

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scroll)
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                ResourceImage(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 286.dp),
                    R.drawable.ic_bg_accumulate,
                    contentScale = ContentScale.Crop
                )
                val text: String = stringResource(
                    R.string.b_recharge_accumulaet_tip
                )
                // The outer padding lifts the tip from the bottom edge, paint fills the remaining
                // area with the tip background, and the inner padding insets the text 8 dp
                // horizontally and 6 dp vertically from that image.
                Text(
                    text = text,
                    modifier = Modifier
                        .width(270.dp)
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                // In landscape the tip sits 44 dp from the bottom instead of 55
                                // dp, and the period line below uses 24 dp instead of 34 dp.
                                44.dp
                            } else {
                                55.dp
                            },
                        )
                        .paint(
                            painterResource(R.drawable.ic_bg_accumulate_1)
                        )
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    fontStyle = FontStyle.Italic,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = Color.Black,
                        fontSize = 24.sp
                    )
                )
                // When data or either time is missing, empty strings are passed as the format
                // arguments, so the period line still renders.
                val period: String = stringResource(
                    R.string.acml_activity_period,
                    vm.data()?.startTime ?: "",
                    vm.data()?.endTime ?: ""
                )
                Text(
                    text = period,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                24.dp
                            } else {
                                34.dp
                            },
                        ),
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = PeriodFontWeight
                    )
                )
            }
            val currency = vm.data()?.currency ?: ""
            // plain form of the amount without trailing zeros
            val amount = vm.data()?.accumulateAmount?.let {
                if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
            }?.toPlainString() ?: ""
            AmountText(
                currency.currencySymbol(),
                amount
            )
            // Emits one LadderItem and a 16 dp spacer per ladder in list order, recomputing the
            // currency symbol from vm.data() for each item.
            vm.data()?.ladderList?.forEach {
                LadderItem(
                    currency = (vm.data()?.currency ?: "").currencySymbol(),
                    ladderBean = it,
                    onClick = onPeriodBtnClick,
                    onRewardItemClick = onRewardItemClick,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Placed after the Column so it is drawn over it. The lambda lets HeaderBar read the
        // animated alpha at draw time.
        HeaderBar(
            backgroundColor = MaterialTheme.colorScheme.background,
            alphaProvider = { alpha },
        )
    }
}

/**
 * A 46 dp wide column with a 32 dp gap before the next item. Taps go through multipleEventsCutter
 * and pass the reward, which may be null, to onClick. A null image URL or name becomes an empty
 * string.
 */
@Composable
private fun RewardItem(
    reward: Reward?,
    onClick: (Reward?) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(end = 32.dp)
            .width(46.dp)
            .multipleEventsCutter { onClick(reward) }
    ) {
        NetworkImage(
            reward?.rewardImageUrl ?: "",
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(
                    Color(
                        if (isSystemInDarkTheme()) {
                            0xFF3A4553
                        } else {
                            0xFFEEEFF1
                        }
                    )
                ),
            contentScale = ContentScale.FillBounds,
        )
        // Names wrap to at most two lines at 9.5 sp and are ellipsized beyond that.
        Text(
            text = reward?.rewardName ?: "",
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 9.5.sp),
        )
    }
}

/**
 * Builds one 118 dp ladder row, with the status icon at the start and the card filling the rest.
 * The icon shows its done state for completeStatus 1 or 2 and the locked state for anything else,
 * including a null ladder. A null threshold is templated into an empty amount. The card's button
 * calls onClick with this ladder.
 */
@Composable
private fun LadderItem(
    currency: String,
    ladderBean: Ladder?,
    onClick: (Ladder?) -> Unit,
    onRewardItemClick: (Reward?) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(118.dp)
            .padding(end = 17.dp)
    ) {
        LadderStatusIcon(
            stage = ladderBean?.completeStatus == 2 || ladderBean?.completeStatus == 1
        )
        LadderCard(
            completeStatus = ladderBean?.completeStatus,
            currency = currency,
            amount = "${ladderBean?.threshold ?: ""}",
            rewardList = ladderBean?.rewardList,
            onClick = { onClick(ladderBean) },
            onRewardItemClick = onRewardItemClick
        )
    }
}

/**
 * A 55 by 118 dp column that places the status image at the top and a connector line image 28 dp
 * below it. When stage is true it uses the done drawables, otherwise the lock drawables.
 */
@Composable
internal fun LadderStatusIcon(stage: Boolean) {
    Box(
        modifier = Modifier.size(55.dp, 118.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        ResourceImage(
            resId = if (stage) {
                R.drawable.ic_acml_done
            } else {
                R.drawable.ic_acml_lock
            }
        )
        ResourceImage(
            Modifier.padding(top = 28.dp),
            if (stage) {
                R.drawable.ic_acml_line_1
            } else {
                R.drawable.ic_acml_line_2
            }
        )
    }

}

// completeStatus: 1 = reward can be claimed, 2 = reward already claimed
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LadderCard(
    modifier: Modifier = Modifier,
    completeStatus: Int?,
    currency: String,
    amount: String,
    rewardList: List<Reward>?,
    onClick: () -> Unit,
    onRewardItemClick: (Reward?) -> Unit
) {
    // A null status returns before emitting anything, so that row shows only its status icon.
    // Status 1 and 2 each select their own drawable, label and text style, and any other value
    // uses the not-finished drawable and the get-now label.
    val current = completeStatus ?: return
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .padding(
                start = 17.dp,
                end = 16.dp
            )
    ) {
        // The text column takes the remaining width through weight, which leaves room for the
        // fixed 72 dp button at the end.
        Column(
            modifier = Modifier
                .weight(1.0f)
                .padding(top = 14.dp)
        ) {
            Row {
                Text(
                    stringResource(R.string.acml_amount2),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                val amountText: String = currency.currencyFormat(amount)
                Text(
                    text = amountText,
                    modifier = Modifier.padding(start = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color(0xFFFFD420)
                    )
                )
            }
            Spacer(modifier = Modifier.height(11.dp))
            // More than two rewards switches on the repeated layout. itemWidth is 60 dp converted
            // to whole pixels, for example 180 px at density 3, and it is the distance
            // RepeatedSection scrolls.
            RepeatedSection(
                modifier = Modifier.fillMaxWidth(),
                show = (rewardList?.size ?: 0) > 2,
                itemWidth = 60.dpToPxInt()
            ) {
                rewardList?.forEach { reward ->
                    RewardItem(
                        reward = reward,
                        onClick = onRewardItemClick
                    )
                }
            }
        }
        // The button sits 54 dp below the top of the card. Its click goes through
        // multipleEventsCutter for every status, including status 2.
        Box(
            modifier = Modifier
                .padding(
                    start = 2.dp,
                    top = 54.dp,
                )
                .size(72.dp, 24.dp)
                .clip(RoundedCornerShape(12.dp))
                .paint(
                    when (current) {
                        1 -> painterResource(R.drawable.ic_acml_btn_claim)
                        2 -> painterResource(R.drawable.ic_acml_btn_claimed)
                        else -> painterResource(R.drawable.ic_acml_btn_not_finish)
                    }
                )
                .multipleEventsCutter(onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                when (current) {
                    1 -> stringResource(R.string.acml_claim_now)
                    2 -> stringResource(R.string.acml_claimed)
                    else -> stringResource(R.string.acml_get_now)
                },
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 0.dp)
                    .offset(y = (-1).dp)
                    .alpha(
                        if (current == 2) {
                            0.4f
                        } else {
                            1.0f
                        }
                    )
                    .basicMarquee(),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = if (current == 1) {
                        Color(0xFF1A1A1A)
                    } else {
                        MaterialTheme.colorScheme.primary
                    }
                )
            )
        }
    }
}

// lays the content out twice when show is set, in a row that only scrolls programmatically
@Composable
internal fun RepeatedSection(
    modifier: Modifier,
    show: Boolean,
    itemWidth: Int,
    content: @Composable () -> Unit
) {
    val scroll = rememberScrollState()
    // The value -1 means not yet measured. Each onSizeChanged writes the row's width, which also
    // changes the effect key.
    val size = remember { mutableIntStateOf(-1) }
    // Keyed on show and the measured width, so the scroll is tried again once a width is measured.
    // It runs only if a width has already been measured, since size starts at -1 before the first onSizeChanged.
    LaunchedEffect(show, size.intValue) {
        if (show && size.intValue > 0) {
            // animateScrollTo suspends, and a change of show or width cancels it and restarts the
            // effect. The scroll state clamps the target to its range, so a row only slightly
            // wider than its viewport moves less than itemWidth.
            scroll.animateScrollTo(itemWidth)
        }
    }
    Row(
        modifier = modifier
            .horizontalScroll(scroll, enabled = false)
            .onSizeChanged {
                size.intValue = it.width
            }
    ) {
        // With show set, the content is emitted twice side by side. After the scroll by itemWidth,
        // part of the first copy is off the start edge and the second copy fills the space that
        // opens at the end.
        repeat(
            if (show) 2 else 1
        ) {
            content()
        }
    }
}

/**
 * A 56 dp bar below the status bar inset. Its background rectangle is drawn with the alpha from
 * alphaProvider before the content, so only the fill fades while the back icon and rewards chip
 * stay fully opaque. The back icon finishes the host only when the context is an Activity, and the
 * end chip passes the same context to openMyRewards. Both taps go through multipleEventsCutter.
 */
@Composable
private fun HeaderBar(backgroundColor: Color, alphaProvider: () -> Float) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawWithContent {
                drawRect(backgroundColor, alpha = alphaProvider())
                drawContent()
            }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(56.dp)
        ) {
            ResourceImage(
                Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .multipleEventsCutter {
                        (context as? Activity)?.finish()
                    },
                R.drawable.ic_back_white
            )
            Spacer(
                modifier = Modifier.weight(1.0f)
            )
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .clip(RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                    .background(backgroundColor.copy(alpha = 0.5f))
                    .padding(
                        start = 8.dp,
                        end = 6.dp
                    )
                    .multipleEventsCutter {
                        openMyRewards(context)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.acml_my_reward),
                    modifier = Modifier.offset(y = (-1).dp),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Appends params to the trimmed receiver as key=value pairs joined by &, in the map's key order,
 * inserting keys and values as given. A blank receiver returns an empty string, and empty params
 * return the receiver untrimmed. For example, "/p?x=1" with y=2 gives "/p?x=1&y=2", "/p?" gives
 * "/p?y=2", and "/p" gives "/p?y=2".
 */
fun String.appendQueryParams(params: Map<String, String>): String {
    if (isBlank()) {
        return ""
    }
    if (params.isEmpty()) {
        return this
    }
    val builder = StringBuilder()
    for (key in params.keys) {
        builder.append(key)
        builder.append("=")
        builder.append(params[key])
        builder.append("&")
    }
    // drop the trailing '&'
    builder.deleteCharAt(builder.length - 1)
    val url = trim()
    val index = url.indexOf("?")
    return url + if (index > -1) {
        // index equals length - 1 only when the url ends in ?, and in that case the pairs follow
        // directly without a leading &.
        if (url.length - 1 == index) builder.toString() else "&$builder"
    } else {
        "?$builder"
    }
}

/**
 * These conversions read the system Resources display metrics rather than a Context, so they use
 * the device density and ignore any per-context configuration.
 */
fun Float.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Int.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/**
 * The Int variants truncate toward zero. For example, 60 dp at density 2.75 is 165 px, and 1 dp at
 * density 0.75 is 0 px.
 */
fun Float.dpToPxInt(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

fun Int.dpToPxInt(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * On API 34 and later, the typed getParcelable filters by clazz itself. Earlier versions use the
 * untyped call and return the result only if clazz.isInstance accepts it, so a missing key, a null
 * value or an object of another type yields null.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return bundle.getParcelable(key, clazz)
    }
    val parcelable = bundle.getParcelable<Parcelable>(key)
    if (clazz.isInstance(parcelable)) {
        return parcelable as T
    }
    return null
}

/**
 * The inverse of Float.dpToPx: for example, 300 px at density 3 is 100 dp.
 */
fun Float.pxToDp(): Float = this / Resources.getSystem().displayMetrics.density

/**
 * Each of these helpers writes visibility only when the value differs, so repeated calls leave the
 * view untouched.
 */
fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * INVISIBLE keeps the view's layout space, whereas GONE releases it.
 */
fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
