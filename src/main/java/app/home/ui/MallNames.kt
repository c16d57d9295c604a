package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.home3.SignUpRewardCard

/*
 * The shop tab's callbacks under the names MallFragment builds them by (the classes stand in this
 * package under other names).
 */

/** The view model's data onto the page (kind 0 header list, 1 shop message, 2 load status, 3 tabs). */
typealias MallDataCallback = HomeUpdater

/** Kind 0: taken-down promotions leave the header; kind 1: the app-wide "g_refresh" event bits. */
typealias MallEventObserver = HomeObserver

/** Kind 0: the shop message bar opens its advertisement; kind 1: back to the top. */
typealias MallClickListener = HomeClickListener

/** The scroller's sticky-view and vertical-scroll listener over the tab's views. */
typealias MallScrollListener = OwnerBindings

/** The shop's load: the messages, the banner and (with the flag) the plan catalog with the buy records. */
typealias MallLoadTask = OwnerScope

/** Disposes the view's composition (the tab is hidden). */
fun ComposeView.c() = disposeComposition()

/** The sign-up tip at the bottom of the shop tab (the card of the home tab, for the "Shop" page). */
@Composable
fun DailyPushCount() {
    SignUpRewardCard(description = "Shop")
}

/** The tab's view model under the getter name its callbacks read it by. */
fun MallFragment.getMallViewModel(): MallViewModel = mallViewModel
