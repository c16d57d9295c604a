/*
 * Builds the balance screen's composable body. On each pass it draws the fragment's own content,
 * then wraps the rest in a pull-to-refresh box. The box's spinner follows the view model's
 * refreshing value, and a pull calls the fragment's refresh(). The constructor captures the
 * fragment, the pull state, the top padding, a coroutine scope, the host view and a title. The
 * pull state and fragment feed the indicator lambda; the padding, fragment, scope, view and title
 * feed the body lambda.
 */
package app.balance;

import androidx.compose.ui.platform.ComposeView;

import com.welnorix.geniex.App;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.message.ComposerCompatKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;

public final class ComposeContentLambda2 implements Function2 {
    public final BalanceFragment viewModel;
    public final PullToRefreshState scope;
    public final float elevation;
    public final CoroutineScope navigator;
    public final ComposeView composeView;
    public final String title;

    public ComposeContentLambda2(BalanceFragment balanceFragment, PullToRefreshState scrollState, float elevation, CoroutineScope coroutineScope, ComposeView composeView, String title) {
        this.viewModel = balanceFragment;
        this.scope = scrollState;
        this.elevation = elevation;
        this.navigator = coroutineScope;
        this.composeView = composeView;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low two bits of the change flags equal 2 when no input changed. Together with bit 0,
        // they let shouldExecute choose between running the body and skipping it.
        if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
            BalanceFragment balanceFragment = this.viewModel;
            balanceFragment.Content(composer, 0);
            boolean canRecharge = balanceFragment.getViewModel().refreshing.getValue();
            boolean fragmentChanged = composer.changed(balanceFragment);
            Object refreshReference = composer.rememberedValue();
            // The refresh callback is cached in the composition. It is rebuilt only for a
            // different fragment instance or when nothing is stored yet, so every recomposition
            // hands the box the same callback object.
            if (fragmentChanged || refreshReference == Composer.Companion.getEmpty()) {
                // A bound reference to the fragment's refresh(). It is cast below to Function0 so
                // the box can call it with no arguments when the user pulls.
                ActionReference actionReference = new ActionReference(0, balanceFragment, BalanceFragment.class, "refresh", "refresh()V", 0, 0);
                composer.updateRememberedValue(actionReference);
                refreshReference = actionReference;
            }
            KFunction composeFunction = (KFunction) refreshReference;
            Modifier fillElement = l0.b2_2.c;
            int i10 = App.defaultValue;
            // The box fills its parent, padded at the top by the status bar height the fragment
            // measured.
            Modifier paddedModifier = l0.d_2.B(fillElement, 0f, this.elevation, 0f, 0f, 13);
            Function0 action = (Function0) composeFunction;
            PullToRefreshState scrollState = this.scope;
            // refreshing is read on every pass and goes in as the first argument. The two
            // content lambdas are remembered under fixed keys, so those keys must not change, or
            // the stored lambdas will not be reused.
            PullToRefreshKt.PullToRefreshBox(canRecharge, action, paddedModifier, scrollState, null, (kotlin.jvm.functions.Function3) u1.i_2.c(1215427318, new ComposeBlock(0, scrollState, balanceFragment), composer), (kotlin.jvm.functions.Function3) u1.i_2.c(1792623031, new BalanceContent(this.elevation, balanceFragment, this.navigator, this.composeView, this.title), composer), composer, 1769472, 16);
        } else {
            // Reached when the flags report no change and skipping is allowed. The previous output
            // of this group is kept as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
