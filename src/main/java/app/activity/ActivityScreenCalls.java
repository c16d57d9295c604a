package app.activity;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import app.list.Status;
import app.theme.AppThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The promotion detail page's composables in their compiled form, for the compiled-form content
 * (ActivityDetailedContent) that passes its composer on: Kotlin can't pass the composer itself,
 * javac sees the compiled signatures.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ActivityScreenCalls {

    private ActivityScreenCalls() {
    }

    /** VelmeviaScreen(viewModel, back, bundle item, item, more, checkout). */
    public static void velmeviaScreen(ActivityDetailViewModel viewModel, Function0 onBack, Function1 onBundleItemClick,
            Function2 onItemClick, Function1 onMoreClick, Function0 onCheckoutClick, Composer composer, int changed) {
        VelmeviaScreensKt.VelmeviaScreen(viewModel, onBack, onBundleItemClick, onItemClick, onMoreClick,
                onCheckoutClick, composer, changed);
    }

    public static void emptyNoNetworkPage(Status status, boolean hasInternet, Function0 onBack, Composer composer, int changed) {
        VelmeviaScreensKt.EmptyNoNetworkPage(status, hasInternet, onBack, composer, changed);
    }

    /** BackButtonBar with its default mask (bit 0: no list state). */
    public static void backButtonBar(LazyListState listState, Function0 onBack, Composer composer, int changed, int defaults) {
        VelmeviaScreensKt.BackButtonBar(listState, onBack, composer, changed, defaults);
    }

    public static void appTheme(boolean darkTheme, Function2 content, Composer composer, int changed) {
        AppThemeKt.AppThemeWrapper(darkTheme, content, composer, changed);
    }
}
