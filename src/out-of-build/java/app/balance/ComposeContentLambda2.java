package app.balance;

import androidx.compose.ui.platform.ComposeView;

import com.welnorix.geniex.App;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerCompanion;
import app.ui.compose.CoroutineScope;
import app.ui.dispatch.Modifier2;
import app.util3.ShopHeaderHelper;
import composable.ComposableLambdaKt;
import foundation.PaddingModifiers;
import foundation.SizeElement;
import foundation.SizeModifiers;
import functions.Function0;
import functions.Function2;
import lang.Unit;
import reflect.ComposeFunction;
import refresh.PullRefresh;
import refresh.ScrollState;

/**
 * Composes the screen content inside a pull-to-refresh box and passes the captured state down to
 * the two inner content blocks.
 */
public final class ComposeContentLambda2 implements Function2 {
    public final BalanceFragment viewModel;
    public final ScrollState scope;
    public final float elevation;
    public final CoroutineScope navigator;
    public final ComposeView composeView;
    public final String title;

    public ComposeContentLambda2(BalanceFragment balanceFragment, ScrollState scrollState, float f10, CoroutineScope coroutineScope, ComposeView composeView, String str) {
        this.viewModel = balanceFragment;
        this.scope = scrollState;
        this.elevation = f10;
        this.navigator = coroutineScope;
        this.composeView = composeView;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Runs only when the changed flags call for it. Otherwise the whole group is skipped and
        // the previous output is kept.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            BalanceFragment balanceFragment = this.viewModel;
            balanceFragment.Content(0, composer);
            boolean canRecharge = balanceFragment.getViewModel().getCanRecharge();
            // The refresh reference is rebuilt only when the fragment instance changes or nothing
            // is stored yet. This keeps the refresh callback the same object across
            // recompositions.
            boolean h3 = composer.changed(balanceFragment);
            Object L = composer.rememberedValue();
            if (h3 || L == ComposerCompanion.EMPTY) {
                ActionReference actionReference = new ActionReference(0, balanceFragment, BalanceFragment.class, "refresh", "refresh()V", 0, 0);
                composer.updateRememberedValue(actionReference);
                L = actionReference;
            }
            ComposeFunction composeFunction = (ComposeFunction) L;
            SizeElement fillElement = SizeModifiers.FILL;
            int i10 = App.defaultValue;
            // The box fills its parent, padded by the top inset reported by ShopHeaderHelper.
            Modifier2 paddedModifier = PaddingModifiers.padding(fillElement, ShopHeaderHelper.getInstance().topInset(), 0);
            Function0 action = (Function0) composeFunction;
            ScrollState scrollState = this.scope;
            // getCanRecharge is read on every pass and goes in as the first argument. The two
            // content lambdas are remembered under fixed keys, so those keys must not change, or
            // the stored lambdas will not be reused.
            PullRefresh.PullToRefreshBox(canRecharge, action, paddedModifier, scrollState, null, ComposableLambdaKt.rememberComposableLambda(1215427318, new ComposeBlock(0, scrollState, balanceFragment), composer), ComposableLambdaKt.rememberComposableLambda(1792623031, new BalanceContent(this.elevation, balanceFragment, this.navigator, this.composeView, this.title), composer), composer, 1769472);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
