/*
 * Builds the home screen in Compose. drawHomeScreen places a user header and a vertically
 * scrolling column inside a pull-to-refresh container. That column stacks the query section,
 * drawHomeContent and the activity list. drawHomeContent reads FreeDataViewModel, plus values
 * passed down from HomeViewModel, to decide which optional blocks appear; each block shows and
 * hides through AnimatedVisibility with the shared HomeTransitions enter and exit. drawHowToUse,
 * drawAdvertiseHeader and drawSection are standalone blocks, and the taps in the header and the
 * how-to-use row go to HomeNavigator. No state is held here, so each visibility decision is
 * recomputed from its inputs on every recomposition.
 */
package app.home3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import app.home3.LocalOverscrollFactory
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anim.HomeTransitions
import app.banner.BannerData
import app.compose.lambdas.IconImage
import app.home.HomeBroadcast
import app.home.HomeNavigator
import app.home.HomeViewModel
import app.home.clearBroadcast
import app.home2.FreeDataViewModel
import app.image.ImageLoader
import app.ui.clickableNoRipple
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import com.welnorix.geniex.core.api.response.NewActivity

/**
 * 首页主体
 */
@Composable
fun drawHomeContent(
    modifier: Modifier,
    vm: FreeDataViewModel,

    dataPlanMarketingItem: AdvertiseItem?,
    onDataSpaceItemClick: (AdvertiseItem) -> Unit,

    // 游戏Item参数
    gameItem: AdvertiseItem?,
    onGameItemClick: (gameCount: Int?, item: List<AdvertiseItem?>?) -> Unit,

    onMoreGameClick: (items: List<String>) -> Unit,

    onAddFreeTimeClick: () -> Unit,

    onNoticeAdClick: (String) -> Unit,

    // 轮播图数据
    bannerData: BannerData?,

    onFreeAdClick: (freeDataConfig: FreeDataConfigResponse.FreeDataConfig) -> Unit,

    // 精简模式
    isCompact: Boolean
) {
    // Children appear on screen in the order they are declared, so moving a block changes the
    // layout. Compact mode drops the 12dp top padding to 0.
    Column(
        modifier = modifier.padding(top = if (isCompact) 0.dp else 12.dp)
    ) {
        // HomeComponents gets the nullable item unchanged. The exit animation keeps the content
        // composed for a while after the item has already become null.
        AnimatedVisibility(
            visible = dataPlanMarketingItem != null,
            enter = HomeTransitions.enter,
            exit = HomeTransitions.exit
        ) {
            HomeComponents(
                modifier = Modifier,
                item = dataPlanMarketingItem,
                onDataSpaceItemClick = onDataSpaceItemClick
            )
        }

        // A null response and a null list both become an empty list, so adCount is 0 and the grid
        // stays hidden. For example, 2 activities keep the grid hidden and 3 show it.
        val freeDataActivityList = vm.getActivityResponse()?.activityList ?: emptyList()
        val adCount = freeDataActivityList.size
        // 活动数不少于 3 个时显示
        AnimatedVisibility(
            visible = adCount >= 3,
            enter = HomeTransitions.enter,
            exit = HomeTransitions.exit
        ) {
            // The grid gets the list read again from vm, which may be null, rather than the
            // defaulted local list, together with the current config.
            GiftCardGridView(
                modifier = Modifier,
                freeDataActivityList = vm.getActivityResponse()?.activityList,
                freeDataConfig = vm.getFreeDataConfig(),
                isCompact = isCompact,
                onFreeAdClick = onFreeAdClick
            )
        }

        // The game hall shows when the config type equals "7" or a game ad exists. If the config
        // is null and gameItem is null, the hall stays hidden.
        val freeDataConfig = vm.getFreeDataConfig()
        AnimatedVisibility(
            visible = freeDataConfig?.configType == "7" || gameItem != null,
            enter = HomeTransitions.enter,
            exit = HomeTransitions.exit
        ) {
            // 游戏大厅
            GameHallSection(
                vm = vm,
                gameItem = gameItem,
                onGameItemClick = onGameItemClick,
                onMoreGameClick = onMoreGameClick,
                onAddFreeTimeClick = onAddFreeTimeClick,
                onNoticeAdClick = onNoticeAdClick,
                isCompact = isCompact
            )
        }

        // 如何使用
        drawHowToUse(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp)
        )

        // This fixed 12dp gap is always kept, even when the banner below is hidden by compact mode
        // or null bannerData.
        Spacer(Modifier.height(12.dp))

        // 轮播图
        AnimatedVisibility(
            visible = !isCompact && bannerData != null,
            enter = HomeTransitions.enter,
            exit = HomeTransitions.exit
        ) {
            // Compact mode hides the banner whatever bannerData holds.
            FreeDataBanner(
                modifier = Modifier,
                vm = vm,
                bannerData = bannerData
            )
        }
    }
}

// 如何使用
@Composable
fun drawHowToUse(modifier: Modifier) {
    // This one value sets both the corner radius and the text column's start padding, so the two
    // change together.
    val rowSpace = 16
    // The whole row is a single tap target that opens the how-to-use page. The clip comes before
    // background so the fill follows the rounded corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(rowSpace.dp))
            .background(MaterialTheme.colorScheme.F)
            .clickableNoRipple(onClick = { HomeNavigator.openHowToUse() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width the icon leaves, so long text wraps
        // instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f).padding(start = rowSpace.dp, end = 8.dp)
        ) {
            TextBox@ Text(
                text = stringResource(id = R.string.title_how_to_use),
                style = MaterialTheme.typography.i
            )

            // 功能说明
            Text(
                text = stringResource(id = R.string.feature_summary),
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.l.copy(fontSize = 11.sp)
            )
        }

        // The icon keeps its own size plus 8dp padding at the end of the row.
        IconImage(
            modifier = Modifier.padding(8.dp),
            iconRes = R.drawable.ic_guide_home
        )
    }
}

/**
 * UI 组装逻辑
 */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun drawHomeScreen(
    scrollStateFloat: Float,

    scrollState: ScrollState,

    isRefreshing: Boolean,
    onRefresh: () -> Unit,

    // vm
    vm: FreeDataViewModel,
    mainVM: HomeViewModel,

    onSwitchClick: () -> Unit,
    onErrorHelp: (String) -> Unit,

    onOverTimeHelp: () -> Unit,
    onDataPlanMarketingClick: () -> Unit,

    // APP Bundle Marketing
    onAppBundleMarketingClick: () -> Unit,

    onNoticeAdClick: (String) -> Unit,

    // 游戏Item参数
    onGameItemClick: (gameCount: Int?, item: List<AdvertiseItem?>?) -> Unit,
    onMoreGameClick: (items: List<String>) -> Unit,

    onAddFreeTimeClick: () -> Unit,

    onFreeAdClick: (freeDataConfig: FreeDataConfigResponse.FreeDataConfig) -> Unit,

    // 精简模式
    isCompact: Boolean,

    // Activity参数
    onActivityItemClick: (NewActivity) -> Unit
) {
    // The state is remembered across recompositions, so pull progress survives them. The spinner
    // follows isRefreshing, which means the caller has to set it back to false when the work
    // started by onRefresh ends.
    val pullToRefreshState = rememberPullToRefreshState()

    // 关闭滚动回弹效果
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        // The box's content is laid out in a box scope. drawUserSection and the scrolling Column
        // overlap there, and the Column is drawn on top because it is declared later.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            state = pullToRefreshState
        ) {
            // 顶部头像区域
            drawUserSection(
                scrollStateFloat = scrollStateFloat,
                mainVM = mainVM,
                onSwitchClick = onSwitchClick,
                onErrorHelp = onErrorHelp
            )

            // 卡片内容
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // The query section receives only vm and the forwarded callbacks, with nothing
                // from mainVM.
                FreeDataQuerySection(
                    vm = vm,
                    onErrorHelp = onErrorHelp,
                    onOverTimeHelp = onOverTimeHelp,
                    onDataPlanMarketingClick = onDataPlanMarketingClick,
                    onAppBundleMarketingClick = onAppBundleMarketingClick,
                )

                // The marketing item, game ad and banner data are read through .value here, so
                // changes to them recompose this call. A data-space click ignores the tapped item
                // and calls onDataPlanMarketingClick.
                drawHomeContent(
                    modifier = Modifier,
                    vm = vm,
                    dataPlanMarketingItem = mainVM.dataPlanAd.value,
                    onDataSpaceItemClick = {
                        onDataPlanMarketingClick()
                    },
                    gameItem = mainVM.freeH5Ad.value,
                    onGameItemClick = onGameItemClick,
                    onMoreGameClick = onMoreGameClick,
                    onAddFreeTimeClick = onAddFreeTimeClick,
                    onNoticeAdClick = onNoticeAdClick,
                    bannerData = mainVM.mallState.value,
                    onFreeAdClick = onFreeAdClick,
                    isCompact = isCompact
                )

                // 最新活动
                ActivitySection(
                    activityData = mainVM.activityData,
                    isLoadingMore = mainVM.isLoadingMoreActivity,
                    hasMoreData = mainVM.hasActivityMoreData,
                    onActivityItemClick = onActivityItemClick,
                    onLoadMoreData = {
                        mainVM.loadMoreActivityData()
                    }
                )
            }
        }
    }
}

/**
 * A 56dp top bar. The weighted spacer pushes the optional advertise icon and the message icon to
 * the end, after the title.
 */
@Composable
fun drawAdvertiseHeader(
    item: AdvertiseItem?,
    vm: FreeDataViewModel
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.home_title),
            modifier = Modifier,
            style = MaterialTheme.typography.h
        )
        Spacer(Modifier.weight(1f))

        // The advertise icon and its 14dp gap appear only when item and its iconUrl are both
        // non-null. A tap passes the whole item to openAdvertise.
        val advertiseIcon = item?.iconUrl
        if (advertiseIcon != null) {
            ImageLoader(
                imageModel = advertiseIcon,
                modifier = Modifier
                    .size(24.dp)
                    .clickableNoRipple { HomeNavigator.openAdvertise(item) },
                contentDescription = null
            )
            Spacer(Modifier.width(14.dp))
        }

        // The box is the same 24dp as the icon, so the TopEnd dot lines up with the icon's corner.
        Box(modifier = Modifier.size(24.dp)) {
            IconImage(
                modifier = Modifier
                    .size(24.dp)
                    .clickableNoRipple { HomeNavigator.openMessages() },
                iconRes = R.drawable.ic_msg,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.q)
            )

            // 未读消息红点
            if (vm.visible.value) {
                // The color is read here because MaterialTheme needs a composable context, which
                // the Canvas draw lambda does not have.
                val dotColor = MaterialTheme.colorScheme.J
                Canvas(
                    modifier = Modifier
                        .padding(2.dp)
                        .size(6.dp)
                        .align(Alignment.TopEnd)
                ) {
                    // With no radius given, drawCircle uses half the smaller side and the center
                    // of the canvas. Padding is applied before size, so the canvas is 6dp and the
                    // dot has a 3dp radius, set 2dp in from the top-end corner.
                    drawCircle(color = dotColor)
                }
            }
        }
    }
}

/**
 * 通用区块容器
 */
@Composable
fun drawSection(
    modifier: Modifier,
    vm: FreeDataViewModel,
    onServiceClick: () -> Unit,  // 点击事件
    onHelpReport: (String) -> Unit,  // 点击事件
    onRefresh: () -> Unit,  // 点击事件
    advertiseHeader: String,
    advertiseContent: String,
    gameItemList: () -> Unit,     // 游戏列表项点击回调
    onNoticeAdClick: () -> Unit, // 通知公告

    isCompact: Boolean
) {
    // A Box is used so the broadcast check below sits beside the column without taking up any
    // layout space.
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // 查询间距
            Spacer(Modifier.height(10.dp))

            // All three callbacks are passed through unchanged, and isCompact is forwarded so the
            // card can adapt.
            QueryCardSection(
                vm = vm,
                isCompact = isCompact,
                onServiceClick = onServiceClick,
                onHelpReport = onHelpReport,
                onRefresh = onRefresh
            )

            // A fixed 20dp gap separates the query card from the notices.
            Spacer(Modifier.height(20.dp))

            // The notice header and content strings, and both click callbacks, are passed through
            // unchanged.
            NoticeSection(
                vm = vm,
                advertiseHeader = advertiseHeader,
                advertiseContent = advertiseContent,
                gameItemList = gameItemList,
                onNoticeAdClick = onNoticeAdClick
            )
        }

        // This check runs during composition, so it is evaluated on every recomposition of
        // drawSection. clearBroadcast is called only when hasBroadcast() returns exactly 418.
        if (HomeBroadcast.state.hasBroadcast() == 418) {
            clearBroadcast()
        }
    }
}
