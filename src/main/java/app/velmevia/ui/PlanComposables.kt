/*
 * Builds the Compose pieces of the plan and asset screens: a traffic summary header with a
 * usage-details pill and coin badge, cards for direct assets, assets and purchase records, a paged
 * pull-to-refresh record list, an empty or offline page, ad tiles and small tag chips. The three
 * card kinds share showTagRow, showTag, showTagLabel and showLineDivider. Each card turns its
 * numeric source and free flag into the same optional chip text. Cards keep no state of their own
 * beyond values remembered against their data item, and user actions leave through callbacks or
 * openBuyAgain. showRecordList holds the most state: it collects a paging flow from the view model
 * and tracks refresh progress to drive the pull indicator.
 */
package app.velmevia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.Asset
import com.welnorix.geniex.core.api.response.DirectAsset
import com.welnorix.geniex.core.api.response.Record
import anim.noticeEnterTransition
import anim.noticeExitTransition
import common.clickableItem
import common.formatAmount
import common.isNetworkConnected
import common.refreshNetworkState
import theme.AppNameWeight
import theme.EmphasisWeight
import theme.SkuNameWeight
import widget.AssetNotice
import widget.AssetNoticeBanner
import app.compose.lambdas.IconImage
import app.compose.lambdas.NoNetworkView

/**
 * Shows the total as one annotated string on a single line, with bigText at 44sp, then a space and
 * smallText in the title style. For example "12.5" and "GB" render as a large "12.5" followed by a
 * smaller "GB" on the same line. The text takes all width left beside the fixed 108dp details
 * pill, and the coin badge floats above that pill.
 */
@Composable
fun showTrafficSummary(bigText: String, smallText: String, coinCount: Long?, gotoTrafficSummary: () -> Unit) {
    // Large amount followed by its unit on the same line
    val summaryText = remember(bigText, smallText) {
        // Rebuilt only when bigText or smallText changes, because the remember is keyed on both.
        buildAnnotatedString {
            withStyle(SpanStyle(fontSize = 44.sp)) {
                append(bigText)
            }
            append(" ")
            append(smallText)
        }
    }
    // Bottom alignment lines up the lower edges of the text and the pill inside the 86dp row with
    // its 19dp bottom padding. The text's 8dp downward offset lets the large digits sit lower than
    // the pill.
    Row(
        modifier = Modifier.fillMaxWidth().height(86.dp).padding(horizontal = 16.dp).padding(bottom = 19.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            summaryText,
            modifier = Modifier.weight(1f).offset(y = 8.dp),
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = EmphasisWeight)
        )
        // The outer box is not clipped, so the badge can extend above the pill when it is moved
        // 15dp upward. The inner box carries the rounded clip, background and click handling.
        Box(modifier = Modifier.offset(y = (-1).dp).width(108.dp)) {
            Box(
                modifier = Modifier.size(108.dp, 28.dp).clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                    .padding(start = 3.dp)
                    .clickableItem { gotoTrafficSummary() },
                contentAlignment = Alignment.Center
            ) {
                // basicMarquee scrolls the label sideways when it is wider than the 108dp pill,
                // instead of cutting it off.
                Text(
                    text = stringResource(id = R.string.asset_usage_details),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp).basicMarquee(),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary)
                )
            }
            // Aligned to the top centre of the 108dp box, so the badge sits centred over the pill.
            showCoinBadge(modifier = Modifier.align(Alignment.TopCenter).offset(y = (-15).dp), coinCount = coinCount)
        }
    }
}

/**
 * A variant of the summary header that splits the total into bigText at 44sp, with a column beside
 * it stacking midText over smallText. Unlike showTrafficSummary, these texts take no weight and
 * have no line limit. A weighted spacer pushes the same details pill and coin badge to the right
 * edge.
 */
@Composable
fun showTrafficSummaryDetail(
    bigText: String,
    midText: String,
    smallText: String,
    coinCount: Long?,
    gotoTrafficSummary: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(86.dp).padding(horizontal = 16.dp).padding(bottom = 19.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                bigText,
                modifier = Modifier.offset(y = 8.dp),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 44.sp, fontWeight = EmphasisWeight)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // midText is nudged 3dp down so it sits closer to smallText beneath it.
                Text(
                    midText,
                    modifier = Modifier.offset(y = 3.dp),
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = EmphasisWeight)
                )
                Text(smallText, style = MaterialTheme.typography.labelMedium)
            }
        }
        // Takes all free width, so the pill stays at the right however wide the texts are.
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier.offset(y = (-1).dp)) {
            Box(
                modifier = Modifier.size(108.dp, 28.dp).clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                    .padding(start = 3.dp)
                    .clickableItem { gotoTrafficSummary() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.asset_usage_details),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp).basicMarquee(),
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary)
                )
            }
            showCoinBadge(modifier = Modifier.align(Alignment.TopCenter).offset(y = (-15).dp), coinCount = coinCount)
        }
    }
}

/**
 * Draws nothing for a null, zero or negative coinCount. Otherwise it overlays a 58x21dp background
 * image with a coin icon and "+count", so coinCount 5 shows "+5". The caller positions the badge
 * through modifier.
 */
@Composable
fun showCoinBadge(modifier: Modifier, coinCount: Long?) {
    // Null counts as 0, so both null and non-positive counts return before anything is composed.
    if ((coinCount ?: 0L) <= 0L) return

    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        IconImage(
            Modifier.size(58.dp, 21.dp),
            R.drawable.ic_coins_tag_bg,
        )
        // The row has the same 58dp width as the background image, so the icon and text are
        // centred over it. A long count is ellipsized on one line.
        Row(
            modifier = Modifier.width(58.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconImage(
                iconRes = R.drawable.ic_coins_tag,
            )
            Text(
                text = "+$coinCount",
                modifier = Modifier.offset(y = (-1).dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}


/**
 * Card for one DirectAsset, showing from top to bottom: an icon, a title and a details button; tag
 * chips; a remaining-amount bar with the amount left and validity text; and an optional buy-again
 * or rollover action. Values derived from data are remembered with data as the key, so they are
 * recomputed only when a different, non-equal item is passed.
 */
@Composable
fun showDirectAssetCard(data: DirectAsset, getPlanDetail: (DirectAsset) -> Unit) {
    val context: android.content.Context = LocalContext.current

    // The source is checked before the free flag. Source 117 gives no chip, because that item gets
    // the corner label instead; 10 or 6 gives the reward text, 105 the gifts text and 107 the
    // redress text. Any other source shows the free text when isFree is true, and when isFree is
    // false only if source is 80. For example, source 80 with isFree false yields the free text,
    // while source 12 with isFree false yields null.
    val tagLabel: String? = remember(data) {
        when (val source = data.source) {
            117 -> null
            10, 6 -> context.getString(R.string.reward_tag)
            105 -> context.getString(R.string.gifts)
            107 -> context.getString(R.string.redress)
            else -> when {
                !data.isFree -> if (source == 80) context.getString(R.string.free) else null
                else -> context.getString(R.string.free)
            }
        }
    }

    // Example: amount 1000 with usedAmount 250 gives 750 here and a progress of 0.75 on the next
    // line. A fully used item gives progress 0.
    val remainingAmount = remember(data) { data.amount - data.usedAmount }
    val progress: Float = remember(data) { remainingAmount.toFloat() / data.amount }
    // A non-null timingActiveTime dims the background and content to 60% alpha. It is also passed
    // on as isNotCharge, which adds the inactive chip.
    val chargingEnabled: Boolean = (data.timingActiveTime != null)

    Box(
        modifier = Modifier.padding(vertical = 6.dp).background(
            MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = if (chargingEnabled) 0.6f else 1f),
            RoundedCornerShape(16.dp)
        )
    ) {
        // The corner label is composed before the Column, so the Column's content is drawn over it
        // where they overlap inside the Box.
        if (data.source == 117)
            showTagLabel(
                Modifier.align(Alignment.TopEnd),
                stringResource(R.string.buy_by_other),
                colorResource(R.color.as_tag_g_t),
                colorResource(R.color.as_tag_g_1)
            )

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).alpha(if (chargingEnabled) 0.6f else 1f)
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With more than one app icon, the row shows the generic flow icon and the
                // individual icons appear stacked in the tag row. Otherwise the single appIcon is
                // loaded, with the default app image used both while loading and on error.
                if ((data.appIconList?.size ?: 0) > 1) {
                    IconImage(Modifier.padding(end = 8.dp).size(16.dp), R.drawable.ic_asset_flow)
                } else {
                    AsyncImage(
                        model = data.appIcon,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 10.dp).size(24.dp),
                        placeholder = painterResource(R.drawable.ic_default_app),
                        error = painterResource(R.drawable.ic_default_app)
                    )
                }

                // A null or empty appName falls back to skuName, and then to an empty string.
                val appName = data.appName
                Text(
                    if (appName.isNullOrEmpty()) data.skuName.orEmpty() else appName,
                    modifier = Modifier.weight(1f).padding(end = 16.dp).basicMarquee(),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = AppNameWeight)
                )

                // The details icon hands the whole DirectAsset to getPlanDetail.
                IconImage(Modifier.size(16.dp).clickableItem { getPlanDetail(data) }, R.drawable.ic_asset_details)
            }

            // The icon list is passed through so that showTagRow can stack the icons when there
            // are several.
            showTagRow(
                data.appIconList, isNotCharge = chargingEnabled, tagValidTime = data.availabilityTime, tagLabel = tagLabel
            )

            Spacer(modifier = Modifier.height(7.dp))
            // The fill colour is transparent, so only the outlineVariant track is visible. The
            // negative gapSize lets the track start at or before the progress point instead of
            // leaving a gap, and the empty drawStopIndicator removes the dot at the end.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(6.dp),
                color = Color.Transparent,
                trackColor = MaterialTheme.colorScheme.outlineVariant,
                strokeCap = StrokeCap.Butt,
                gapSize = (-6).dp,
                drawStopIndicator = {}
            )

            Spacer(modifier = Modifier.height(5.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = when ("DP") {
                        data.feeType -> pluralStringResource(
                            R.plurals.format_day, count = data.remainingAmount.toInt(), data.remainingAmount.toInt()
                        )

                        else -> formatAmount(remainingAmount)
                    },
                    style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary)
                )
                Text(
                    stringResource(R.string.velmevia_asset_left),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.weight(1f))
                // A null or empty timeLiness falls back to the fee_type_dp string. The !! is
                // reached only after the non-empty check.
                Text(
                    if (data.timeLiness.isNullOrEmpty()) stringResource(id = R.string.fee_type_dp) else data.timeLiness!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
                )
            }

            Spacer(modifier = Modifier.height(14.dp))
            // The action appears when either flag is true, and a null flag counts as false.
            // Rollover wins the label when both flags are set, but either label sends the click to
            // openBuyAgain with the context and the data item.
            if (data.buyAgain == true || data.rollOver == true) {
                showLineDivider()
                val text = stringResource(
                    if (data.rollOver == true) R.string.velmevia_rollover else R.string.asset_buy_again
                ).uppercase()

                // The 40dp height plus a 10dp downward offset places the label below the divider,
                // at the bottom of the card.
                Text(
                    text = text,
                    modifier = Modifier.height(40.dp).align(Alignment.CenterHorizontally).offset(y = 10.dp)
                        .clickableItem { openBuyAgain(context, data) },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary)
                )
            }
        }
    }

}

/**
 * Draws a full-width horizontal line along the top of a 0.5dp tall canvas. strokeWidth is in
 * pixels, not dp, so the default 2f is two pixels whatever the screen density. The default colour
 * is the theme's outlineVariant at 60% alpha.
 */
@Composable
fun showLineDivider(
    color: Color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f),
    strokeWidth: Float = 2f
) {
    Canvas(modifier = Modifier.fillMaxWidth().height(0.5.dp)) {
        drawLine(color = color, start = Offset.Zero, end = Offset(size.width, 0f), strokeWidth = strokeWidth)
    }
}

/**
 * Card for an Asset with the same layout, dimming and chip rules as showDirectAssetCard. The
 * differences: it always shows the generic flow icon, uses skuName as the title, passes no stacked
 * icons, and takes its amounts from surplusAmount.
 */
@Composable
fun showAssetCard(data: Asset, getPlanDetail: (Asset) -> Unit) {
    val context: android.content.Context = LocalContext.current

    val tagLabel: String? = remember(data) {
        when (val source = data.source) {
            117 -> null
            10, 6 -> context.getString(R.string.reward_tag)
            105 -> context.getString(R.string.gifts)
            107 -> context.getString(R.string.redress)
            else -> when {
                !data.isFree -> if (source == 80) context.getString(R.string.free) else null
                else -> context.getString(R.string.free)
            }
        }
    }

    // Example: a surplusAmount of 300 out of an amount of 1200 gives progress 0.25, and the text
    // below shows 300 through formatAmount as the amount left.
    val progress: Float = remember(data) { data.surplusAmount.toFloat() / data.amount }
    val chargingEnabled: Boolean = (data.timingActiveTime != null)

    Box(
        modifier = Modifier.padding(vertical = 6.dp).background(
            MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = if (chargingEnabled) 0.6f else 1f),
            RoundedCornerShape(16.dp)
        )
    ) {
        // As on the direct-asset card, source 117 gets the buy_by_other corner label in place of a
        // chip.
        if (data.source == 117)
            showTagLabel(
                Modifier.align(Alignment.TopEnd),
                stringResource(R.string.buy_by_other),
                colorResource(R.color.as_tag_g_t),
                colorResource(R.color.as_tag_g_1)
            )

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).alpha(if (chargingEnabled) 0.6f else 1f)
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconImage(Modifier.size(16.dp), R.drawable.ic_asset_flow)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    data.skuName.orEmpty(),
                    modifier = Modifier.weight(1f).padding(end = 16.dp).basicMarquee(),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = SkuNameWeight)
                )
                IconImage(Modifier.size(16.dp).clickableItem { getPlanDetail(data) }, R.drawable.ic_asset_details)
            }

            // Passing null as the icon list means no stacked icons, even when the asset covers
            // several apps.
            showTagRow(null, isNotCharge = chargingEnabled, tagValidTime = data.availabilityTime, tagLabel = tagLabel)

            Spacer(modifier = Modifier.height(7.dp))
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(6.dp),
                color = Color.Transparent,
                trackColor = MaterialTheme.colorScheme.outlineVariant,
                strokeCap = StrokeCap.Butt,
                gapSize = (-6).dp,
                drawStopIndicator = {}
            )

            Spacer(modifier = Modifier.height(6.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    formatAmount(data.surplusAmount),
                    style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary)
                )
                Text(
                    stringResource(R.string.velmevia_asset_left),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    if (data.timeLiness.isNullOrEmpty()) stringResource(id = R.string.fee_type_dp) else data.timeLiness!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
                )
            }

            Spacer(modifier = Modifier.height(14.dp))
            // Same rule as the direct-asset card: either flag shows the action, and rollover
            // decides the label when both are set.
            if (data.buyAgain == true || data.rollOver == true) {
                showLineDivider()
                val text = stringResource(
                    id = if (data.rollOver == true) R.string.velmevia_rollover else R.string.asset_buy_again
                ).uppercase()

                Text(
                    text = text,
                    modifier = Modifier.height(40.dp).align(Alignment.CenterHorizontally).offset(y = 10.dp)
                        .clickableItem { openBuyAgain(context, data) },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary)
                )
            }
        }
    }
}

/**
 * Empty page with the animated notice banner on top and a view filling the rest. Online, that view
 * shows the empty-list text for the shop or for subscriptions. Offline, it shows the no-network
 * text plus a retry button that calls refreshNetworkState.
 */
@Composable
fun showEmptyState(isShop: Boolean, notice: AssetNotice?) {
    // derivedStateOf re-runs isNetworkConnected only when Compose state read inside it changes.
    // The unkeyed remember keeps this one derived object for as long as the composable stays in
    // the composition.
    val networkAvailable = remember { derivedStateOf { isNetworkConnected() } }
    Column(modifier = Modifier.fillMaxSize()) {
        showEmptyStateContent(isShop, notice)

        // The text starts as the shop or subscription empty message and is replaced when the
        // network is unavailable.
        var textNoNetwork: String = when (isShop) {
            true -> stringResource(R.string.shop_asset_none)
            false -> stringResource(R.string.subscription_none)
        }
        // Without a connection the page asks the user to check the network instead
        if (!networkAvailable.value) textNoNetwork = stringResource(R.string.empty_page_no_net_main_text)
        // The button text is null while online and the retry label while offline; NoNetworkView
        // receives it as button.
        val text: String? = if (networkAvailable.value) null else stringResource(R.string.empty_page_no_net_btn_text)

        NoNetworkView(
            modifier = Modifier.fillMaxWidth().weight(1f),
            text = textNoNetwork,
            button = text,
            onClick = { refreshNetworkState() }
        )
    }
}

/**
 * A 158x106dp ad image with rounded corners that passes the whole entry to onAdClick when tapped.
 * While loading or on error it shows a block of surfaceContainerHigh colour.
 */
@Composable
fun showAdCard(data: AdvertiseEntry, onAdClick: (AdvertiseEntry) -> Unit) {
    // When flag is true, the tile gets 6dp end padding and a 3dp trailing spacer. When it is
    // false, the tile gets 6dp start padding instead.
    val isLeft: Boolean = data.flag
    Row(
        modifier = Modifier.padding(vertical = 6.dp)
            .padding(start = if (isLeft) 0.dp else 6.dp, end = if (!isLeft) 0.dp else 6.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        AsyncImage(
            model = data.data.iconUrl,
            contentDescription = "",
            modifier = Modifier.size(
                width = 158.dp, height = 106.dp
            ).clip(RoundedCornerShape(16.dp)).clickableItem { onAdClick(data) },
            placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceContainerHigh),
            error = ColorPainter(MaterialTheme.colorScheme.surfaceContainerHigh)
        )

        if (isLeft) Spacer(modifier = Modifier.width(3.dp))
    }
}

/**
 * Paged record list with pull to refresh. A user pull sets isRefreshing and asks the paging items
 * to refresh. The effect below clears isRefreshing once the refresh load state leaves Loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRecordList(viewModel: RecordViewModel, isShop: Boolean, onBuyAgain: (Record) -> Unit) {
    val isRefreshing = remember { mutableStateOf(false) }
    // hasLoaded stays false until the first refresh load stops loading, so the initial load never
    // shows the pull indicator as refreshing.
    val hasLoaded = remember { mutableStateOf(false) }
    // The unkeyed remember picks the inbound or outbound flow from isShop once, and keeps it for
    // the life of this composable in the composition.
    val recordFlow = remember { if (isShop) viewModel.inboundState else viewModel.outboundState }
    val records = recordFlow.collectAsLazyPagingItems()
    val pullToRefreshState = rememberPullToRefreshState()

    // Keyed on the refresh LoadState, so the effect runs again on each change. Both NotLoading and
    // Error end the refresh, so a failed refresh also stops the indicator.
    LaunchedEffect(records.loadState.refresh) {
        if (records.loadState.refresh !is LoadState.Loading) {
            isRefreshing.value = false
            hasLoaded.value = true
        }
    }

    // Both the box and the custom indicator use hasLoaded && isRefreshing, so they always agree on
    // whether a refresh is showing.
    PullToRefreshBox(
        isRefreshing = hasLoaded.value && isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            records.refresh()
        },
        modifier = Modifier.fillMaxWidth(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = hasLoaded.value && isRefreshing.value,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // records[index] reads the item and lets paging fetch further pages as rows are
            // reached. A null placeholder makes showRecordCard draw nothing.
            items(records.itemCount) { index ->
                showRecordCard(records[index], isShop, onBuyAgain)
            }
        }
    }
}

/**
 * Card for a purchase record, showing a kind icon, the sku name, chips, an empty bar, validity
 * text and an optional buy-again action that calls onBuyAgain. It returns before composing
 * anything when record is null, which covers paging placeholders.
 */
@Composable
fun showRecordCard(record: Record?, isShop: Boolean, onBuyAgain: (Record) -> Unit) {
    if (record == null) return
    val context: android.content.Context = LocalContext.current

    // Same source-to-chip mapping as the asset cards, but the free flag is read from record.free.
    val tagLabel: String? = remember(record) {
        when (val source = record.source) {
            117 -> null
            10, 6 -> context.getString(R.string.reward_tag)
            105 -> context.getString(R.string.gifts)
            107 -> context.getString(R.string.redress)
            else -> when {
                !record.free -> if (source == 80) context.getString(R.string.free) else null
                else -> context.getString(R.string.free)
            }
        }
    }

    Box(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp).fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(16.dp))
    ) {
        if (record.source == 117)
            showTagLabel(
                Modifier.align(Alignment.TopEnd),
                stringResource(R.string.buy_by_other),
                colorResource(R.color.as_tag_g_t),
                colorResource(R.color.as_tag_g_1)
            )

        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 18.dp)) {
            Row(modifier = Modifier.padding(bottom = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                // Shop lists always use the flow icon. Otherwise, feeType "DP" picks the sub-flow
                // icon and any other fee type the plain subscription icon.
                val iconRes = if (isShop) R.drawable.ic_asset_flow
                else if ("DP" == record.feeType) R.drawable.ic_asset_sub_flow else R.drawable.ic_asset_sub
                IconImage(Modifier.size(14.dp), iconRes)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    record.skuName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // Records never pass the inactive flag or an icon list, so at most the validity chip
            // and the source chip appear.
            showTagRow(null, isNotCharge = false, tagValidTime = record.availabilityTime, tagLabel = tagLabel)

            Spacer(modifier = Modifier.height(7.dp))
            // Progress is fixed at 0, so the whole bar shows as a track faded to 40% alpha rather
            // than as a remaining-amount gauge.
            LinearProgressIndicator(
                progress = { 0f },
                modifier = Modifier.fillMaxWidth().height(6.dp),
                color = Color.Transparent,
                trackColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                strokeCap = StrokeCap.Butt,
                gapSize = (-6).dp,
                drawStopIndicator = {}
            )
            Spacer(modifier = Modifier.height(7.dp))

            // A null timeLiness shows as an empty line, whereas the asset cards fall back to a
            // string resource.
            Text(
                record.timeLiness ?: "",
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Only buyAgain controls the action here; the label is not upper-cased and sits 14dp
            // lower than on the asset cards.
            if (record.buyAgain == true) {
                showLineDivider()
                Text(
                    text = stringResource(R.string.asset_buy_again),
                    modifier = Modifier.height(40.dp).align(Alignment.CenterHorizontally).offset(y = 14.dp)
                        .clickableItem { onBuyAgain(record) },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary)
                )
            }
        }
    }
}

/**
 * A flat 0.5dp full-width rule made from a Spacer with a background. It uses outlineVariant at
 * full strength, unlike the 60% default of showLineDivider.
 */
@Composable
fun showDivider() {
    Spacer(
        modifier = Modifier.fillMaxWidth().height(0.5.dp).background(MaterialTheme.colorScheme.outlineVariant)
    )
}

/**
 * Section header: a 24dp gap, then the recommend title vertically centred in a 36dp row, then an
 * 8dp gap. The title text comes from the string resource.
 */
@Composable
fun showRecommendTitle(data: RecommendData) {
    Column {
        Spacer(modifier = Modifier.height(24.dp))
        Row(modifier = Modifier.height(36.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.asset_recommend), style = MaterialTheme.typography.titleLarge)
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Slides the notice banner in and out with the shared notice transitions as notice switches
 * between null and non-null. The inner check gives AssetNoticeBanner a non-null notice.
 */
@Composable
fun showEmptyStateContent(isShop: Boolean, notice: AssetNotice?) {
    AnimatedVisibility(
        visible = notice != null,
        enter = noticeEnterTransition,
        exit = noticeExitTransition
    ) {
        if (notice != null) AssetNoticeBanner(notice = notice, isShop = isShop)
    }
}

/**
 * Corner ribbon for a card. Only the top-end corner (10dp) and the bottom-start corner (16dp) are
 * rounded, so when aligned to a card's top-end corner it has one curved outer corner and a wide
 * curve facing into the card. The text is 10sp, on one line, and ellipsized.
 */
@Composable
public fun showTagLabel(modifier: Modifier, text: String, textColor: Color, backgroundColor: Color) {
    Text(
        text = text,
        modifier = modifier.background(backgroundColor, RoundedCornerShape(topEnd = 10.dp, bottomStart = 16.dp))
            .padding(horizontal = 6.dp),
        color = textColor,
        fontSize = 10.sp,
        fontWeight = EmphasisWeight,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Lays out, from left to right: stacked app icons (only when there are more than one), an inactive
 * chip when isNotCharge is true, a validity chip when tagValidTime is non-empty, and a source chip
 * when tagLabel is non-null. Each chip uses its own colour family, and the row is empty when none
 * apply.
 */
@Composable
fun showTagRow(tagIcon: List<String>?, isNotCharge: Boolean, tagValidTime: String?, tagLabel: String?) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Several app icons are stacked with a small horizontal shift
        if ((tagIcon?.size ?: 0) > 1) {
            Box {
                // Each icon is shifted 10dp per index but is 16dp wide, so neighbours overlap by
                // 6dp. Three icons start at 0, 10 and 20dp and together span 36dp.
                tagIcon?.forEachIndexed { index, icon ->
                    AsyncImage(
                        model = icon,
                        contentDescription = "",
                        modifier = Modifier.padding(start = (index * 10).dp).size(16.dp).clip(RoundedCornerShape(8.dp)),
                        placeholder = painterResource(R.drawable.ic_default_app),
                        error = painterResource(R.drawable.ic_default_app)
                    )
                }
            }
        }
        if (isNotCharge) showTag(
            text = stringResource(R.string.inactive),
            textColor = colorResource(R.color.as_tag_i_t),
            backgroundColor = colorResource(R.color.as_tag_i_b),
            borderColors = listOf(
                colorResource(R.color.as_tag_i_1),
                colorResource(R.color.as_tag_i_2),
                colorResource(R.color.as_tag_i_3)
            )
        )
        // isNullOrEmpty also proves the value non-null, so tagValidTime can be passed as a String.
        if (!tagValidTime.isNullOrEmpty()) showTag(
            text = tagValidTime,
            textColor = colorResource(R.color.as_tag_b_t),
            backgroundColor = colorResource(R.color.as_tag_b_b),
            borderColors = listOf(
                colorResource(R.color.as_tag_b_1),
                colorResource(R.color.as_tag_b_2),
                colorResource(R.color.as_tag_b_3)
            )
        )
        if (tagLabel != null) showTag(
            text = tagLabel,
            textColor = colorResource(R.color.as_tag_f_t),
            backgroundColor = colorResource(R.color.as_tag_f_b),
            borderColors = listOf(
                colorResource(R.color.as_tag_f_1),
                colorResource(R.color.as_tag_f_2),
                colorResource(R.color.as_tag_f_3)
            )
        )
    }
}

/**
 * A single chip. The first 3dp padding spaces it apart from its neighbours. Then come a 0.5dp
 * border painted with a horizontal gradient over borderColors, a background in the same 3dp
 * rounded shape, and 3dp inner padding around 10sp single-line text. Brush.horizontalGradient
 * needs at least two colours, and each caller here passes three.
 */
@Composable
fun showTag(text: String, textColor: Color, backgroundColor: Color, borderColors: List<Color>) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 3.dp)
            .border(0.5.dp, Brush.horizontalGradient(borderColors), RoundedCornerShape(3.dp))
            .background(backgroundColor, RoundedCornerShape(3.dp))
            .padding(horizontal = 3.dp),
        color = textColor,
        fontSize = 10.sp,
        fontWeight = EmphasisWeight,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
