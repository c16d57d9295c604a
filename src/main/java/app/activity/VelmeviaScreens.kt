/*
 * Builds a promotion detail screen: a scrolling list with a header image and countdown, then item
 * rows, an optional checkout footer pinned below, and a back bar drawn over the top.
 * VelmeviaScreen creates one LazyListState and passes it to both the list and BackButtonBar, so
 * the bar gains a black background once the header item has scrolled away. The header, footer and
 * countdown read uiState and the days, hours, minutes and seconds values from
 * ActivityDetailViewModel while composing, so those parts recompose when those values change.
 * EmptyNoNetworkPage is a separate fallback page with its own back bar and a button that opens the
 * home screen.
 */
package app.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.common.EmptyPage
import common.ResourceImage
import coil3.compose.AsyncImage as RemoteImage
import app.list.Status2
import app.theme.DigitFontWeight
import app.compose.lambdas.ActionButton
import app.ui.dispatch.ActivityStack
import app.ui.dpToPixels
import app.uikit.DeviceConfig
import androidx.compose.foundation.lazy.LazyColumn
import util.appClickable
import app.uikit.localizedString
import app.uikit.textSize
import com.welnorix.geniex.R

/**
 * Pixel equivalent of 164 dp, the same height HeaderSection uses on screens that are not large.
 */
val BannerHeight: Float = dpToPixels(164)

@Composable
fun PageContent(
    viewModel: ActivityDetailViewModel,
    listState: LazyListState,
    onBundleItemClick: (itemId: Int) -> Unit,
    onItemClick: (itemId: Int, type: Int) -> Unit,
    onMoreClick: (type: Int) -> Unit,
    onCheckoutClick: () -> Unit
) {
    // The list gets weight(1f), so it takes whatever height is left and the footer stays fixed at
    // the bottom instead of scrolling away.
    Column(modifier = Modifier.fillMaxWidth()) {
        PageScaffold(
            modifier = Modifier.fillMaxWidth().weight(1f),
            viewModel = viewModel,
            listState = listState,
            onBundleItemClick = onBundleItemClick,
            onItemClick = onItemClick,
            onMoreClick = onMoreClick
        )
        // The footer appears only when showFooter is exactly true, so a null uiState hides it. A
        // null totalPrice leaves the button with an empty label.
        if (viewModel.uiState.value?.showFooter == true) {
            MessageWithAction(viewModel.uiState.value?.totalPrice ?: "", onClick = { onCheckoutClick() })
        }
    }
}

@Composable
private fun PageScaffold(
    modifier: Modifier,
    viewModel: ActivityDetailViewModel,
    listState: LazyListState,
    onBundleItemClick: (itemId: Int) -> Unit,
    onItemClick: (itemId: Int, type: Int) -> Unit,
    onMoreClick: (type: Int) -> Unit
) {
    val context = LocalContext.current
    LazyColumn(modifier = modifier, state = listState) {
        // The header is always item 0. BackButtonBar relies on this, because it treats any first
        // visible index above 0 as the header having scrolled off.
        item { HeaderSection(viewModel) }
        // the promotion's items, each drawn by its type
        items(viewModel.skuItems.size, itemContent = PagerItemLambda(viewModel.skuItems, onItemClick, onBundleItemClick, onMoreClick)
            as @Composable LazyItemScope.(Int) -> Unit)
    }
}

@Composable
fun VelmeviaScreen(
    viewModel: ActivityDetailViewModel,
    onBackClick: () -> Unit,
    onBundleItemClick: (itemId: Int) -> Unit,
    onItemClick: (itemId: Int, type: Int) -> Unit,
    onMoreClick: (type: Int) -> Unit,
    onCheckoutClick: () -> Unit
) {
    // The state is created here so the list and the back bar observe the same scroll position.
    val listState = rememberLazyListState()

    Box(modifier = Modifier.fillMaxSize()) {
        PageContent(
            viewModel = viewModel,
            listState = listState,
            onBundleItemClick = onBundleItemClick,
            onItemClick = onItemClick,
            onMoreClick = onMoreClick,
            onCheckoutClick = onCheckoutClick
        )
        // It is drawn after PageContent inside the Box, so it sits on top of the list rather than
        // pushing it down.
        BackButtonBar(
            listState = listState,
            onBackClick = onBackClick
        )
    }
}

@Composable
fun EmptyNoNetworkPage(
    status: Status2?,
    isNoNetwork: Boolean,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    Column {
        BackButtonBar(
            onBackClick = onBackClick
        )
        // When isNoNetwork is false, the page shows the no-network text and a button. When it is
        // true, it shows the status detail message, or an empty string if that is null, and no
        // button.
        val message = if (!isNoNetwork) {
            stringResource(id = R.string.empty_page_no_net_main_text)
        } else {
            status?.detail?.message ?: ""
        }
        val buttonText: String? = if (!isNoNetwork) {
            stringResource(id = R.string.empty_page_no_net_btn_text)
        } else {
            null
        }
        EmptyPage(
            message = message,
            buttonText = buttonText,
            onButtonClick = { ActivityStack.openHome(context) }
        )
    }
}

@Composable
private fun MessageWithAction(
    message: String,
    onClick: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .height(60.dp)
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
    // A single reference centred on the parent keeps the button in the middle of the 60 dp bar
    // whatever its width.
    ConstraintLayout(modifier = modifier) {
        val action = createRef()
        ActionButton(
            modifier = Modifier.constrainAs(action) { centerTo(parent) },
            text = message,
            onClick = onClick
        )
    }
}

@Composable
private fun HeaderSection(viewModel: ActivityDetailViewModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (DeviceConfig.getInstance().isLargeScreen()) 296.dp else 164.dp)
    ) {
        val imageUrl = viewModel.uiState.value?.headerImage
        // Placeholder and error both use the same container colour, so while loading and after a
        // failed load the header looks like the same plain block.
        RemoteImage(
            model = imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            placeholder = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer),
            error = ColorPainter(MaterialTheme.colorScheme.tertiaryContainer)
        )
        // The countdown sits bottom-centre over the image, 4 dp above its lower edge.
        CountdownRow(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .wrapContentSize()
                .align(Alignment.BottomCenter),
            pageUiStateHolder = viewModel
        )
    }
}

/**
 * Draws one countdown cell: a 25 dp two-tone box with the value, and a label below it. value is a
 * composable lambda, so the state read happens inside this cell and not in the caller.
 */
@Composable
fun TitledSection(
    des: String,
    value: @Composable () -> String
) {
    Column {
        Box(
            modifier = Modifier
                .size(25.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // Two stacked halves give the digit box its split look
            Column(modifier = Modifier.fillMaxSize()) {
                // Each half has weight 1f, so the 25 dp box splits into two 12.5 dp halves. Each
                // half is rounded only on its outer corners.
                Spacer(
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                        .background(Color(0xFF1E1F20))
                        .weight(1f)
                )
                Spacer(
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                        .background(Color(0xFF38393A))
                        .weight(1f)
                )
            }
            Text(
                text = value(),
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .size(20.dp)
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = textSize(14),
                fontWeight = DigitFontWeight,
                textAlign = TextAlign.Center
            )
            // This line is drawn after the text, so the 1 dp divider crosses the middle of the
            // digits.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFF161B24))
                    .align(Alignment.Center)
            )
        }
        Text(
            text = des,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = textSize(10),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun CountdownRow(
    modifier: Modifier,
    pageUiStateHolder: ActivityDetailViewModel
) {
    // derivedStateOf inside remember notifies this composable only when the Boolean result
    // changes. It does not notify on every state change that isCountdownRunning reads.
    val visible = remember { derivedStateOf { pageUiStateHolder.isCountdownRunning() } }
    // When the countdown is not running, the whole row is left out, not just hidden.
    if (!visible.value) {
        return
    }
    // There are four cells (days, hours, minutes, seconds), separated by colon images. Each image
    // is padded 4 dp on each side and 7.5 dp down from the top.
    Row(modifier = modifier) {
        TitledSection(
            des = localizedString(R.string.velmevia_days)
        ) {
            // This reads days.value inside TitledSection, so a tick recomposes only that cell's
            // scope.
            pageUiStateHolder.days.value
        }
        ResourceImage(
            Modifier.padding(start = 4.dp, top = 7.5.dp, end = 4.dp),
            R.drawable.velmevia_ic_colon
        )
        TitledSection(
            des = localizedString(R.string.velmevia_hours)
        ) {
            pageUiStateHolder.hours.value
        }
        ResourceImage(
            Modifier.padding(start = 4.dp, top = 7.5.dp, end = 4.dp),
            R.drawable.velmevia_ic_colon
        )
        TitledSection(
            des = localizedString(R.string.velmevia_minutes)
        ) {
            pageUiStateHolder.minutes.value
        }
        ResourceImage(
            Modifier.padding(start = 4.dp, top = 7.5.dp, end = 4.dp),
            R.drawable.velmevia_ic_colon
        )
        TitledSection(
            des = localizedString(R.string.velmevia_seconds)
        ) {
            pageUiStateHolder.seconds.value
        }
    }
}

/**
 * With the default null listState, the bar never gets a background. EmptyNoNetworkPage uses it
 * that way.
 */
@Composable
fun BackButtonBar(
    listState: LazyListState? = null,
    onBackClick: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .composed {
            if (listState != null && listState.firstVisibleItemIndex > 0) {
                background(Color.Black)
            } else {
                this
            }
        }
        .padding(top = 36.dp)
    Box(modifier = modifier) {
        ResourceImage(
            Modifier
                .padding(16.dp)
                .appClickable { onBackClick() },
            R.drawable.ic_back_white
        )
    }
}
