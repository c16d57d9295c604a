/*
 * Composable content for BalanceFragment's ComposeView. It keeps a coroutine scope and a
 * pull-to-refresh state across passes. It hands them, with the fragment, density, view and title,
 * to ComposeContentLambda2 inside AppThemeWrapper.
 */
package app.balance;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import app.message.ComposerCompatKt;
import app.theme.AppTheme;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final BalanceFragment viewModel;
    public final float density;
    public final ComposeView composeView;
    public final String title;

    public ComposeContentLambda(BalanceFragment viewModel, float density, ComposeView composeView, String title) {
        this.viewModel = viewModel;
        this.density = density;
        this.composeView = composeView;
        this.title = title;
    }

    @Override
    public final Object invoke(Object source, Object plugin) {
        Composer composer = (Composer) source;
        int i = (Integer) plugin;
        // plugin carries the changed flags. shouldExecute gets whether the low two bits differ
        // from 2, along with bit 0, and when it returns false the group is skipped and nothing new
        // is emitted.
        if (ComposerCompatKt.shouldExecute(composer, (i & 3) != 2, i & 1)) {
            Object object = composer.rememberedValue();
            // The coroutine scope is built only when the slot holds the empty marker. It is
            // then stored, so later passes read back the same scope.
            if (object == Composer.Companion.getEmpty()) {
                object = m1.r.m(composer);
                composer.updateRememberedValue(object);
            }
            CoroutineScope coroutineScope = (CoroutineScope) object;
            PullToRefreshState state = PullToRefreshKt.rememberPullToRefreshState(composer, 0);
            // The inner content is passed through u1.i_2.c with a fixed key and the composer
            // before becoming the theme's content, and 48 is the flags value given to
            // AppThemeWrapper.
            AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-301749027, new ComposeContentLambda2(viewModel, state, density, coroutineScope, composeView, title), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
