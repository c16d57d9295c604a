/*
 * Builds the balance screen's Compose UI and a few helpers that pack a float and a unit tag into
 * one Long. AccumulateTaskScreen is the entry point. It reads accountInfo from BalanceViewModel,
 * asks the model to refresh adverts whenever that value changes, and stacks four parts:
 * BalanceCard, TaskEntry (only when logged in and in portrait), RechargeGuideBanner (only when
 * recharge is allowed) and VoucherSection. State is either remembered inside each composable or
 * held by the view model: accountInfo, showVoucherTip and voucherTipText. Selection, navigation
 * and ad clicks are passed up through callbacks, so RechargeList only reports clicks and the
 * caller owns selectedIndex. The Long helpers at the end put the float's raw bits in the low 32
 * bits and a unit word above them, and reject values whose unit byte is zero.
 */
@file:JvmName("BalanceComposablesKt")

package app.util3

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.BalanceAccountInfo
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import com.welnorix.geniex.core.api.response.Ladder
import kotlinx.coroutines.delay
import theme.LabelFontWeight
import theme.TitleFontWeight
import app.balance.BalanceViewModel
import widget.IconImage
import app.compose.lambdas.PrimaryButton
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Draws a one-line ad strip with an icon, scrolling text and a close button, followed by a 12dp
 * gap; tapping the strip reports the item at position 0.
 */
@Composable
fun AdvertiseCard(
    item: AdvertiseItem,
    onAdClick: (AdvertiseItem, Int) -> Unit
) {
    // Dismissal lives only in this composition slot and is not reported to the caller, so the card
    // comes back as visible when this composable re-enters composition.
    var showCard by remember { mutableStateOf(true) }
    // Returning here also skips the trailing Spacer, so a dismissed card leaves no 12dp gap
    // behind.
    if (!showCard) return
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(32.dp)
            .noRippleClickable { onAdClick(item, 0) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the icon URL fails to load, Coil shows the default ad drawable in the 46x14dp slot.
        AsyncImage(
            model = item.iconUrl,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp, end = 10.dp)
                .size(46.dp, 14.dp)
                .alignByBaseline(),
            error = painterResource(R.drawable.ic_balance_ad_default)
        )
        // A null content becomes empty text; weight(1f) gives the text all width between icon and
        // close button, and basicMarquee scrolls it when it does not fit.
        Text(
            text = item.content.orEmpty(),
            modifier = Modifier
                .weight(1f)
                .basicMarquee(),
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
        // The inner clickable takes the tap on the close icon, so closing hides the card without
        // also firing the row's onAdClick.
        IconImage(
            modifier = Modifier
                .padding(end = 6.dp)
                .size(19.dp)
                .clickable {
                    showCard = false
                },
            res = R.drawable.ic_balance_close
        )
    }
    // The Spacer sits outside the Row, in the caller's layout, so it adds vertical space below the
    // card.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * While enabled is true, the system back gesture runs onBack instead of the default back
 * behaviour; with false the default handling applies.
 */
@Composable
fun BackNavigationHandler(
    enabled: Boolean = true,
    onBack: () -> Unit
) {
    BackHandler(
        enabled = enabled,
        onBack = onBack,
    )
}

/**
 * Draws the gradient balance card: a header with a status icon and labels, the formatted amount
 * (tapping it opens history), and an optional ad image in the top-end corner. Status 3 and status
 * 2 change the icon, add a coloured label and dim the amount; status 2 also adds a pill that calls
 * toUnfrozen.
 */
@Composable
fun BalanceCard(
    modifier: Modifier,
    accountInfo: BalanceAccountInfo?,
    advertise: AdvertiseItem?,
    onAdClick: (AdvertiseItem, Int) -> Unit,
    toHistory: () -> Unit,
    toUnfrozen: () -> Unit,
) {
    // "#.##" with English symbols gives at most two decimals, drops trailing zeros and always uses
    // '.' as the separator, whatever the device locale; for example 10.0 gives "10" and 3.14159
    // gives "3.14". It is remembered so it is built only once.
    val format = remember { DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)) }
    // The colour order is swapped in right-to-left layouts so the darker blue always sits on the
    // leading side.
    val colors = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        listOf(Color(0xFFB5DFFF), Color(0xFF2645E8))
    } else {
        listOf(Color(0xFF2645E8), Color(0xFFB5DFFF))
    }
    // The Box is 146dp tall on tablets and 112dp on phones; its children overlap and are placed
    // only by their own padding and alignment.
    Box(
        modifier = modifier
            .height(if (DeviceProfile.getInstance().isTablet()) 146.dp else 112.dp)
            .background(Brush.horizontalGradient(colors), RoundedCornerShape(24.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null account or any status other than 2 or 3 uses the normal icon.
            val iconRes = when (accountInfo?.status) {
                3 -> R.drawable.b_balance_icon_lock
                2 -> R.drawable.b_balance_icon_freeze
                else -> R.drawable.b_balance_icon_nomal
            }
            IconImage(modifier = Modifier.size(22.dp), res = iconRes)
            Text(
                text = stringResource(R.string.b_transaction_home_title),
                modifier = Modifier.padding(start = 6.dp),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = Color.White,
                    fontWeight = TitleFontWeight
                )
            )
            // Status 3 adds a yellow lock label. Status 2 adds a cyan frozen label, capped at
            // 120dp, and a white pill that calls toUnfrozen.
            if (accountInfo != null && accountInfo.status == 3) {
                Text(
                    text = "(" + stringResource(R.string.b_account_stuts_lock) + ")",
                    modifier = Modifier.padding(start = 6.dp),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(0xFFFFE428),
                        fontWeight = TitleFontWeight
                    )
                )
            } else if (accountInfo != null && accountInfo.status == 2) {
                Text(
                    text = "(" + stringResource(R.string.b_account_stuts_frozen) + ")",
                    modifier = Modifier
                        .padding(start = 6.dp, end = 2.dp)
                        .widthIn(max = 120.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(0xFF6DFBFF),
                        fontWeight = TitleFontWeight
                    )
                )
                // The pill's height of 18dp and corner radius of 9dp give it fully round ends;
                // long translations are cut with an ellipsis at 120dp.
                Text(
                    text = stringResource(R.string.b_frozen_action),
                    modifier = Modifier
                        .height(18.dp)
                        .widthIn(max = 120.dp)
                        .background(Color.White, RoundedCornerShape(9.dp))
                        .padding(start = 4.dp, top = 1.dp, end = 4.dp)
                        .noRippleClickable(toUnfrozen),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color.Black,
                        fontSize = 11.sp
                    )
                )
            }
        }

        val balanceAmount: String
        val currencySymbol: String
        // With no amount the card shows "--" and no symbol; with an amount but no symbol it falls
        // back to the fixed default symbol.
        if (accountInfo?.balanceAmount != null) {
            balanceAmount = accountInfo.balanceAmount!!
            currencySymbol = accountInfo.currencySymbol ?: "\u20a6"
        } else {
            balanceAmount = "--"
            currencySymbol = ""
        }
        val amountText = remember(balanceAmount) {
            var amount = balanceAmount
            // Rupiah amounts are shown as delivered, others are reformatted to two decimals
            if (!"Rp".equals(currencySymbol, ignoreCase = true)) {
                amount.toDoubleOrNull()?.let {
                    amount = format.format(it)
                }
            }
            currencySymbol + amount
        }
        // A locked account (3) or a frozen one (2) dims the amount row to 40% opacity, but the row
        // stays tappable.
        val isRestricted = (accountInfo != null && accountInfo.status == 3) ||
                (accountInfo != null && accountInfo.status == 2)
        // The top padding of 68dp on tablets and 50dp on phones places the amount below the header
        // row inside the shared Box.
        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = if (DeviceProfile.getInstance().isTablet()) 68.dp else 50.dp
                )
                .alpha(if (!isRestricted) 1f else 0.4f)
                .noRippleClickable {
                    // Taps do nothing until account info has loaded.
                    if (accountInfo != null) toHistory()
                },
            verticalAlignment = Alignment.Bottom
        ) {
            // Text longer than 8 characters drops to 24sp. For example "$1500.46" has 8 characters
            // and stays at 35sp, while "$12345.67" has 9 and shrinks.
            Text(
                text = amountText,
                style = MaterialTheme.typography.labelLarge.copy(
                    color = Color.White,
                    fontSize = if (amountText.length > 8) 24.sp else 35.sp
                )
            )
            IconImage(
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 4.dp)
                    .size(16.dp, 18.dp),
                res = R.drawable.ic_balance_right_arrow
            )
        }

        // This image only appears when an advert is passed in; AccumulateTaskScreen passes null,
        // so it never shows there.
        if (advertise != null) {
            AsyncImage(
                model = advertise.iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 42.dp)
                    .size(100.dp, 56.dp)
                    .clickable { onAdClick(advertise, 0) }
            )
        }
    }
}

/**
 * Shows the first item's title above up to two ad images, one at each edge of the row; items after
 * index 1 are ignored. The default size is picked at call time: 237x132dp on tablets, 158x88dp on
 * phones.
 */
@Composable
fun AdvertiseRow(
    items: List<AdvertiseItem>,
    onAdClick: (AdvertiseItem, Int) -> Unit,
    parentWidth: DpSize = if (DeviceProfile.getInstance().isTablet()) {
        DpSize(237.dp, 132.dp)
    } else {
        DpSize(158.dp, 88.dp)
    }
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // An empty list still draws an empty title and the spacers, just with no images.
        Text(
            text = items.getOrNull(0)?.titleContent ?: "",
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            val first = items.getOrNull(0)
            if (first != null) {
                AsyncImage(
                    model = first.iconUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .size(parentWidth.width, parentWidth.height)
                        .clip(RoundedCornerShape(8.dp))
                        .noRippleClickable { onAdClick(first, 0) },
                    placeholder = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer),
                    error = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer)
                )
            }
            // The weighted spacer pushes the second image to the trailing edge; with one item,
            // only the leading image appears.
            Spacer(modifier = Modifier.weight(1f))
            val second = items.getOrNull(1)
            if (second != null) {
                AsyncImage(
                    model = second.iconUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .size(parentWidth.width, parentWidth.height)
                        .clip(RoundedCornerShape(8.dp))
                        .noRippleClickable { onAdClick(second, 1) },
                    placeholder = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer),
                    error = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer)
                )
            }
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * A rounded tile with an icon above a text label; a tap anywhere on the tile calls onClick,
 * without a ripple.
 */
@Composable
fun ActionLabel(
    modifier: Modifier,
    res: Int,
    text: String,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .noRippleClickable { onClick() }
    ) {
        IconImage(
            modifier = Modifier
                .padding(start = 11.dp, top = 8.dp, bottom = 4.dp)
                .size(20.dp),
            res = res
        )
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            lineHeight = 16.sp,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = LabelFontWeight)
        )
    }
}

/**
 * A gift icon that pops in from zero to full size, a small "collect" badge below it and a red dot
 * near its top-end corner.
 */
@Composable
fun CollectGiftButton(modifier: Modifier) {
    // Starting at 0 keeps the icon invisible on the first frame; 0.01 is the visibility threshold
    // at which the animation counts as done.
    val scale = remember { Animatable(0f, 0.01f) }
    // Keyed on Unit, so the 600ms pop-in runs once per entry into composition and runs again each
    // time the button re-enters.
    LaunchedEffect(Unit) {
        scale.animateTo(1f, tween(600))
    }
    Box(modifier = modifier.size(44.dp, 32.dp)) {
        IconImage(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(32.dp)
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                },
            res = R.drawable.ic_acml_gift
        )
        Text(
            text = stringResource(R.string.collect),
            modifier = Modifier
                .size(42.dp, 12.dp)
                .align(Alignment.BottomCenter)
                .background(Color(0xFFFFF280), RoundedCornerShape(6.dp))
                .padding(horizontal = 4.dp, vertical = 0.dp),
            color = Color(0xFFFF5400),
            fontSize = 8.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The Canvas has no size, so its centre is the point 7dp from the top and 4.5dp from the
        // end, and the 3dp dot is drawn around that point.
        Canvas(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 7.dp, end = 4.5.dp)
        ) {
            drawCircle(color = Color.Red, radius = 3.dp.toPx())
        }
    }
}

/**
 * A full-width, vertically scrollable ConstraintLayout whose only child is the recharge banner,
 * pinned to the top-start corner.
 */
@Composable
fun BalanceContainer(modifier: Modifier) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .verticalScroll(rememberScrollState())
    ) {
        val banner = createRef()
        RechargeGuideBanner(
            modifier = Modifier.constrainAs(banner) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )
    }
}

/**
 * Lays out the balance page from the view model's account info. It hides TaskEntry when logged out
 * or in landscape, hides the recharge banner for missing or locked accounts, and turns off
 * overscroll effects for everything below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccumulateTaskScreen(
    modifier: Modifier = Modifier,
    viewModel: BalanceViewModel,
    response: QueryAccumulateTaskResponse?,
    toHistory: () -> Unit,
    toVoucher: () -> Unit,
    isLoggedIn: Boolean,
    toRecharge: (DayilyRechargeConfigItem, String) -> Unit,
    toUnfrozen: () -> Unit,
    onAdClick: (AdvertiseItem, Int) -> Unit,
    toRechargeOthers: () -> Unit,
    hasUnclaimedReward: (Boolean, Int) -> Unit
) {
    val context = LocalContext.current
    // Orientation is read from the context's current configuration.
    val isLandscape = remember {
        derivedStateOf {
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    val accountInfo = viewModel.accountInfo
    // Runs on first composition and again whenever accountInfo changes by equality, so every new
    // account snapshot triggers refreshAdvertise.
    LaunchedEffect(accountInfo) {
        viewModel.refreshAdvertise()
    }
    // Recharging is offered once the account is known and not locked
    val canRecharge = remember(viewModel.accountInfo) {
        viewModel.accountInfo != null && viewModel.accountInfo?.status != 3
    }
    // Providing null turns off the overscroll effect for scrollable content in this subtree.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // No advert is passed, so the card's corner ad image stays hidden on this screen.
            BalanceCard(
                modifier = Modifier.fillMaxWidth(),
                accountInfo = viewModel.accountInfo,
                advertise = null,
                onAdClick = onAdClick,
                toHistory = toHistory,
                toUnfrozen = toUnfrozen
            )
            if (isLoggedIn && !isLandscape.value) {
                TaskEntry(response = response, hasUnclaimedReward = hasUnclaimedReward)
            }
            if (canRecharge) {
                RechargeGuideBanner(modifier = Modifier)
            }
            // Always composed; it draws nothing unless the view model's tip flag is true.
            VoucherSection(modifier = Modifier, viewModel = viewModel)
        }
    }
}

/**
 * Shows a single line of task text with a trailing indicator. The indicator is an enter image, an
 * animated collect button or nothing, depending on whether any ladder step has a reward still to
 * collect, and the result is reported through hasUnclaimedReward.
 */
@Composable
fun TaskEntry(
    modifier: Modifier = Modifier,
    response: QueryAccumulateTaskResponse?,
    hasUnclaimedReward: (Boolean, Int) -> Unit,
) {
    val context = LocalContext.current
    val isLandscape = remember {
        derivedStateOf {
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }
    // 0 shows the enter image, 1 the collect button, anything else neither
    val giftState = remember { mutableIntStateOf(2) }
    val taskText = remember { mutableStateOf(buildAnnotatedString { }) }
    // The colour is read here because MaterialTheme can only be read during composition, not
    // inside the coroutine.
    val linkColor = MaterialTheme.colorScheme.primary
    // It runs again whenever the response or the orientation changes.
    LaunchedEffect(response, isLandscape.value) {
        // A reward waits when a ladder step is reached and not yet collected: giftState 1 shows
        // the collect button, 0 the enter image.
        val hasReward = response?.ladderList?.any { it.completeStatus == Ladder.STATUS_FINISHED_NOT_GET } == true
        giftState.intValue = if (hasReward) 1 else 0
        taskText.value = buildAnnotatedString {
            withStyle(SpanStyle(color = linkColor)) {
                append(context.getString(R.string.collect))
            }
        }
        // The callback runs after giftState is set, so the caller gets the same value that drives
        // the UI.
        hasUnclaimedReward(hasReward, giftState.intValue)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { }
    ) {
        // The 60dp end padding keeps the text clear of the images aligned at the end.
        Text(
            text = taskText.value,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(y = (-1).dp)
                .padding(end = 60.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
        when (giftState.intValue) {
            0 -> {
                // This returns from TaskEntry itself, since Box is inline. When the response is
                // null it skips the enter image and the ic_next icon after it.
                if (response == null) return
                // The painter loads the drawable through Coil's singleton image loader.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context)
                            .data(R.drawable.ic_acml_enter)
                            .build(),
                        imageLoader = SingletonImageLoader.get(LocalContext.current)
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(32.dp)
                        .align(Alignment.CenterEnd)
                )
            }

            // Each switch into state 1 puts the button into composition again, so its pop-in
            // animation replays.
            1 -> CollectGiftButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 13.dp)
                    .offset(y = (-3).dp)
            )

            else -> {}
        }
        // Drawn last, so it sits on top at the very end; the images to its left are inset 13 to
        // 14dp from the end.
        IconImage(modifier = Modifier.align(Alignment.CenterEnd), res = R.drawable.ic_next)
    }
}

/**
 * A floating banner that bobs up and down, with three strings in one line and the middle one in
 * the primary colour.
 */
@Composable
fun RechargeGuideBanner(modifier: Modifier) {
    val offsetY = remember { Animatable(-10f, 0.01f) }
    LaunchedEffect(Unit) {
        // Moves from -10 to 0 over 800ms and back, forever; it ends only when the banner leaves
        // composition and the effect is cancelled.
        offsetY.animateTo(0f, infiniteRepeatable(tween(800), RepeatMode.Reverse))
    }
    // Spaces are added around the middle string so the coloured part stays apart from its
    // neighbours.
    val text = buildAnnotatedString {
        append(stringResource(R.string.ic_balance_recharge_float_text1))
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append(" " + stringResource(R.string.ic_balance_recharge_float_text2) + " ")
        }
        append(stringResource(R.string.ic_balance_recharge_float_text3))
    }
    // Reading offsetY.value during composition recomposes the banner on every animation frame.
    Box(modifier = modifier.offset(y = offsetY.value.dp)) {
        // With matchParentSize the background takes the size set by the text and does not change
        // it.
        IconImage(res = R.drawable.ic_balance_recharge_guide_float_bg, matchParentSize = true)
        Text(
            text = text,
            modifier = Modifier
                .widthIn(max = 230.dp)
                .padding(top = 10.dp)
                .align(Alignment.TopCenter),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(color = Color.White)
        )
    }
}

/**
 * A selectable recharge tile showing the amount and an optional bonus line. cashbackType 1 or 2
 * adds a green tag bar along the bottom; a tap reports the tile's index.
 */
@Composable
fun RechargeItem(
    modifier: Modifier,
    data: DayilyRechargeConfigItem,
    isSelected: Boolean,
    isRupiah: Boolean,
    currencySymbol: String,
    index: Int,
    click: (Int) -> Unit
) {
    val backgroundColor = if (isSelected) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceContainerHigh
    }
    // Items with a cashback tag get flatter bottom corners for the tag bar
    val shape = if (data.cashbackType == 1 || data.cashbackType == 2) {
        val bottomCorner = if (DeviceProfile.getInstance().isTablet()) 11.dp else 7.dp
        RoundedCornerShape(12.dp, 12.dp, bottomCorner, bottomCorner)
    } else {
        RoundedCornerShape(16.dp)
    }
    val borderColor = if (isSelected) {
        MaterialTheme.colorScheme.outline
    } else {
        MaterialTheme.colorScheme.surfaceContainerHigh
    }
    Box(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .noRippleClickable { click(index) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = currencySymbol + (data.rechargeAmount ?: ""),
                style = MaterialTheme.typography.titleSmall
            )
            // The bonus is compared as a string, so it is hidden for null, empty or exactly "0";
            // other strings are shown.
            if (!data.cashbackAmount.isNullOrEmpty() && data.cashbackAmount != "0") {
                Text(
                    text = stringResource(
                        R.string.b_recharge_item_bonus,
                        currencySymbol + (data.cashbackAmount ?: "")
                    ),
                    modifier = Modifier.padding(horizontal = 4.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = if (DeviceProfile.getInstance().isTablet()) 12.sp else 10.sp
                    )
                )
            }
        }
        // Type 1 shows the first-recharge tag and type 2 the today tag; any other value shows no
        // bar.
        when (data.cashbackType) {
            // A height of 22 or 14dp with a radius of 11 or 7dp gives the bar fully round ends.
            1 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (DeviceProfile.getInstance().isTablet()) 22.dp else 14.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Color(0xFFA5FFB8),
                        RoundedCornerShape(if (DeviceProfile.getInstance().isTablet()) 11.dp else 7.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.b_recharge_first),
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color.Black,
                        fontSize = if (DeviceProfile.getInstance().isTablet()) 12.sp else 10.sp
                    )
                )
            }

            2 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (DeviceProfile.getInstance().isTablet()) 22.dp else 14.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        Color(0xFFA5FFB8),
                        RoundedCornerShape(if (DeviceProfile.getInstance().isTablet()) 11.dp else 7.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.b_recharge_today),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color.Black,
                        fontSize = if (DeviceProfile.getInstance().isTablet()) 12.sp else 10.sp
                    )
                )
            }

            else -> {}
        }
    }
}

/**
 * Lays out recharge tiles in rows of 2 or 3, then a recharge button labelled with the selected
 * amount. Clicks report an index to onItemClick; the button passes the item at selectedIndex to
 * recharge.
 */
@Composable
fun RechargeList(
    items: List<DayilyRechargeConfigItem>,
    currencySymbol: String,
    enabled: Boolean,
    isRupiah: Boolean = "RP".equals(currencySymbol, ignoreCase = true),
    selectedIndex: Int,
    bottomSpacing: Dp = 10.dp,
    onItemClick: (Int) -> Unit,
    recharge: (DayilyRechargeConfigItem) -> Unit
) {
    // Falls back to the first item when the selected index is out of range
    val selectedAmount = remember(selectedIndex, items) {
        if (selectedIndex >= 0 && selectedIndex < items.size) {
            mutableStateOf(items.getOrNull(selectedIndex)?.rechargeAmount ?: "")
        } else {
            mutableStateOf(items.getOrNull(0)?.rechargeAmount ?: "")
        }
    }
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Tiles are 280x120dp in landscape, 164x120dp on tablets and 102x80dp on phones; the value is
    // recomputed only when the orientation changes.
    val itemSize = remember(isLandscape) {
        if (isLandscape) {
            DpSize(280.dp, 120.dp)
        } else if (DeviceProfile.getInstance().isTablet()) {
            DpSize(164.dp, 120.dp)
        } else {
            DpSize(102.dp, 80.dp)
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Rupiah amounts use 2 columns, all others 3.
        val columnCount = if (isRupiah) 2 else 3
        var index = 0
        // One index runs across all rows. For example, 5 items in 3 columns give rows [0,1,2] and
        // [3,4].
        while (index < items.size) {
            Row(modifier = Modifier.fillMaxWidth()) {
                var column = 0
                while (index < items.size && column < columnCount) {
                    // With more items than columns, tiles share the row width through equal
                    // weights. In a partial last row the fewer tiles split the width, so they come
                    // out wider. Otherwise each tile keeps its fixed size.
                    val itemModifier = if (items.size > columnCount) {
                        Modifier
                            .height(itemSize.height)
                            .weight(0.3f)
                    } else {
                        Modifier.size(itemSize.width, itemSize.height)
                    }
                    RechargeItem(
                        modifier = itemModifier,
                        data = items[index],
                        isSelected = index == selectedIndex,
                        isRupiah = isRupiah,
                        currencySymbol = currencySymbol,
                        index = index,
                        click = { onItemClick(it) }
                    )
                    // A gap follows every tile except one in the last column, so a partial last
                    // row ends with a trailing gap.
                    if (column < columnCount - 1) {
                        Spacer(
                            modifier = Modifier.width(
                                if (DeviceProfile.getInstance().isTablet()) 24.dp else 8.dp
                            )
                        )
                    }
                    column++
                    index++
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(bottomSpacing))
        // With index -1 the button is disabled. An index at or past the end keeps it enabled, but
        // getOrNull then returns null and the tap does nothing.
        PrimaryButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(
                R.string.b_transaction_recharge_now,
                currencySymbol + selectedAmount.value
            ),
            onClick = { items.getOrNull(selectedIndex)?.let { recharge(it) } },
            enabled = enabled && selectedIndex != -1
        )
    }
}

/**
 * Shows the view model's voucher tip while its flag is true, and clears the flag after 3 seconds.
 */
@Composable
fun VoucherSection(
    modifier: Modifier,
    viewModel: BalanceViewModel,
) {
    val showTip = viewModel.showVoucherTip
    val visible = showTip.value
    // Keyed on the flag: clearing it early cancels the wait, and setting it true again starts a
    // new 3-second timer.
    LaunchedEffect(visible) {
        if (visible) {
            delay(3000)
            viewModel.showVoucherTip.value = false
        }
    }
    if (showTip.value) {
        Box(modifier = modifier) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(Color(0xD9424F65), RoundedCornerShape(8.dp))
            ) {
                // This 50dp gap leaves room for the 55dp icon, which overlaps the start of the
                // row; the row's 8dp start padding lets the icon stick out past it.
                Spacer(modifier = Modifier.width(50.dp))
                Text(
                    text = viewModel.voucherTipText.value,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .widthIn(max = 212.dp),
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.labelMedium.copy(color = Color.White)
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            IconImage(
                modifier = Modifier
                    .size(55.dp)
                    .align(Alignment.CenterStart),
                res = R.drawable.bg_balance_voucher_redeem
            )
        }
    }
}

/**
 * The mask keeps bits 32 to 39, where packFloatAndUnit stores the unit word; if those bits are
 * zero, require throws IllegalArgumentException.
 */
fun checkNotUnspecified(value: Long) {
    require((value and 0xFF00000000L) != 0L) {
        "Cannot perform operation for Unspecified type."
    }
}

/**
 * Both values must have a non-zero unit byte, and then the same byte. Two values built by
 * spFromInt pass; mixing one with any other unit byte fails the second require.
 */
fun checkSameUnit(left: Long, right: Long) {
    require((left and 0xFF00000000L) != 0L && (right and 0xFF00000000L) != 0L) {
        "Cannot perform operation for Unspecified type."
    }
    val leftType = TextUnitType(left and 0xFF00000000L)
    val rightType = TextUnitType(right and 0xFF00000000L)
    require(leftType == rightType) {
        "Cannot perform operation for $leftType and $rightType"
    }
}

/**
 * Converting to Float can lose precision for large or very precise doubles before packing.
 */
fun spFromDouble(value: Double): Long {
    return packFloatAndUnit(value.toFloat(), 0x100000000L)
}

fun spFromInt(value: Int): Long {
    return packFloatAndUnit(value.toFloat(), 0x100000000L)
}

/**
 * Float bits are masked to 32 bits because toLong sign-extends. For example, -1f has raw bits
 * 0xBF800000, which would otherwise fill the upper bits with ones. Traced: spFromInt(12) packs
 * 0x41400000 with 0x100000000 to give 0x141400000.
 */
fun packFloatAndUnit(value: Float, unit: Long): Long {
    return unit or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
