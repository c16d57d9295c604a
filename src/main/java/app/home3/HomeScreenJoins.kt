@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.home3

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.reward.AdHolder
import app.banner.BannerData
import app.home.HomeViewModel
import app.home2.FreeDataViewModel
import coil3.compose.AsyncImage
import com.welnorix.geniex.core.BaseActivity
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse
import com.welnorix.geniex.core.api.response.NewActivity
import com.welnorix.geniex.core.api.response.NewActivityResponse

/*
 * The home tab's sections under the names and parameter lists its screen (HomeScreenKt) calls
 * them by, joined to the composables that stand in this package (HomeComponents.kt,
 * FreeDataScreenKt.kt, SwitchScreenKt.kt), and the theme's members under their R8 names.
 */

/** Compose foundation 1.7's overscroll local, under the name of later versions. */
val LocalOverscrollFactory = LocalOverscrollConfiguration

/** ColorScheme's fields in declaration order (material3 1.3.1): q onSurface, F surfaceContainer, J surfaceContainerLowest. */
val ColorScheme.q: Color get() = onSurface
val ColorScheme.F: Color get() = surfaceContainer
val ColorScheme.J: Color get() = surfaceContainerLowest

/** Typography's fields in declaration order: h titleMedium, i titleSmall, l bodySmall. */
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.l: TextStyle get() = bodySmall

/** The data-plan marketing banner: the ad's notice banner, when there is an ad. */
@Composable
fun HomeComponents(modifier: Modifier, item: AdvertiseItem?, onDataSpaceItemClick: (AdvertiseItem) -> Unit) {
    if (item != null) {
        HomeNoticeBanner(item, modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp), onDataSpaceItemClick)
    }
}

/**
 * The free-data activities as cards (the new-activity section, drawn with at least three): one
 * card spans the screen less the 16dp margins; a tap on a card offers the free-data config.
 */
@Composable
fun GiftCardGridView(
    modifier: Modifier,
    freeDataActivityList: List<NewActivity>?,
    freeDataConfig: FreeDataConfigResponse.FreeDataConfig?,
    isCompact: Boolean,
    onFreeAdClick: (FreeDataConfigResponse.FreeDataConfig) -> Unit,
) {
    val vm: FreeDataViewModel = viewModel()
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val cardWidth = if (isCompact) screenWidth / 2 - 32 else screenWidth - 32
    NewActivitySection(
        modifier = modifier.padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 12.dp),
        weight = cardWidth.toFloat(),
        response = vm.getActivityResponse()?.takeIf { it.activityList == freeDataActivityList }
            ?: NewActivityResponse(null, null, null, freeDataActivityList),
        onClick = { freeDataConfig?.let(onFreeAdClick) },
        onCountDownReachEnd = { vm.refresh("app", false) },
    )
}

/**
 * The free-data panel (ad banner, the game hall of config type "7", the free time): a game opens
 * its link as the ad banner does (without one, the game ad with its count), "more" opens the game list.
 */
@Composable
fun GameHallSection(
    vm: FreeDataViewModel,
    gameItem: AdvertiseItem?,
    onGameItemClick: (gameCount: Int?, item: List<AdvertiseItem?>?) -> Unit,
    onMoreGameClick: (items: List<String>) -> Unit,
    onAddFreeTimeClick: () -> Unit,
    onNoticeAdClick: (String) -> Unit,
    isCompact: Boolean,
) {
    val config = vm.getFreeDataConfig()
    freeDataPanel(
        vm = vm,
        config = config,
        item = gameItem,
        onGameItemClick = { game, _ -> game?.jumpUrl?.let(onNoticeAdClick) ?: onGameItemClick(config?.gameList?.size, listOf(gameItem)) },
        onMoreGameClick = { _ -> onMoreGameClick(listOfNotNull(config?.moreUrl)) },
        onAddFreeTimeClick = onAddFreeTimeClick,
        onFreeAdClick = { ad -> ad?.msgContent?.let(onNoticeAdClick) },
        isLargeScreen = isCompact,
    )
}

/** The home ad banner of the "home_ads" configuration, loaded into its container. */
@Composable
fun FreeDataBanner(modifier: Modifier, vm: FreeDataViewModel, bannerData: BannerData?) {
    val container = remember { mutableStateOf<ViewGroup?>(null) }
    AndroidView(
        factory = { context -> FrameLayout(context).also { container.value = it } },
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
    LaunchedEffect(bannerData, container.value) {
        val view = container.value
        if (view != null && bannerData != null) {
            AdHolder.get("home_ads").load(view.context as? Activity, vm.viewModelScope, view, bannerData)
        }
    }
}

/**
 * The top of the home tab below the status bar ([scrollStateFloat] dp high): the title row with
 * the ad and message icons, and the vSIM switch with its status.
 */
@Composable
fun drawUserSection(
    scrollStateFloat: Float,
    mainVM: HomeViewModel,
    onSwitchClick: () -> Unit,
    onErrorHelp: (String) -> Unit,
) {
    val vm: FreeDataViewModel = viewModel()
    Column(Modifier.fillMaxWidth().padding(top = scrollStateFloat.dp)) {
        drawAdvertiseHeader(mainVM.homeBarAd.value, vm)
        SwitchPanel(
            vm = vm,
            animate = true,
            onSwitchClick = onSwitchClick,
            onErrorHelp = { code -> onErrorHelp(code?.toString() ?: "") },
            onOverTimeHelp = { onErrorHelp("") },
        )
    }
}

/**
 * The cards below the switch: the data-plan and app-bundle marketing (their button pictures are
 * the home's marketing ads). The space above leaves the switch visible under the scrolling cards.
 */
@Composable
fun FreeDataQuerySection(
    vm: FreeDataViewModel,
    onErrorHelp: (String) -> Unit,
    onOverTimeHelp: () -> Unit,
    onDataPlanMarketingClick: () -> Unit,
    onAppBundleMarketingClick: () -> Unit,
) {
    val mainVM: HomeViewModel = viewModel(LocalContext.current as ComponentActivity)
    Spacer(Modifier.height(160.dp))
    MarketingSection(
        vm = vm,
        title = mainVM.dataPlanAd.value?.iconUrl,
        subtitle = mainVM.appBundleAd.value?.iconUrl,
        onDataPlanMarketingClick = onDataPlanMarketingClick,
        onAppBundleMarketingClick = onAppBundleMarketingClick,
    )
}

/** The latest activities, loaded page by page as the list reaches its end. */
@Composable
fun ActivitySection(
    activityData: List<NewActivity>,
    isLoadingMore: Boolean,
    hasMoreData: Boolean,
    onActivityItemClick: (NewActivity) -> Unit,
    onLoadMoreData: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        for (activity in activityData) {
            NewActivityCard(
                modifier = Modifier.fillMaxWidth().height(121.dp).padding(bottom = 12.dp),
                activity = activity,
                layerAlpha = { 1f },
                onActivityClick = { it?.let(onActivityItemClick) },
            )
        }
    }
    LaunchedEffect(activityData.size, hasMoreData) {
        if (hasMoreData && !isLoadingMore) {
            onLoadMoreData()
        }
    }
}

/** The query card of the home section: the free-data panel with its refresh and help actions. */
@Composable
fun QueryCardSection(
    vm: FreeDataViewModel,
    isCompact: Boolean,
    onServiceClick: () -> Unit,
    onHelpReport: (String) -> Unit,
    onRefresh: () -> Unit,
) {
    freeDataPanel(
        vm = vm,
        config = vm.getFreeDataConfig(),
        item = null,
        onGameItemClick = { _, _ -> onServiceClick() },
        onMoreGameClick = { _ -> onServiceClick() },
        onAddFreeTimeClick = onRefresh,
        onFreeAdClick = { ad -> onHelpReport(ad?.msgContent ?: "") },
        isLargeScreen = isCompact,
    )
}

/** The notice row of the home section: the header's ad text as a notice banner. */
@Composable
fun NoticeSection(
    vm: FreeDataViewModel,
    advertiseHeader: String,
    advertiseContent: String,
    gameItemList: () -> Unit,
    onNoticeAdClick: () -> Unit,
) {
    HomeNoticeBanner(
        AdvertiseItem().apply {
            titleContent = advertiseHeader
            content = advertiseContent
        },
        Modifier.padding(horizontal = 16.dp),
    ) { onNoticeAdClick() }
}

/** An image from the network (the tree's shared "networkImage": model, key, placeholder). */
@Composable
fun networkImage(modifier: Modifier, model: Any?, key: Int, placeholder: Painter? = null) {
    AsyncImage(model = model, contentDescription = null, modifier = modifier, placeholder = placeholder)
}

/** An image from the app's drawables. */
@Composable
fun drawableImage(modifier: Modifier, resId: Int) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = modifier)
}

/** The free period of the config (its free-data time still runs). */
fun FreeDataConfigResponse.FreeDataConfig.isFreePeriod(): Boolean = isInFreePeriod()

/** The end of the activities' count-down (ms since the epoch). */
val NewActivityResponse.endTime: Long? get() = countdownTimestamp

/** The app's debug switch, as the pull-to-refresh prompt reads it on its activity. */
fun BaseActivity.isDebugMode(): Boolean = logging.DebugSwitch.enabled

/** An ad's action, for an ad that may be missing (nothing happens then). */
fun app.home.HomeNavigator.openAdvertise(item: AdvertiseItem?) {
    if (item != null) openAdvertise(item)
}

/** The weight of emphasised labels (the free-time action). */
val theme.AppFontWeight.emphasis: androidx.compose.ui.text.font.FontWeight get() = SemiBold
