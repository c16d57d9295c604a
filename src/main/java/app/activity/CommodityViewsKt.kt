/*
 * Builds the Compose pieces of a commodity and gift screen: plain name lists, rounded clickable
 * cards, a free-data banner with icon previews, group headings, a "more" button, a four-corner
 * info row, and a coloured sales status string. None of the composables hold state of their own
 * beyond one remembered count. Each takes its data and click callbacks from the caller and hands
 * the tapped item back through those callbacks unchanged. Only buildStatusText is not a
 * composable; it reads strings through appContext() and can be called outside composition.
 */
@file:JvmName("CommodityViewsKt")

package app.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.DrawableImage
import app.theme.AppTheme
import app.theme.GroupTitleFontWeight
import app.compose.theme.LabelFontWeight
import app.util3.appClickable
import app.util3.appContext
import coil.compose.AsyncImage
import com.welnorix.geniex.R

@Composable
internal fun showGiftList(list: List<GiftItem>) {
    AppTheme(false) {
        Column {
            // One Text per gift in list order; an empty list yields an empty Column inside the
            // theme.
            for (gift in list) {
                Text(text = gift.giftSkuName)
            }
        }
    }
}

@Composable
internal fun showCommodityPage(
    item: CustomBundleItemUiState,
    onClick: (CustomBundleItemUiState) -> Unit
) {
    // The whole layout is the click target, and the callback receives the same item that was
    // rendered.
    ConstraintLayout(
        modifier = Modifier
            .padding(6.dp)
            .appClickable { onClick(item) }
    ) {
        Text(text = item.skuName)
    }
}

@Composable
internal fun showGiftGroupItem(
    modifier: Modifier,
    item: BuyGiftItem,
    onClick: (BuyGiftItem) -> Unit,
    onGiftGroupClick: (GiftItem) -> Unit
) {
    // Clipping comes before background so the fill takes the 10dp rounded shape; the outer click
    // reports the group, while each name row below has its own click reporting that single gift.
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .appClickable { onClick(item) }
    ) {
        Column {
            // A null giftItems list draws no rows instead of failing.
            for (skuItem in item.giftItems.orEmpty()) {
                Text(
                    text = skuItem.giftSkuName,
                    modifier = Modifier.appClickable { onGiftGroupClick(skuItem) }
                )
            }
        }
    }
}

@Composable
internal fun showFreeDataBanner(
    modifier: Modifier,
    data: List<FreeDataItem>
) {
    // Number of items beyond the two icons that are shown
    val extraCount = remember(data.size) { data.size - 2 }
    // extraCount is recomputed only when the list size changes; with five items it is 3 and the
    // badge reads "+3", while with one or two items it is zero or negative and no badge is drawn.
    Row(
        modifier
            .height(67.dp)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.velmevia_free_data),
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = LabelFontWeight)
        )
        // The weighted spacer takes all free width, pushing the icons, badge and arrow to the end
        // of the row.
        Spacer(Modifier.weight(1f))
        // At most the first two items get an icon, each followed by a 4dp gap.
        for (item in data.take(2)) {
            // Placeholder and error use the same colour, so an icon that fails to load looks like
            // one still loading.
            AsyncImage(
                model = item.iconUrl,
                contentDescription = "",
                modifier = Modifier.clip(RoundedCornerShape(4.dp)).size(56.dp),
                placeholder = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer),
                error = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(4.dp))
        }
        // The badge appears only when there are more than two items, i.e. when some were left out
        // by take(2).
        if (extraCount > 0) {
            Spacer(Modifier.width(6.dp))
            Box(
                Modifier.size(28.dp).background(Color(0xFF303949), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "+$extraCount",
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.width(4.dp))
        }
        Spacer(Modifier.width(4.dp))
        DrawableImage(
            id = R.drawable.ic_next
        )
    }
}

@Composable
internal fun showInfoRow(
    title: String,
    subtitle: String,
    data: String,
    setClickListener: String
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .fillMaxWidth()
            .height(60.dp)
    ) {
        // Title and subtitle pin to the start edge at top and bottom, while data and the fourth
        // string pin to the end edge at top and bottom, all inside a fixed 60dp height.
        val (titleRef, subtitleRef, dataRef, extraRef) = createRefs()
        Text(title, Modifier.constrainAs(titleRef) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        })
        Text(subtitle, Modifier.constrainAs(subtitleRef) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        })
        Text(data, Modifier.constrainAs(dataRef) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        })
        Text(setClickListener, Modifier.constrainAs(extraRef) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        })
    }
}

@Composable
internal fun showGroupTitle(groupName: Int) {
    // Only 0 to 4 map to distinct headings; any other value, such as 7 or -1, falls back to the
    // same heading as 0.
    val titleResId = when (groupName) {
        0 -> R.string.velmevia_group_a
        1 -> R.string.velmevia_group_b
        2 -> R.string.velmevia_group_c
        3 -> R.string.velmevia_group_d
        4 -> R.string.velmevia_group_e
        else -> R.string.velmevia_group_a
    }
    Box(
        Modifier.padding(top = 23.dp, bottom = 9.dp).fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            DrawableImage(id = R.drawable.velmevia_ic_commodity_group_left)
            // The three-stop horizontal gradient is applied through the text style's brush, and
            // maxLines keeps the heading on a single line between the two side images.
            Text(
                text = stringResource(titleResId),
                modifier = Modifier.padding(horizontal = 4.dp),
                fontSize = 18.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = GroupTitleFontWeight,
                maxLines = 1,
                style = TextStyle(
                    brush = Brush.horizontalGradient(
                        0f to Color(0xFF23FFEB),
                        0.5f to Color(0xFF9AD9FF),
                        1f to Color(0xFF8D5CFF)
                    )
                )
            )
            DrawableImage(id = R.drawable.velmevia_ic_commodity_group_right)
        }
    }
}

@Composable
internal fun showMoreButton(onMoreClick: () -> Unit) {
    // The click sits on the full-width outer box, so a tap anywhere across the row triggers
    // onMoreClick, not only on the 102 by 24dp pill.
    Box(
        Modifier
            .padding(top = 6.dp, bottom = 4.dp)
            .fillMaxWidth()
            .appClickable { onMoreClick() },
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .size(102.dp, 24.dp)
                .border(0.5.dp, MaterialTheme.colorScheme.onSecondary, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.more_option),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
internal fun showCommodityCard(
    modifier: Modifier,
    item: SkuDetailItem,
    onClick: (SkuDetailItem) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .appClickable { onClick(item) }
    ) {
        Text(text = item.skuName)
    }
}

/**
 * A sold count takes priority over a remaining count; when both are null the result is an empty
 * string.
 */
fun buildStatusText(state: IntRangeState): AnnotatedString {
    val soldCount = state.soldCount
    val remainingCount = state.remainingCount
    if (soldCount != null) {
        return buildAnnotatedString {
            // The localized template is filled with soldCount through String.format, using the
            // default locale.
            append(String.format(appContext().getString(R.string.velmevia_commodity_sold), soldCount))
            // The colour span covers as many leading characters as soldCount has digits, e.g. 120
            // colours characters 0 to 2.
            addStyle(SpanStyle(color = Color(0xFFFC3B51)), 0, soldCount.toString().length)
        }
    }
    if (remainingCount != null) {
        return buildAnnotatedString {
            append(
                appContext().resources
                    .getQuantityString(R.plurals.velmevia_commodity_remaining, remainingCount, remainingCount)
            )
            // As with the sold text, the span colours the first N characters, where N is the digit
            // count of remainingCount.
            addStyle(SpanStyle(color = Color(0xFFFF983F)), 0, remainingCount.toString().length)
        }
    }
    return AnnotatedString("")
}
