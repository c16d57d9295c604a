/*
 * Draws a weekly data-usage screen in Jetpack Compose. TrafficContent reads TrafficViewModel state
 * during composition and stacks, top to bottom: the week's total, a bar chart with weekday labels,
 * a scrollable row of reward stages, an optional "earn more" banner, an optional promotion, a
 * ranking of apps by traffic and the last update time. Data flows one way: view model values are
 * handed down as plain parameters, and the smaller composables keep only remembered scroll,
 * animation and press state. Stage taps go back to the view model through mayClaim, and other taps
 * leave through callbacks passed in by the caller.
 */
package app.progress

import android.graphics.drawable.Drawable
import android.icu.text.SimpleDateFormat
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import app.traffic2.AppUsage
import app.traffic2.TrafficViewModel
import common.FluxBarChart
import common.formatRemaining
import common.formatThreshold
import common.singleClickable
import config.AppConfig
import promotion.PromotionNavigator
import app.compose.lambdas.IconImage
import widget.PromotionBanner
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale

/**
 * Used by StageList as the fixed width of each stage card when there are more than three stages,
 * and as part of the scroll step it computes.
 */
internal val barHeight = 98.dp
/**
 * Gap placed between neighbouring stage cards; StageList also adds it into the per-stage scroll
 * step.
 */
internal val barSpacing = 11.dp

/**
 * One 64dp ranking row: app icon on the left, name and percentage on the top line, and a thin
 * progress bar underneath. The bar fills percent/100 of its track, so a percent of 37 colours 37%
 * of the track width.
 */
@Composable
fun RankingItem(
    drawable: Drawable?,
    appName: String,
    percent: Int,
    barColor: Color,
    trackColor: Color
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
    ) {
        // Constraint references let the name and the bar stretch between the icon and the right
        // edge instead of using nested rows.
        val (icon, name, progress, percentText) = createRefs()

        Box(
            modifier = Modifier
                .size(40.dp)
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        ) {
            // With no drawable the 40dp box still reserves the icon slot, so names and bars stay
            // aligned from row to row.
            if (drawable != null) {
                Image(
                    bitmap = drawable.toBitmap().asImageBitmap(),
                    contentDescription = appName,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        Text(
            text = appName,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(name) {
                start.linkTo(icon.end, 12.dp)
                top.linkTo(icon.top)
                // The name ends 8dp before the percentage text and uses fillToConstraints, so a
                // long name is ellipsized rather than pushed under the number.
                end.linkTo(percentText.start, 8.dp)
                width = Dimension.fillToConstraints
            }
        )

        Text(
            text = "$percent%",
            modifier = Modifier.constrainAs(percentText) {
                end.linkTo(parent.end)
                top.linkTo(icon.top)
            }
        )

        // The outer box is the rounded track in trackColor; the inner box draws the filled part in
        // barColor and is clipped by the track's rounded shape.
        Box(
            modifier = Modifier
                .constrainAs(progress) {
                    start.linkTo(icon.end, 12.dp)
                    end.linkTo(parent.end)
                    bottom.linkTo(icon.bottom)
                    width = Dimension.fillToConstraints
                }
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(trackColor)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(percent / 100f)
                    .fillMaxHeight()
                    .background(barColor)
            )
        }
    }
}

/**
 * Pill-shaped outlined label that holds no click handling; the caller supplies clickability
 * through the modifier and passes the pressed state in so the overlay can react.
 */
@Composable
fun EarnMoreBanner(
    modifier: Modifier,
    isPressed: Boolean,
) {
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .padding(bottom = 3.dp)
            .width(216.dp)
            .height(40.dp)
    ) {
        // The first spacer draws only the 1dp primary-coloured outline; the text sits above it.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(20.dp))
                .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(20.dp))
        )
        Text(
            text = stringResource(R.string.earn_more_coins),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            ),
        )
        // Darkened overlay while the banner is pressed
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(20.dp))
                .background(
                    if (isPressed) Color.Black.copy(alpha = 0.2f) else Color.Transparent,
                    RectangleShape
                )
        )
    }
}

/**
 * Lists each app's share of the summed traffic as a RankingItem, or shows an empty-state icon and
 * message when noUsage is set or the list is empty.
 */
@Composable
fun TopRankingList(
    modifier: Modifier,
    stats: List<AppUsage>,
    noUsage: Boolean,
) {
    // Sum over every listed app, so each percentage is relative to these entries only.
    val totalUsage = stats.map { it.traffic }.sum()
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            Text(
                text = stringResource(R.string.top10ranking),
                modifier = Modifier.align(Alignment.CenterStart),
                style = MaterialTheme.typography.titleSmall,
            )
        }

        // noUsage comes from the weekly total, so a zero total shows the empty state even if
        // per-app entries exist.
        if (!noUsage && stats.isNotEmpty()) {
            Column(modifier = Modifier.fillMaxWidth()) {
                val trackColor = MaterialTheme.colorScheme.surfaceContainerHigh
                val barColor = MaterialTheme.colorScheme.primary
                stats.forEach { stat ->
                    val percent = if (totalUsage == 0L) {
                        0
                    } else {
                        val scaledTraffic = stat.traffic * 100
                        // Integer division truncates, and any share under one percent is shown as
                        // 1. For example, with a total of 400, traffic 3 gives 300 < 400, so 1,
                        // and traffic 150 gives 15000 / 400 = 37. An entry with zero traffic also
                        // shows 1 whenever the total is above zero.
                        if (scaledTraffic < totalUsage) 1 else (scaledTraffic / totalUsage).toInt()
                    }
                    RankingItem(
                        drawable = stat.icon,
                        appName = stat.name,
                        percent = percent,
                        barColor = barColor,
                        trackColor = trackColor
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(40.dp))
                IconImage(
                    iconRes = R.drawable.ic_network_list_empty,
                    alpha = if (isSystemInDarkTheme()) 1.0f else 0.4f
                )
                Text(
                    text = stringResource(R.string.tv_no_usage_data),
                    modifier = Modifier.padding(top = 10.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Builds the whole scrolling screen from the view model. It shows nothing while uiState is
 * non-null and reports loading, and renders normally when uiState is null or not loading.
 */
@Composable
fun TrafficContent(padding: PaddingValues, vm: TrafficViewModel, onPointBtnClick: () -> Unit) {
    val uiState by vm.uiState.collectAsState()
    // The interaction source is remembered so the same instance feeds both the banner's clickable
    // and the pressed-state flag that darkens the banner.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val state = uiState
    if (state == null || !state.isLoading) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            val cdrCountItem = vm.cdrCount.value
            // The "from … to …" label is built only when both startDay and endDay are present;
            // otherwise UsageSummary omits it.
            val dateRange =
                if (cdrCountItem?.startDay != null && cdrCountItem.endDay != null) {
                    stringResource(
                        R.string.from_date_to_date,
                        cdrCountItem.startDay.orEmpty(),
                        cdrCountItem.endDay.orEmpty(),
                    )
                } else null
            UsageSummary(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                dateRange = dateRange,
                cumulant = cdrCountItem?.totalCumulant ?: 0L,
            )

            Spacer(modifier = Modifier.size(12.dp))

            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                thickness = Dp.Hairline,
                color = MaterialTheme.colorScheme.outlineVariant,
            )

            FluxBarChart(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(148.dp)
                    .clipToBounds(),
                values = cdrCountItem?.fluxList,
            )

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Dp.Hairline,
                color = MaterialTheme.colorScheme.outlineVariant,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 7.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Seven equal-weight labels from Sunday to Saturday share the full width, one per
                // column.
                listOf(
                    R.string.sun,
                    R.string.mon,
                    R.string.tue,
                    R.string.wed,
                    R.string.thu,
                    R.string.fri,
                    R.string.sat,
                ).forEach {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Progress toward the stages comes from the traffic task that findTrafficTask picks
            // out of the response; without one, consumption counts as zero.
            val trafficTask = TrafficViewModel.findTrafficTask(vm.response.value)
            val consumption = trafficTask?.consumption ?: 0L
            val stageInfoList = vm.stageInfoList.value
            StageList(
                modifier = Modifier
                    .padding(top = 35.dp)
                    .fillMaxWidth(),
                consumption = consumption,
                stageInfoList = stageInfoList,
                onClaim = vm::mayClaim,
            )

            // The banner appears only when there are stages to show.
            if (!stageInfoList.isNullOrEmpty()) {
                EarnMoreBanner(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onPointBtnClick,
                        )
                        .align(Alignment.CenterHorizontally),
                    isPressed = isPressed,
                )
            }

            val promotion = vm.promotion.value
            if (promotion != null) {
                val context = LocalContext.current
                // Callbacks are remembered with the context and promotion as keys, so
                // PromotionBanner gets stable lambdas until either of them changes.
                val onMoreClick = remember(context) { { PromotionNavigator.openList(context) } }
                val onItemClick = remember(context, promotion) {
                    { item: Any? -> PromotionNavigator.openItem(context, promotion, item) }
                }
                val onClose = remember(promotion) { { PromotionNavigator.close(promotion) } }
                PromotionBanner(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    promotion = promotion,
                    onMoreClick = onMoreClick,
                    onItemClick = onItemClick,
                    onClose = onClose,
                )
            }

            TopRankingList(
                modifier = Modifier
                    .padding(top = 25.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                stats = vm.usages,
                noUsage = (cdrCountItem?.totalCumulant ?: 0L) == 0L,
            )

            val updateTime: Long = vm.updateTime.value
            // The pattern uses an English locale so the digits and layout do not change with the
            // device language; an update time of 0 formats as the epoch start.
            val time = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(Date(updateTime))
            Text(
                text = stringResource(R.string.stats_update, time),
                modifier = Modifier
                    .padding(top = 22.dp, bottom = 30.dp)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Horizontal row of reward stage cards with 16dp margins at both ends. An empty or null list draws
 * only a 7dp spacer and returns before any scroll state is created.
 */
@Composable
fun StageList(
    modifier: Modifier,
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    consumption: Long,
    stageInfoList: List<TrafficConsumeResponse.Task.StageInfo>?,
    onClaim: (TrafficConsumeResponse.Task.StageInfo) -> Unit,
) {
    if (stageInfoList.isNullOrEmpty()) {
        Spacer(modifier = Modifier.size(7.dp))
        return
    }
    // itemSpan is one stage width (barHeight, used when there are more than three stages) plus one
    // gap. It is kept in pixels and multiplied by the stage index to give the scroll
    // offset.
    val density = LocalDensity.current
    // Recomputed only when density changes. At 2.0 density, (98 + 11)dp gives 218px per stage.
    val itemSpan = remember(density) { with(density) { (barHeight + barSpacing).toPx() } }
    val scrollState = rememberScrollState()
    var scrollTarget = -1
    // Bring the first claimable stage into view
    LaunchedEffect(stageInfoList) {
        scrollTarget = stageInfoList.indexOfFirst { it.taskFinishStatus == 1 }
        // An index of 0 is already in view and -1 means no stage is claimable, so the row scrolls
        // only for a positive index. Index 2 at 218px per stage scrolls to 436px, which leaves
        // that card 16dp from the left edge, the same inset as the leading spacer.
        if (scrollTarget > 0) {
            scrollState.animateScrollTo((scrollTarget * itemSpan).toInt())
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        stageInfoList.forEachIndexed { idx, task ->
            StageItem(
                modifier = if (stageInfoList.size > 3) Modifier.width(barHeight) else Modifier.weight(1f),
                isDarkTheme = isDarkTheme,
                consumption = consumption,
                task = task,
                onClick = onClaim,
            )

            // Spacers go only between cards, not after the last one, so the trailing margin stays
            // exactly 16dp.
            if (idx != stageInfoList.lastIndex) {
                Spacer(modifier = Modifier.size(barSpacing))
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * One reward stage card showing a reward image, a "+points" badge, the threshold to reach, and a
 * footer that shows the claim state. A status of 1 adds a spinning glow behind the image and swaps
 * to the highlighted badge and footer colours.
 */
@Composable
fun StageItem(
    modifier: Modifier,
    isDarkTheme: Boolean,
    consumption: Long,
    task: TrafficConsumeResponse.Task.StageInfo?,
    onClick: (TrafficConsumeResponse.Task.StageInfo) -> Unit,
) {
    // The rotation runs continuously from 0 to 360 degrees every 2.5 seconds at constant speed. It
    // is created for every card, but only the status-1 glow uses it.
    val transition = rememberInfiniteTransition()
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 2500, easing = LinearEasing)),
    )
    // Remembered on onClick and task; when task is null a tap does nothing.
    val onItemClick = remember(onClick, task) { { if (task != null) onClick(task) } }
    Column(
        modifier = modifier
            .height(108.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RectangleShape)
            .singleClickable(onItemClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(width = 78.dp, height = 50.dp)
                .padding(top = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (task?.taskFinishStatus == 1) {
                IconImage(
                    modifier = Modifier
                        .offset(y = 6.dp)
                        .rotate(angle),
                    iconRes = R.drawable.ic_shining_white,
                )
            }

            // An empty URL or a failed load both fall back to the default reward drawable.
            AsyncImage(
                model = task?.imageUrl.orEmpty(),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(width = 78.dp, height = 50.dp),
                placeholder = painterResource(R.drawable.ic_point_reward_default),
                error = painterResource(R.drawable.ic_point_reward_default),
            )

            // The red-to-magenta gradient marks a claimable stage; all other states use the
            // purple-to-blue gradient.
            val badgeBrush = if (task?.taskFinishStatus == 1) {
                Brush.horizontalGradient(listOf(Color(0xFFFF1745), Color(0xFFE100FF)))
            } else {
                Brush.horizontalGradient(listOf(Color(0xFFB525FF), Color(0xFF4540FF)))
            }
            Box(
                modifier = Modifier
                    .padding(top = 34.dp)
                    .size(width = 42.dp, height = 14.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(badgeBrush)
                    .align(Alignment.TopCenter)
                    .offset(y = (-0.75).dp),
                contentAlignment = Alignment.Center,
            ) {
                // A forced left-to-right direction keeps the plus sign before the number in
                // right-to-left languages.
                Text(
                    text = "+${task?.integral ?: 0L}",
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color.White,
                        fontSize = 11.sp,
                        textDirection = TextDirection.Ltr,
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.size(5.dp))

        Text(
            text = stringResource(
                R.string.reach_count,
                formatThreshold(task?.threshold ?: 0L)
            ),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
        )

        // The weighted spacer pushes the footer to the bottom of the 108dp card, however tall the
        // text above is.
        Spacer(modifier = Modifier.weight(1f))

        val status = task?.taskFinishStatus
        // The footer uses the primary colour only for a claimable stage in light theme; dark theme
        // always uses outlineVariant.
        val buttonColor = if (!isDarkTheme && status == 1) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.outlineVariant
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                .background(buttonColor, RectangleShape)
        ) {
            // Switch claim button ui state
            val pointText: String = when (status) {
                // Status 2 means already claimed, 0 means not yet reached, and any other value,
                // including null, shows the claim prompt.
                2 -> stringResource(R.string.claimed)
                0 -> {
                    // When the showRewardLeft setting is off, an unreached stage shows just the
                    // "unclaimed" label.
                    if (!AppConfig.settings.showRewardLeft) {
                        stringResource(R.string.unclaimed)
                    } else {
                        // Remaining amount is threshold minus consumption. For example, threshold
                        // 500 with consumption 320 leaves 180, which is shown through
                        // formatRemaining; a consumption at or above the threshold gives
                        // "unclaimed" instead.
                        val left = (task?.threshold ?: 0L) - consumption
                        if (left > 0L) {
                            stringResource(R.string.reward_left, formatRemaining(left))
                        } else {
                            stringResource(R.string.unclaimed)
                        }
                    }
                }
                else -> stringResource(R.string.claim)
            }
            // Text colours track the footer background: primary text on the dark-theme claimable
            // footer, onSurface in light theme, and a dimmed onSecondary in dark theme for other
            // statuses.
            val textColor = when (status) {
                1 -> if (isDarkTheme) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                0 -> MaterialTheme.colorScheme.onSurface
                else -> MaterialTheme.colorScheme.onSecondary.copy(alpha = if (isDarkTheme) 0.4f else 1.0f)
            }
            Text(
                text = pointText,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(color = textColor),
            )
        }
    }
}

/**
 * Shows the week's heading with the date range aligned to the right, and below it the total from
 * formatBytes in large bold type.
 */
@Composable
fun UsageSummary(modifier: Modifier, dateRange: String?, cumulant: Long) {
    val size = formatBytes(bytes = cumulant)
    Column(
        modifier = modifier.padding(top = 10.dp),
    ) {
        Row(modifier = Modifier) {
            Text(
                text = stringResource(R.string.this_week_usage),
                style = MaterialTheme.typography.bodySmall,
            )
            // The weighted spacer pushes the date range to the far end of the row; when the range
            // is null the heading stands alone.
            Spacer(modifier = Modifier.weight(1f))
            dateRange?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
        }
        Text(
            text = size,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

// 用于格式化字节数为易读的字符串
private fun formatBytes(bytes: Long): String {
    // 1KB = 1024B 1MB = 1024KB 1GB = 1024MB
    val kb: Long = bytes / 1024
    // kb is truncated, but mb and gb are rounded to the nearest unit by adding half a unit (512)
    // before dividing. Each larger unit is computed only once the smaller one reaches 1024, and
    // otherwise stays 0.
    val mb: Long = if (kb >= 1024) (512 + kb) / 1024 else 0
    val gb: Long = if (mb >= 1024) (512 + mb) / 1024 else 0

    // English symbols keep the decimal separator a dot. DOWN rounding cuts off extra digits, so
    // 4.767 shows as 4.7 rather than 4.8.
    val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH)).apply {
        roundingMode = RoundingMode.DOWN
    }

    return when {
        // gb is at least 1 whenever mb reaches 1024, so this branch covers every total of 1024 MB
        // or more. The shown value comes from the already rounded mb: 2,000,000,000 bytes gives kb
        // 1953125, mb 1907, and 1907 / 1024 = 1.86, so "1.8GB".
        gb > 0 -> {
            df.format(mb / 1024.0) + "GB"
        }

        // Below 1024 KB the value is shown as a whole number of KB. Under 1024 bytes, including
        // negative input, kb is not above zero and the result is "0MB".
        mb <= 0 -> {
            if (kb > 0) "${kb}KB" else "0MB"
        }

        else -> {
            // The MB figure is taken from the truncated kb, not from the rounded mb. For example,
            // 5,000,000 bytes gives kb 4882 and 4882 / 1024 = 4.77, so "4.7MB".
            df.format(kb / 1024.0) + "MB"
        }
    }
}
