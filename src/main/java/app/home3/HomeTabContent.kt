package app.home3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import app.home.HomeViewModel
import app.home2.FreeDataViewModel
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.core.api.response.NewActivity

/**
 * The home tab as HomeFragment hands it its actions: drawHomeScreen with the fragment's callbacks
 * in the same order. The game row opens the first game as an advertise item, "more games" opens
 * the first link, and a free-data offer connects with its link.
 */
@Composable
fun drawHomeContent(
    statusHeight: Float,
    scrollState: ScrollState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    vm: FreeDataViewModel,
    mainVM: HomeViewModel,
    onSwitchClick: () -> Unit,
    onErrorHelp: (String) -> Unit,
    onOverTimeHelp: () -> Unit,
    onDataPlanMarketingClick: () -> Unit,
    onAppBundleMarketingClick: () -> Unit,
    onNoticeAdClick: (String) -> Unit,
    onAdvertiseClick: (AdvertiseItem, (NotifyEvent, AdvertiseItem) -> Unit) -> Unit,
    onOpenUrl: (String?) -> Unit,
    onAddFreeTimeClick: () -> Unit,
    onConnectUrl: (String?) -> Unit,
    isCompact: Boolean,
    onActivityItemClick: (NewActivity) -> Unit,
) {
    drawHomeScreen(
        statusHeight,
        scrollState,
        isRefreshing,
        onRefresh,
        vm,
        mainVM,
        onSwitchClick,
        onErrorHelp,
        onOverTimeHelp,
        onDataPlanMarketingClick,
        onAppBundleMarketingClick,
        onNoticeAdClick,
        { _, items -> items?.firstOrNull { it != null }?.let { onAdvertiseClick(it) { _, _ -> } } },
        { links -> onOpenUrl(links.firstOrNull()) },
        onAddFreeTimeClick,
        { config -> onConnectUrl(config.moreUrl) },
        isCompact,
        onActivityItemClick,
    )
}
