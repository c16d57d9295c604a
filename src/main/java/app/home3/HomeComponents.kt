/*
 * Builds the home screen's composable pieces: a looping strip of activity cards under a countdown
 * header, two marketing cards that share ActionCard's layout, a dismissible notice banner, a
 * sign-up reward strip, an unread badge, a debug-only pull-to-refresh strip and two dialog
 * wrappers. NewActivitySection gives each NewActivityCard its activity by index modulo the list
 * size. It also passes an alpha lambda derived from the list's scroll offset. MarketingSection
 * reads BalanceViewModel2 and feeds byte and bundle counts into DataPlanCard and AppBundleCard,
 * which both render through ActionCard, whose button falls back to SectionTitle. UI state lives in
 * remember blocks local to each composable, so it resets when that composable leaves composition.
 */
package app.home3

import android.text.format.DateUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.LaunchedOnce
import androidx.compose.foundation.lazy.LazyRow as PagingLazyColumn
import app.common.ScreenConfig
import app.compose.common.noRippleClickable
import app.common.numberPart
import app.dialog.ConfirmDialogView
import app.support.UserSession
import app.home2.FreeDataViewModel as BalanceViewModel2
import app.widget.CheckableAlertDialog
import widget.ResourceImage
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.api.response.NewActivityResponse
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.delay

/**
 * Draws one tappable activity tile: the image fills the rounded box and a small dark pill with a
 * category-specific label sits at the bottom centre. Alpha is read from a lambda inside
 * graphicsLayer, so the scroll-driven fades from NewActivitySection update only the layer on each
 * draw, not the composition. A null activity still renders the stub image and an empty label, and
 * a click on it passes null on.
 */
@Composable
fun NewActivityCard(
    modifier: Modifier,
    activity: NewActivity?,
    layerAlpha: () -> Float,
    onActivityClick: (NewActivity?) -> Unit,
) {
    Box(
        modifier = modifier
            .graphicsLayer { alpha = layerAlpha() }
            .clip(RoundedCornerShape(16.dp))
            .noRippleClickable { onActivityClick(activity) }
    ) {
        val image = activity?.image ?: ""
        AsyncImage(
            model = image,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.ic_new_activity_stub),
            error = painterResource(id = R.drawable.ic_new_activity_stub),
            fallback = painterResource(id = R.drawable.ic_new_activity_stub),
        )
        // A data activity that has already been claimed is shown dimmed
        val alpha = if (activity?.category == "DATA" && activity?.claimStatus == 2) .5f else 1f
        // DATA shows the claim label only when claimStatus is 1 and the next-day label otherwise;
        // COUPON shows the claim label for 1 and the use label otherwise; BALANCE and COMMODITY
        // ignore claimStatus; any other or null category gets an empty label.
        val buttonText = when (activity?.category) {
            "DATA" -> {
                if (activity?.claimStatus != 1) {
                    stringResource(R.string.new_activity_next_day)
                } else {
                    stringResource(R.string.new_activity_claim)
                }
            }

            "BALANCE" -> {
                stringResource(R.string.new_activity_recharge)
            }

            "COMMODITY" -> {
                stringResource(R.string.new_activity_buy)
            }

            "COUPON" -> {
                if (activity?.claimStatus != 1) stringResource(R.string.new_activity_use) else stringResource(
                    R.string.new_activity_claim)
            }

            else -> ""
        }
        // Fixed 76 by 20 dp pill inset 11 dp from the bottom; both its background and its text
        // take the dimming alpha computed above.
        Box(
            modifier = Modifier
                .padding(11.dp)
                .size(width = 76.dp, height = 20.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color(0xFF0A0A0A).copy(alpha = alpha))
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center,
        ) {
            // With maxLines 1, basicMarquee scrolls labels wider than the pill instead of cutting
            // them off.
            Text(
                text = buttonText,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .basicMarquee(),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = Color.White.copy(alpha = alpha),
                    fontSize = 11.sp,
                ),
            )
        }
    }
}

/**
 * Shows the app bundle count in ActionCard, split into a large number and smaller trailing words.
 * Tapping the card body opens the home app page, and the button runs onButtonClick.
 */
@Composable
fun AppBundleCard(
    modifier: Modifier,
    count: Int,
    description: String?,
    onButtonClick: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on count, so the resource lookup and regex work rerun only when the count changes.
    val (bonus, pureBonus) = remember(count) {
        val quantityText = try {
            // Counts of zero or below select the plural form for one, while the real count is
            // still what gets formatted in. Any throw, such as a missing resource, yields an empty
            // string.
            val pluralCount = if (count <= 1) 1 else count
            context.resources?.getQuantityString(R.plurals.direct_apps, pluralCount)
        } catch (t: Throwable) {
            ""
        }
        // Locale.ENGLISH keeps the digits ASCII, which the [0-9] class below needs in order to
        // strip them.
        val text = quantityText?.format(Locale.ENGLISH, count) ?: ""
        // The large figure is whatever numberPart extracts from the same formatted text.
        val number = numberPart(text)
        // The class removes every digit, '|' and '.', so a plural text such as "%d apps" with
        // count 12 becomes "12 apps" and then "apps" after trimming.
        val pattern = Pattern.compile("[0-9|.]")
        val matcher = pattern.matcher(text)
        val pure = matcher.replaceAll("").trim()
        number to pure
    }
    ActionCard(
        modifier = modifier,
        title = stringResource(R.string.home_app_bundle),
        onClick = { RouteAction.navAppPages(context, AppPagePath.Home.HOME_APP) },
        description = description,
        buttonTextRes = R.string.btn_buy_bundle,
        onButtonClick = onButtonClick,
    ) {
        Text(text = bonus, style = MaterialTheme.typography.titleMedium)
        Text(text = pureBonus, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Shows the data-plan byte figure in ActionCard. When enabled, the figure counts up with an
 * animation; otherwise it jumps straight to the value. Tapping the card body does nothing; only
 * the button acts.
 */
@Composable
fun DataPlanCard(
    modifier: Modifier,
    bytes: Long,
    enabled: Boolean,
    description: String?,
    onButtonClick: () -> Unit,
) {
    // Counts up from zero when the value changed, otherwise starts at the value itself
    val animatable = remember {
        // Long values pass through a one-dimensional float vector, so the animation interpolates
        // as a float and converts back with toLong on each frame. The remember has no key, so the
        // starting value is chosen once, on first composition.
        Animatable(
            if (enabled) 0L else bytes,
            TwoWayConverter<Long, AnimationVector1D>(
                { AnimationVector1D(it.toFloat()) },
                { it.value.toLong() },
            ),
        )
    }
    val valueStyle = MaterialTheme.typography.titleSmall
    var bonusText by remember { mutableStateOf(buildAnnotatedString { }) }
    // snapshotFlow turns reads of the animated value into a flow, and each emission rebuilds the
    // styled text. The collector restarts if the typography style changes.
    LaunchedEffect(animatable, valueStyle) {
        snapshotFlow { animatable.value }.collect { value ->
            bonusText = buildAnnotatedString {
                withStyle(valueStyle.toSpanStyle()) {
                    append(value.toString())
                }
            }
        }
    }
    // Runs for each new bytes value. With enabled true, a move from 0 to 500 passes through
    // intermediate numbers on the default spring; with enabled false, snapTo shows 500 at once.
    LaunchedEffect(bytes) {
        if (enabled) animatable.animateTo(bytes) else animatable.snapTo(bytes)
    }
    ActionCard(
        modifier = modifier,
        title = stringResource(R.string.home_data_plan),
        onClick = {},
        description = description,
        buttonTextRes = R.string.btn_buy_data,
        onButtonClick = onButtonClick,
    ) {
        Text(text = bonusText)
    }
}

/**
 * Single-row 32 dp notice strip with an icon, marquee text and a close button; a tap anywhere
 * except the close icon forwards the item. Closing only sets a remembered flag, so the banner
 * returns if this composable leaves and later re-enters composition.
 */
@Composable
fun HomeNoticeBanner(
    item: AdvertiseItem,
    modifier: Modifier,
    onItemClick: (AdvertiseItem) -> Unit,
) {
    var show by remember { mutableStateOf(true) }
    if (!show) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .noRippleClickable { onItemClick(item) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = item.iconUrl,
            contentDescription = "",
            modifier = Modifier.padding(start = 12.dp, top = 9.dp, bottom = 9.dp),
            placeholder = painterResource(id = R.drawable.ic_home_notice),
            error = painterResource(id = R.drawable.ic_home_notice),
        )
        // weight(1f) gives the text all the space between the icon and the close button, and
        // basicMarquee scrolls content that does not fit.
        Text(
            text = item.content ?: "",
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f)
                .basicMarquee(),
            style = MaterialTheme.typography.bodySmall,
        )
        // The click modifier comes before the padding, so the tap area includes the 10 and 11 dp
        // side padding around the 10 dp icon, not just the icon.
        ResourceImage(
            Modifier
                .noRippleClickable { show = false }
                .padding(start = 10.dp, end = 11.dp)
                .size(10.dp),
            R.drawable.ic_home_notice_close,
        )
    }
}

/**
 * Sign-up reward strip with a gift icon, a two-part tip and a button; isActive switches both the
 * highlight colour of the second tip part and the button background between two colour sets.
 */
@Composable
fun SignUpRewardCard(
    modifier: Modifier = Modifier,
    isActive: Boolean = isSystemInDarkTheme(),
    description: String?,
) {
    var visible by remember { mutableStateOf(false) }
    // Nothing is drawn on the first composition; the strip appears only after LaunchedOnce sets
    // visible.
    LaunchedOnce { visible = true }
    if (!visible) return
    val context = LocalContext.current
    // Remembered without keys, so the tip text and its highlight colour are built once, from the
    // isActive value current at that moment.
    val tipsText = remember {
        buildAnnotatedString {
            append(context.getString(R.string.sign_up_reward_tips_part1))
            append(" ")
            withStyle(style = SpanStyle(color = if (isActive) Color(0xFF00DC66) else Color(0xFFFFD244))) {
                append(context.getString(R.string.sign_up_reward_tips_part2))
            }
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ResourceImage(Modifier.padding(start = 10.dp), R.drawable.ic_sign_up_gift)
        Text(
            text = tipsText,
            modifier = Modifier
                .padding(start = 6.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
        )
        // The button navigates only when description is non-null, passing it as the route to
        // RouteAction.navAppPages; with a null description a tap does nothing.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(width = 64.dp, height = 26.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                .noRippleClickable { description?.let { RouteAction.navAppPages(context, it) } },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.sign_up_reward_button),
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .basicMarquee(),
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(color = Color.White, fontSize = 13.sp),
            )
        }
    }
}

/**
 * Shows a title and countdown header above a horizontal, effectively endless strip of activity
 * cards. The strip snaps to card boundaries and cross-fades the outgoing and incoming cards.
 * Nothing is drawn unless the response holds at least three activities, and weight is used
 * directly as each card's width in dp.
 */
@Composable
fun NewActivitySection(
    modifier: Modifier,
    weight: Float,
    response: NewActivityResponse?,
    onClick: (NewActivity?) -> Unit,
    onCountDownReachEnd: () -> Unit,
) {
    val activityList = response?.activityList
    val count = activityList?.size ?: 0
    if (count < 3) return
    val density = LocalDensity.current
    val itemWidth = remember(weight) { derivedStateOf { weight.dp } }
    // Starting in the middle of Int.MAX_VALUE items leaves room to scroll far in both directions;
    // with four activities, the start index 1073741823 maps to activity 3 through index % count.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = Int.MAX_VALUE / 2)
    // Snap to the nearest card once the user stops scrolling
    LaunchedEffect(listState.isScrollInProgress, itemWidth.value) {
        if (!listState.isScrollInProgress) {
            val itemWidthPx = with(density) { itemWidth.value.toPx() }
            val index = if (listState.firstVisibleItemScrollOffset > itemWidthPx / 2) {
                listState.firstVisibleItemIndex + 1
            } else {
                listState.firstVisibleItemIndex
            }
            listState.animateScrollToItem(index)
        }
    }
    // A width change leaves a pixel offset measured against the old width, so this realigns the
    // list to the start of the current first item.
    LaunchedEffect(itemWidth.value) {
        listState.scrollToItem(listState.firstVisibleItemIndex)
    }
    var countDown by remember { mutableStateOf("") }
    // Ticks once per second until endTime and shows the remaining whole seconds as elapsed time;
    // for example, 3,725,000 ms left shows 1:02:05. When time runs out it calls
    // onCountDownReachEnd once and stops. A new response restarts the loop, and a null endTime
    // leaves the text empty.
    LaunchedEffect(response) {
        val endTime = response?.endTime ?: return@LaunchedEffect
        while (true) {
            val remaining = endTime - System.currentTimeMillis()
            if (remaining <= 0L) {
                onCountDownReachEnd()
                break
            }
            countDown = DateUtils.formatElapsedTime(remaining / 1000)
            delay(1000)
        }
    }
    // Gives the share of the first visible card that has scrolled off. A zero width yields 0
    // instead of an infinite or NaN quotient.
    val scrollFraction = remember(itemWidth) {
        derivedStateOf {
            val itemWidthPx = with(density) { itemWidth.value.toPx() }
            if (itemWidthPx > 0f) listState.firstVisibleItemScrollOffset / itemWidthPx else 0f
        }
    }
    // At a fraction of 0.25 the leaving card draws at alpha 0.75 and the entering card at 0.25, so
    // the two fades sum to 1.
    val leavingAlpha = remember(scrollFraction) { derivedStateOf { 1f - scrollFraction.value } }
    val enteringAlpha = remember(scrollFraction) { derivedStateOf { scrollFraction.value } }
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title wording follows UserSession.loggedIn as read during composition.
            val titleRes = if (UserSession.loggedIn) R.string.new_activity_title_2 else R.string.new_activity_title_1
            val title = stringResource(id = titleRes)
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(),
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp),
            )
            Text(
                text = countDown,
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The strip is 150 dp tall on large screens and 121 dp otherwise; the 30 dp top padding
        // leaves room for the header row drawn at the top of the same Box.
        PagingLazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(if (ScreenConfig.get().isLarge()) 150.dp else 121.dp)
                .align(Alignment.BottomCenter),
            state = listState,
        ) {
            // Each slot shows activityList.getOrNull(index % count), so the cards repeat in order
            // for as far as the user scrolls.
            items(Int.MAX_VALUE) { index ->
                NewActivityCard(
                    modifier = Modifier.width(itemWidth.value),
                    activity = activityList?.getOrNull(index % count),
                    layerAlpha = {
                        when (index) {
                            // The lambda is evaluated inside the card's graphicsLayer, so it reads
                            // the list state on each draw. Only the first visible item and the
                            // last visible item fade; every other card stays opaque.
                            listState.firstVisibleItemIndex -> leavingAlpha.value
                            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index -> enteringAlpha.value
                            else -> 1f
                        }
                    },
                    onActivityClick = onClick,
                )
            }
        }
    }
}

/**
 * Centres a single-line label in an 84 dp wide gradient pill inside whatever space the parent
 * gives; long labels are ellipsized.
 */
@Composable
fun SectionTitle(titleRes: Int) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .width(84.dp)
                .background(
                    Brush.linearGradient(0f to Color(0xFF00FF6C), 1f to Color(0xFF0EE8ED)),
                    RoundedCornerShape(10.dp),
                )
                .padding(horizontal = 4.dp, vertical = 2.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall.copy(color = Color.Black),
        )
    }
}

/**
 * Gradient badge with white text. TextDirection.Ltr keeps the plus sign after the digits even in
 * right-to-left layouts.
 */
@Composable
fun UnreadBadge(count: Long?) {
    if (count == null) return
    if (count <= 0L) return
    // Counts above 9999 are capped and "+" is always appended, so 3 shows "3+" and 12000 shows
    // "9999+".
    val showCount = remember(count) { if (count > 9999L) 9999L else count }
    Text(
        text = "$showCount+",
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 7.dp, bottomEnd = 7.dp))
            .background(Brush.linearGradient(listOf(Color(0xFFFF1745), Color(0xFFF600FF))))
            .padding(start = 2.dp, top = 0.5.dp, end = 3.dp),
        style = MaterialTheme.typography.titleSmall.copy(
            color = Color.White,
            fontSize = 10.sp,
            textDirection = TextDirection.Ltr,
            lineHeight = 12.sp,
        ),
    )
}

/**
 * Debug-only strip that grows with the pull-to-refresh distance and opens fully while refreshing.
 * It returns early unless the context is a BaseActivity whose isDebugMode() returns true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshPrompt(
    modifier: Modifier,
    refreshState: PullToRefreshState,
    refreshing: Boolean,
) {
    val activity = LocalContext.current as? BaseActivity
    if (activity == null || !activity.isDebugMode()) return
    // The 0.01 visibility threshold lets animations settle once they are within a hundredth of the
    // target.
    val animatable = remember { Animatable(0f, 0.01f) }
    var shown by remember { mutableStateOf(false) }
    var prompt by remember { mutableStateOf("piece of shit") }
    var lastFraction by remember { mutableStateOf<Float?>(null) }
    // Relaunches on every change in pull distance or in the refreshing flag. Refreshing latches
    // shown on; when not refreshing, a fraction below the previous one clears it. The strip
    // therefore stays full after a refresh until the distance starts shrinking.
    LaunchedEffect(refreshState.distanceFraction, refreshing) {
        val fraction = refreshState.distanceFraction
        val previous = lastFraction
        lastFraction = fraction
        if (refreshing) {
            shown = true
        } else if (previous != null && fraction < previous) {
            shown = false
        }
        // If shown is false and the pull reaches 0.4, the target is 0.4, which gives 40% width and
        // 12 dp height below. If shown is true, the target is 1, which gives full width and 30 dp.
        animatable.animateTo(if (shown) 1f else fraction.coerceIn(0f, 1f))
    }
    // Width and height both read animatable.value, so the box is resized on every animation frame.
    Box(
        modifier = modifier
            .fillMaxWidth(animatable.value)
            .height((animatable.value * 30).dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = prompt,
            modifier = Modifier.widthIn(max = 360.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Bridges the view-based ConfirmDialogView into composition: the dialog is shown when this
 * composable enters and dismissed when it leaves. It is remembered by context only, so the count
 * and callbacks captured at creation stay in use even if later calls pass different ones.
 */
@Composable
fun ConfirmDialog(
    count: Int,
    setShowDialog: (Int) -> Unit,
    onPositive: (Int, Boolean) -> Unit,
) {
    val context = LocalContext.current
    val dialog = remember(context) { ConfirmDialogView(context, count, setShowDialog, onPositive) }
    DisposableEffect(dialog) {
        dialog.show()
        onDispose { dialog.dismiss() }
    }
}

/**
 * Wraps CheckableAlertDialog with a remind-again checkbox whose state is passed to onBtnClick on
 * confirm. remindText is a string resource formatted with the SIM label.
 */
@Composable
fun ReminderDialog(
    count: Int,
    remindText: Int,
    setShowDialog: (Boolean) -> Unit,
    onBtnClick: (Boolean) -> Unit,
) {
    var dialogTag by remember { mutableStateOf(false) }
    // A count of 1 gives "SIM 2"; any other count gives "SIM 1".
    val simCard = remember(count) { "SIM " + (if (count != 1) 1 else 2) }
    val title = stringResource(id = R.string.confirm_notice_title)
    val text = stringResource(id = remindText, simCard)
    val confirmationText = stringResource(R.string.action_none)
    val onConfirm = { onBtnClick(dialogTag) }
    val dismissText = stringResource(id = R.string.remind_me_again)
    CheckableAlertDialog(
        setShowDialog = setShowDialog,
        title = title,
        text = text,
        confirmText = confirmationText,
        onConfirm = onConfirm,
        checkText = dismissText,
        checked = dialogTag,
        onCheckedChange = { dialogTag = it },
    )
}

/**
 * Lays out DataPlanCard and AppBundleCard side by side at equal weight, with a 24 dp gap on large
 * screens and 16 dp otherwise, using values read from the view model.
 */
@Composable
fun MarketingSection(
    vm: BalanceViewModel2,
    title: String?,
    subtitle: String?,
    onDataPlanMarketingClick: () -> Unit,
    onAppBundleMarketingClick: () -> Unit,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        // enabled is true only when the current plan bytes differ from lastDataPlanBytes. In that
        // case DataPlanCard counts up from zero instead of showing the value directly.
        DataPlanCard(
            modifier = Modifier.weight(0.5f),
            bytes = vm.dataPlanBytes(),
            enabled = vm.dataPlanBytes() != vm.lastDataPlanBytes,
            description = title,
            onButtonClick = onDataPlanMarketingClick,
        )
        Spacer(modifier = Modifier.width(if (ScreenConfig.get().isLarge()) 24.dp else 16.dp))
        AppBundleCard(
            modifier = Modifier.weight(0.5f),
            count = vm.appBundleCount.value,
            description = subtitle,
            onButtonClick = onAppBundleMarketingClick,
        )
    }
}

/**
 * Shared 114 dp card layout with three parts: a tappable upper area, a divider and a 158 by 42 dp
 * button area. The upper area holds the title, the caller's content and an arrow icon, and a tap
 * on it runs onClick. A tap on the button area runs onButtonClick.
 */
@Composable
fun ActionCard(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit,
    description: String?,
    buttonTextRes: Int,
    onButtonClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .height(114.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .noRippleClickable(onClick)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                modifier = Modifier.padding(start = 2.dp, top = 2.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                content()
                // The weighted spacer pushes the arrow icon to the end of the row, whatever width
                // the content takes.
                Spacer(modifier = Modifier.weight(1f))
                ResourceImage(Modifier.size(24.dp), R.drawable.ic_next)
            }
        }
        // The padding comes before the background, so the 1 dp divider is inset 12 dp from each
        // side.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .background(MaterialTheme.colorScheme.outlineVariant)
        )
        Box(
            modifier = Modifier
                .width(158.dp)
                .height(42.dp)
                .noRippleClickable(onButtonClick)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center,
        ) {
            // A remote button image replaces the plain label when one is provided
            if (description != null) {
                // description is used as the image model; while it loads or after a failure,
                // SectionTitle with buttonTextRes is shown instead, and FillHeight scales the
                // image to the 20 dp height.
                SubcomposeAsyncImage(
                    model = description,
                    contentDescription = null,
                    modifier = Modifier.height(20.dp),
                    loading = { SectionTitle(buttonTextRes) },
                    error = { SectionTitle(buttonTextRes) },
                    contentScale = ContentScale.FillHeight,
                )
            } else {
                SectionTitle(buttonTextRes)
            }
        }
    }
}
