package app.balance;

import androidx.compose.ui.platform.ComposeView;
import app.theme.AppTheme;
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
        m1.q composer = (m1.q) source;
        int i = (Integer) plugin;
        // Only the flags passed as the second invoke argument decide whether the theme content is
        // composed or the else branch runs.
        if (composer.O(i & 1, (i & 3) != 2)) {
            Object object = composer.L();
            // The coroutine scope is built only when the slot holds the m1.l_2.a marker. It is
            // then stored with h0, so later passes read back the same scope.
            if (object == m1.l_2.a) {
                object = m1.r.m(composer);
                composer.h0(object);
            }
            aq.w_2 coroutineScope = (aq.w_2) object;
            k1.r state = k1.k_2.d(composer);
            AppTheme.AppThemeWrapper(false, u1.i_2.c(-301749027, new BalanceScreenContentLambda(viewModel, state, density, coroutineScope, composeView, title), composer), composer, 48);
        } else {
            com.welnorix.geniex.R();
        }
        return Unit.INSTANCE;
    }
}
