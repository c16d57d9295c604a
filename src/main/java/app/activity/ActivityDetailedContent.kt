/*
 * Builds the detail screen's composable content, with `kind` selecting the role. Kind 0 wraps a
 * kind 1 instance in `AppTheme.AppThemeWrapper`. Kind 1 uses the view model's state to choose
 * between `PageContent`, `EmptyNoNetworkPage` and a bare `BackButtonBar`. Any other kind acts as
 * the single-item buy callback. Kind 1 builds its callbacks from `ActivityDetailedAction`,
 * `ActivityDetailedHandler` and this class with matching kinds, so back, select, expand and buy
 * events are routed into those classes.
 */
package app.activity

import app.config.AppConfig
import m1.L
import m1.O
import m1.R
import m1.X
import m1.h
import m1.h0
import m1.p
import app.list.Status2
import app.purchase.ActivityPurchaser
import app.theme.AppTheme
import com.welnorix.velmevia.activities.ActivityDetailedActivity

class ActivityDetailedContent(
    private val activity: ActivityDetailedActivity,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as m1.q
                val index = p2 as Int
                // Content is emitted only when `O` returns true for these bits of `p2`; otherwise
                // `R` is called and nothing below runs.
                if (composer.O(index and 1, (index and 3) != 2)) {
                    AppTheme.AppThemeWrapper(
                        false,
                        u1.i_2.c(-1898205823, ActivityDetailedContent(activity, 1), composer),
                        composer,
                        48
                    )
                } else {
                    composer.R()
                }
            }
            1 -> {
                val composer = p1 as m1.q
                val index = p2 as Int
                val empty = m1.l_2.a
                if (composer.O(index and 1, (index and 3) != 2)) {
                    // Here `uiState` holds the status read through `hd.fb_2.b`, not the view
                    // model's `uiState`; the page needs both to be present.
                    val uiState = hd.fb_2.b(activity.viewModel.status, composer)
                    // The page is shown only when the view model's `uiState` is non-null and the
                    // status exists with `loading` false. A null status, or one still loading,
                    // falls through to the error or back-bar branches.
                    if (activity.viewModel.uiState.value != null && (uiState.value as Status2?)?.loading == false) {
                        // Each branch opens with `X` and its own numeric key and ends with
                        // `p(false)`.
                        composer.X(1185312104)
                        val viewModel = activity.viewModel
                        val backChanged = composer.h(activity)
                        var onBack = composer.L()
                        // A callback is rebuilt and stored with `h0` only when `h(activity)`
                        // returns true or `L` returns the value held in `empty`; otherwise the
                        // object returned by `L` is reused, hence the casts when passing it on.
                        if (backChanged || onBack === empty) {
                            onBack = ActivityDetailedAction(activity, 1)
                            composer.h0(onBack)
                        }
                        val selectChanged = composer.h(activity)
                        var onSelectItem = composer.L()
                        if (selectChanged || onSelectItem === empty) {
                            // `ActivityDetailedHandler` kind 1 moves the checked mark within a
                            // bundle group; kind 2, created below, expands hidden members.
                            onSelectItem = ActivityDetailedHandler(activity, 1)
                            composer.h0(onSelectItem)
                        }
                        val buyChanged = composer.h(activity)
                        var onBuyItem = composer.L()
                        if (buyChanged || onBuyItem === empty) {
                            // Kind 2 of this class is the per-item buy callback handled in the
                            // `else` branch at the end.
                            onBuyItem = ActivityDetailedContent(activity, 2)
                            composer.h0(onBuyItem)
                        }
                        val expandChanged = composer.h(activity)
                        var onExpand = composer.L()
                        if (expandChanged || onExpand === empty) {
                            onExpand = ActivityDetailedHandler(activity, 2)
                            composer.h0(onExpand)
                        }
                        val bundleChanged = composer.h(activity)
                        var onBuyBundle = composer.L()
                        if (bundleChanged || onBuyBundle === empty) {
                            // `ActivityDetailedAction` kind 2 buys every checked bundle item.
                            onBuyBundle = ActivityDetailedAction(activity, 2)
                            composer.h0(onBuyBundle)
                        }
                        PageContent(
                            viewModel,
                            onBack as () -> Unit,
                            onSelectItem as (Any?) -> Unit,
                            onBuyItem as (Any?, Any?) -> Unit,
                            onExpand as (Any?) -> Unit,
                            onBuyBundle as () -> Unit,
                            composer,
                            0
                        )
                        composer.p(false)
                    } else {
                        // Reached when the view model's `uiState` is null or the status is null or
                        // still loading. A status carrying an error shows the no-network page;
                        // anything else shows only a back bar.
                        val error = uiState.value as Status2?
                        if (error?.error != null) {
                            composer.X(1185359537)
                            val state = uiState.value as Status2?
                            val flag = AppConfig.enabled
                            val changed = composer.h(activity)
                            var onBack = composer.L()
                            if (changed || onBack === empty) {
                                // Kind 3 lands in `ActivityDetailedAction`'s `else` branch, which
                                // finishes the activity just as kinds 0 and 1 do.
                                onBack = ActivityDetailedAction(activity, 3)
                                composer.h0(onBack)
                            }
                            EmptyNoNetworkPage(
                                state,
                                flag,
                                onBack as () -> Unit,
                                composer,
                                0
                            )
                            composer.p(false)
                        } else {
                            composer.X(1185366023)
                            val changed = composer.h(activity)
                            var onBack = composer.L()
                            if (changed || onBack === empty) {
                                onBack = ActivityDetailedAction(activity, 0)
                                composer.h0(onBack)
                            }
                            BackButtonBar(
                                null,
                                onBack as () -> Unit,
                                composer,
                                0,
                                1
                            )
                            composer.p(false)
                        }
                    }
                } else {
                    composer.R()
                }
            }
            else -> {
                // `p1` is the index into `activityCommodityList`, and `p2` must be a
                // `CommodityItemUiState` or the cast throws. An out-of-range index or a missing
                // detail skips the purchase.
                val index = p1 as Int
                p2 as CommodityItemUiState
                val commodity = activity.viewModel.activityDetail?.activityCommodityList?.getOrNull(index)
                if (commodity != null) {
                    // Buys only this one commodity, using the same id, type and limit-flag
                    // fallbacks as the bundle purchase in `ActivityDetailedAction`.
                    ActivityPurchaser.purchase(
                        activity,
                        listOf(commodity),
                        activity.viewModel.activityDetail?.id ?: -1L,
                        activity.viewModel.activityDetail?.commodityActivityType,
                        activity.viewModel.activityDetail?.userLimitFlag == true
                    )
                }
            }
        }
    }
}
