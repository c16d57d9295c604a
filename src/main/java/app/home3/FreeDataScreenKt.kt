/*
 * Builds the free-data card for the home screen with Jetpack Compose. freeDataPanel is the entry
 * point. It stacks an optional advertisement banner, a divider and, for one config type, a game
 * section with a header, gameGrid and a bottom bar. gameGrid sizes each cell from the screen width
 * and fills a FlowRow with gameItem cells. The bottom bar switches between an add-time action and
 * expiryRow, whose countdown text goes through timeText and formatCount. Every click is forwarded
 * to callbacks supplied by the caller, and FreeDataViewModel is only read, for the active flag and
 * the remaining time.
 */
package app.home3

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.lambdas.CommonComponents
import app.home2.FreeDataViewModel
import theme.AppFontWeight
import app.util3.ClickableModifier
import app.util3.DrawableResource
import app.util3.ScreenMetrics
import app.util3.StringResources
import coil.compose.AsyncImage
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse

@Composable
fun freeDataPanel(
    vm: FreeDataViewModel,
    config: FreeDataConfigResponse.FreeDataConfig?,
    item: AdvertiseItem?,
    onGameItemClick: (FreeDataConfigResponse.FreeDataConfig.Game?, Boolean) -> Unit,
    onMoreGameClick: (Boolean) -> Unit,
    onAddFreeTimeClick: () -> Unit,
    onFreeAdClick: (AdvertiseItem?) -> Unit,
    isLargeScreen: Boolean
) {
    // remember keeps one derived state object across recompositions, and it updates only when
    // snapshot state read inside vm.isActive() changes.
    val isFreeDataActive = remember { derivedStateOf { vm.isActive() } }
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    // animateContentSize animates height changes as the banner, divider or game section appear or
    // disappear; clip comes before background so the fill gets the rounded corners.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .animateContentSize()
            .background(colors.surfaceContainerHigh)
    ) {
        // The banner shows only when an advertisement item exists, and a tap hands that same item
        // back through onFreeAdClick.
        item?.let {
            AsyncImage(
                model = item.iconUrl,
                contentDescription = null,
                modifier = ClickableModifier.clickable(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)),
                    onClick = { onFreeAdClick(item) }
                ),
                contentScale = ContentScale.Crop
            )
        }

        // The hairline is drawn whenever both the banner item and a config are non-null, even when
        // the config's type skips the game section below.
        if (item != null && config != null) {
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(colors.outlineVariant)
            )
        }

        // The safe call makes a null config fail this check, and inside the block config is
        // smart-cast to non-null.
        if (config?.configType == "7") {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = StringResources.string(R.string.free_game_title),
                        modifier = Modifier
                            .padding(end = 2.dp),
                        style = typography.titleSmall
                    )

                    // The icon is chosen by config.isFreePeriod(); when the chosen icon is null it
                    // falls back to an empty string, so networkImage always receives a String.
                    val periodIcon = (if (config.isFreePeriod()) config.freePeriodIcon else config.payPeriodIcon)
                        ?: ""
                    networkImage(
                        Modifier.size(91.dp, 24.dp),
                        periodIcon,
                        config.hashCode()
                    )
                }

                // The Box places the title row at the top start and this link at the top end; a
                // tap always reports true to onMoreGameClick.
                Row(
                    modifier = ClickableModifier.clickable(
                        modifier = Modifier.padding(top = 7.dp, end = 16.dp).align(Alignment.TopEnd),
                        onClick = { onMoreGameClick(true) }
                    ).padding(start = 6.dp, top = 1.dp, bottom = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = StringResources.string(R.string.more_option),
                        modifier = Modifier
                            .offset(7.dp, (-1).dp),
                        style = typography.bodySmall
                    )
                    // alignByBaseline is available here because this call sits inside a RowScope.
                    drawableImage(
                        Modifier.alignByBaseline(),
                        R.drawable.ic_arrow_free
                    )
                }
            }

            // A null game list still renders the grid call, just with no cells.
            val games = config.gameList
                ?: emptyList()
            // config.hashCode() is passed as rows and reaches each gameItem as its imageHeight
            // argument; every tap is forwarded with true as the second argument.
            gameGrid(
                modifier = Modifier.fillMaxWidth().padding(
                    start = ScreenMetrics.get().horizontalMargin(),
                    top = 2.dp,
                    end = ScreenMetrics.get().horizontalMargin()
                ),
                rows = config.hashCode(),
                games = games,
                onGameItemClick = { game -> onGameItemClick(game, true) },
                isLargeScreen = isLargeScreen
            )

            // Bottom bar: countdown while free time runs, otherwise the add-time action
            Box(
                modifier = Modifier.fillMaxWidth().height(32.dp).background(colors.outlineVariant),
                contentAlignment = Alignment.Center
            ) {
                // When free data is not active, the bar offers the add-time action; when it is
                // active, the bar shows the countdown from the same view model.
                if (!isFreeDataActive.value) {
                    Row(
                        modifier = ClickableModifier.clickable(
                            modifier = Modifier,
                            onClick = onAddFreeTimeClick
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = StringResources.string(R.string.home_h5_add_free_time),
                            modifier = Modifier,
                            style = typography.labelSmall.copy(fontWeight = AppFontWeight.emphasis)
                        )

                        drawableImage(
                            Modifier.padding(start = 7.dp).alignByBaseline().offset(y = 1.dp),
                            R.drawable.ic_add_free
                        )
                    }

                } else {
                    expiryRow(modifier = Modifier, vm = vm)
                }
            }
        }

    }
}

@Composable
fun gameItem(
    width: Float,
    imageHeight: Int,
    game: FreeDataConfigResponse.FreeDataConfig.Game?,
    onGameItemClick: (FreeDataConfigResponse.FreeDataConfig.Game?) -> Unit
) {
    // Cell width comes from gameGrid in dp, with the 2dp side padding and 16dp bottom padding
    // inside it; the whole cell, image and label, is one click target that passes the possibly
    // null game back.
    Column(
        modifier = ClickableModifier.clickable(
            modifier = Modifier.width(width.dp).padding(start = 2.dp, end = 2.dp, bottom = 16.dp),
            onClick = { onGameItemClick(game) }
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image slot is 48dp square, with 2dp of it used as bottom padding; the ic_game_stub
        // painter is handed to networkImage with the URL, which is null when game is null.
        networkImage(
            Modifier.size(48.dp).padding(bottom = 2.dp),
            game?.pictureUrl,
            imageHeight,
            DrawableResource.painter(R.drawable.ic_game_stub, 0)
        )

        // A missing or empty name shows a placeholder bar instead of text
        game?.gameName?.let { name ->
            if (name.isNotEmpty()) {
                // widthIn caps the label at 77dp, and maxLines with Ellipsis truncates long names
                // to one line; turning off includeFontPadding drops the extra platform font
                // padding around the text.
                Text(
                    text = name,
                    modifier = Modifier.widthIn(0.dp, 77.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.merge(
                        ParagraphStyle(platformStyle = PlatformParagraphStyle(includeFontPadding = false))
                    )
                )
            } else {
                // This has the same size and color as the null branch below, so a missing name and
                // an empty name look identical.
                Spacer(
                    modifier = Modifier.clip(RoundedCornerShape(2.dp)).background(Color(0xFF202632))
                        .size(66.dp, 12.dp)
                )
            }
        } ?: Spacer(
            modifier = Modifier.clip(RoundedCornerShape(2.dp)).background(Color(0xFF202632))
                .size(66.dp, 12.dp)
        )
    }
}

@Composable
fun expiryRow(
    modifier: Modifier,
    vm: FreeDataViewModel
) {
    // Each time field has its own derived state, so a change in seconds alone does not produce a
    // new hours value.
    val hours = remember { derivedStateOf { vm.remainingHours() } }
    val minutes = remember { derivedStateOf { vm.remainingMinutes() } }
    val seconds = remember { derivedStateOf { vm.remainingSeconds() } }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = StringResources.string(R.string.home_h5_ends_in),
            style = MaterialTheme.typography.labelSmall
        )

        Spacer(modifier = Modifier.size(4.dp))

        // The state value is read inside the lambda, which timeText calls during its own
        // composition, so the read happens in timeText rather than here.
        timeText(timeProvider = {
            formatCount(hours.value)
        })

        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = ":",
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(modifier = Modifier.size(2.dp))

        timeText(timeProvider = { formatCount(minutes.value) })

        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = ":",
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(modifier = Modifier.size(2.dp))

        // For example, 1 hour 5 minutes 30 seconds displays as 01:05:30 through formatCount's zero
        // padding.
        timeText(timeProvider = { formatCount(seconds.value) })
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun gameGrid(
    modifier: Modifier,
    rows: Int,
    games: List<FreeDataConfigResponse.FreeDataConfig.Game>,
    onGameItemClick: (FreeDataConfigResponse.FreeDataConfig.Game?) -> Unit,
    isLargeScreen: Boolean
) {
    val configuration = LocalConfiguration.current
    
    // Four columns per row, matching maxItemsInEachRow below.
    val itemCount = 4
    // Large screens use half the screen width minus 120dp, and other screens use the full width
    // minus 48dp; a 360dp phone gives 312dp and a 1280dp tablet gives 520dp.
    val gridWidth = if (isLargeScreen) {
        (configuration.screenWidthDp / 2) - 120 
    } else {
        configuration.screenWidthDp - 48
    }
    
    // Integer division happens before toFloat, so the fraction is dropped: 312/4 gives 78dp, while
    // a 411dp phone gives 363/4 = 90dp, not 90.75.
    val itemWidth = (gridWidth / itemCount).toFloat()

    // With at most four cells per row and at most two rows, no more than eight games are laid out.
    FlowRow(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        maxItemsInEachRow = 4,
        maxLines = 2
    ) {
        // Every game in the list goes to gameItem with the same width and the same rows value.
        games.forEach { game -> gameItem(itemWidth, rows, game, onGameItemClick) }
    }
}

@Composable
fun timeText(
    timeProvider: () -> String
) {
    Box(
        modifier = Modifier
    ) {
        // timeProvider is invoked on each composition of timeText, so the string reflects the
        // state value current at that moment.
        Text(
            text = timeProvider(),
            modifier = Modifier,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Formats one time component: negative counts become "--", 0 to 9 get a leading zero (7 gives
 * "07"), 10 through 999 print as they are (42 gives "42"), and anything above 999 is capped as
 * "999+".
 */
fun formatCount(count: Long): String {
    return when {
        count < 0 -> "--"
        count < 10 -> "0$count"
        count > 999 -> "999+"
        else -> count.toString()
    }
}
