/*
 * Captures the twelve arguments of an AccumulateTaskScreen call, eleven values plus the changed
 * flags. Invoking it with a composer renders that screen again with the same modifier, view model,
 * response, callbacks and content slots.
 */
package app.balance;

import app.util3.BalanceComposablesKt;
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final b2.r modifier;
    public final int changedFlags;
    public final BalanceViewModel viewModel;
    public final QueryAccumulateTaskResponse response;
    public final Function0 onTaskClick;
    public final Function0 onSecondaryClick;
    public final boolean enabled;
    public final Function2 taskContent;
    public final Function0 onRetry;
    public final Function2 bannerContent;
    public final Function0 onLoginClick;
    public final Function2 footerContent;

    /**
     * Every value is stored as given, and the fields keep the order of AccumulateTaskScreen's
     * parameters, which invoke follows.
     */
    public ScreenContentLambda(b2.r modifier, BalanceViewModel viewModel, QueryAccumulateTaskResponse response, Function0 onTaskClick, Function0 onSecondaryClick, boolean enabled, Function2 taskContent, Function0 onRetry, Function2 bannerContent, Function0 onLoginClick, Function2 footerContent, int changedFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.response = response;
        this.onTaskClick = onTaskClick;
        this.onSecondaryClick = onSecondaryClick;
        this.enabled = enabled;
        this.taskContent = taskContent;
        this.onRetry = onRetry;
        this.bannerContent = bannerContent;
        this.onLoginClick = onLoginClick;
        this.footerContent = footerContent;
        this.changedFlags = changedFlags;
    }

    /**
     * plugin is ignored; only the composer taken from source is used.
     */
    @Override
    public final Object invoke(Object source, Object plugin) {
        m1.q composer = (m1.q) source;
        // changedFlags is ORed with 1 before going through m1.r.D, and the result is passed as the
        // last argument, after the composer.
        int v = m1.r.D(changedFlags | 1);
        BalanceComposablesKt.AccumulateTaskScreen(modifier, viewModel, response, onTaskClick, onSecondaryClick, enabled, taskContent, onRetry, bannerContent, onLoginClick, footerContent, composer, v);
        return Unit.INSTANCE;
    }
}
