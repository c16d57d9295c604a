package app.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.list.Status2
import app.theme.AppTheme

/*
 * The compiled-form calls of ActivityDetailedContent (composer and changed mask passed on), under
 * the names it calls; each forwards to the compiled composable through ActivityScreenCalls.
 */

/** The page (VelmeviaScreen) with its back, select, buy, expand and buy-bundle handlers. */
fun PageContent(
    viewModel: ActivityDetailViewModel,
    onBack: () -> Unit,
    onSelectItem: (Any?) -> Unit,
    onBuyItem: (Any?, Any?) -> Unit,
    onExpand: (Any?) -> Unit,
    onBuyBundle: () -> Unit,
    composer: Composer,
    changed: Int
) = ActivityScreenCalls.velmeviaScreen(viewModel, onBack, onSelectItem, onBuyItem, onExpand, onBuyBundle, composer, changed)

fun EmptyNoNetworkPage(status: Status2?, hasInternet: Boolean, onBack: () -> Unit, composer: Composer, changed: Int) =
    ActivityScreenCalls.emptyNoNetworkPage(status, hasInternet, onBack, composer, changed)

fun BackButtonBar(listState: LazyListState?, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    ActivityScreenCalls.backButtonBar(listState, onBack, composer, changed, defaults)

/** The app theme around a composable lambda, in compiled form. */
fun AppTheme.AppThemeWrapper(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) =
    ActivityScreenCalls.appTheme(darkTheme, content as Function2<*, *, *>, composer, changed)
