/*
 * Builds the home screen body as a lambda for a Box. A column holds the config entry card, a
 * refresh prompt and a vertically scrolling area, and a sign-up reward card is pinned to the box's
 * bottom start. The scrolling area picks its layout from the current orientation: in landscape,
 * drawSection and drawHomeContent sit side by side at half width each; otherwise they stack at
 * full width. HomeViewModel values are read through .value while composing, and every callback
 * passes straight through to the child composables.
 */
package app.home3

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.home.HomeViewModel
import app.home2.FreeDataViewModel
import app.traffic.ConfigEntry
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.NewActivity

/**
 * Returns a BoxScope lambda so align() is available, which the reward card uses to sit at
 * BottomStart outside the padded column. topPadding is a Float turned into dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun HomeContent(
    topPadding: Float,
    homeViewModel: HomeViewModel,
    homeState: FreeDataViewModel,
    scrollState: PullToRefreshState,
    refreshing: Boolean,
    pullRefreshState: ScrollState,
    onAdClick: () -> Unit,
    onIconClick: (AdvertiseItem) -> Unit,
    onBannerClick: () -> Unit,
    onFreeDataClick: () -> Unit,
    onRefreshClick: () -> Unit,
    showDetails: Boolean,
    onItemClick: (NewActivity) -> Unit,
    onEvent: (String, String) -> Unit,
    onAction: (BannerAction) -> Unit,
    onDismiss: () -> Unit,
    onAdLoad: (AdvertiseItem) -> Unit,
    onSelect: (ConfigEntry?) -> Unit,
): @Composable BoxScope.() -> Unit = {

    Column(
        modifier = Modifier
            .padding(
                top = topPadding.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed above the scrolling column, so this card does not move with the scroll content.
        ConfigEntryCardHolder(
            entry = homeViewModel.coupon.value,
            homeState = homeState,
        )

        // Centred with the column's align and kept outside the scrolling area. It receives the
        // PullToRefreshState named scrollState together with the refreshing flag.
        RefreshPrompt(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            scrollState = scrollState,
            refreshing = refreshing
        )

        // Only this inner column scrolls, driven by the ScrollState passed as pullRefreshState.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(pullRefreshState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // LocalConfiguration is a composition local, so a configuration change such as
            // rotation recomposes this block and picks the matching layout.
            val configuration = LocalConfiguration.current
            // Every orientation other than landscape, including an undefined one, falls through to
            // the stacked layout.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Both children take weight 0.5f, so each gets half of the row's width.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // professionConfig and deviceConfig receive only the icon URL, which is null
                    // when the provider value is null.
                    drawSection(
                        modifier = Modifier
                            .weight(0.5f),
                        homeState = homeState,
                        onAdClick = onAdClick,
                        onIconClick = onIconClick,
                        onBannerClick = onBannerClick,
                        professionConfig = homeViewModel.professionProvide.value?.iconUrl,
                        deviceConfig = homeViewModel.deviceProvide.value?.iconUrl,
                        onFreeDataClick = onFreeDataClick,
                        onRefreshClick = onRefreshClick,
                        showDetails = showDetails,
                    )

                    // isLandscape is true only in this branch.
                    drawHomeContent(
                        modifier = Modifier.weight(0.5f),
                        homeState = homeState,
                        homeData = homeViewModel.homeData_IBTS.value,
                        onItemClick = onItemClick,
                        trend = homeViewModel.trend.value,
                        onEvent = onEvent,
                        onAction = onAction,
                        onDismiss = onDismiss,
                        onAdLoad = onAdLoad,
                        activityEntry = homeViewModel.activityEntry.value,
                        onSelect = onSelect,
                        isLandscape = true
                    )
                }

            } else {
                // Takes the same arguments as the landscape call; only the modifier differs. A
                // change to the arguments has to be made in both branches.
                drawSection(
                    modifier = Modifier.fillMaxWidth(),
                    homeState = homeState,
                    onAdClick = onAdClick,
                    onIconClick = onIconClick,
                    onBannerClick = onBannerClick,
                    professionConfig = homeViewModel.professionProvide.value?.iconUrl,
                    deviceConfig = homeViewModel.deviceProvide.value?.iconUrl,
                    onFreeDataClick = onFreeDataClick,
                    onRefreshClick = onRefreshClick,
                    showDetails = showDetails,
                )

                // Stacked below drawSection at full width, with isLandscape false.
                drawHomeContent(
                    modifier = Modifier.fillMaxWidth(),
                    homeState = homeState,
                    homeData = homeViewModel.homeData_IBTS.value,
                    onItemClick = onItemClick,
                    trend = homeViewModel.trend.value,
                    onEvent = onEvent,
                    onAction = onAction,
                    onDismiss = onDismiss,
                    onAdLoad = onAdLoad,
                    activityEntry = homeViewModel.activityEntry.value,
                    onSelect = onSelect,
                    isLandscape = false
                )
            }
            // Leaves 40dp of empty space at the end of the scroll content.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    SignUpRewardCard(
        modifier = Modifier
            .align(Alignment.BottomStart),
        placeId = "home",
    )
}
