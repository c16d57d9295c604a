/*
 * Hosts a composable lambda that draws only while valueState holds a CloseableScope. collect
 * builds a scope and a ViewModelCoroutine and launches them with the snapshot holder.
 * renderContent reads the state on each composition. While the state is null it draws nothing and
 * arranges to be run again.
 */
package app.ui;

import androidx.lifecycle.p0_2;

import kotlin.Unit;

import app.coroutine2.SnapshotHolder;
import app.coroutine2.UserInputSource;

import androidx.compose.runtime.Composer;
import app.runtime.changes.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.runtime.changes.RecomposeScope;

import app.ui.compose.CoroutineLauncher;

import fp.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;

import u1.ComposableLambda;

public final class ContentHost implements StateCollector {
    public final SnapshotHolder holder;
    public final ComposableLambda source;
    public final MutableState valueState;

    public ContentHost(ComposableLambda composable) {
        this.source = composable;
        this.holder = new SnapshotHolder();
        this.valueState = ComposerKt.createState(null);
    }

    @Override
    public final Object collect(ScopeProvider scopeProvider, SuspendLambda continuation) {
        CloseableScope closeableScope = new CloseableScope(scopeProvider);
        ViewModelCoroutine viewModelCoroutine = new ViewModelCoroutine(this, closeableScope, null, 0);
        UserInputSource main = UserInputSource.Default;
        // getClass works only as a null check and throws if holder is null.
        this.holder.getClass();
        Object launch = CoroutineLauncher.launch(new p0_2(this.holder, viewModelCoroutine, null), continuation);
        if (launch == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return launch;
        }
        return Unit.INSTANCE;
    }

    public final void renderContent(Function0 function0, Composer composer, int i) {
        composer.startGroup(723898654);
        // The flags add 32 when this host changed and 16 when not, ORed with the caller's i. For
        // example, i = 0 and no change gives 16, and 16 & 19 = 16, which is not 18, so the second
        // argument is true. i = 2 and no change gives 18, which makes it false.
        int i2 = (composer.changed((Object) this) ? 32 : 16) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            CloseableScope closeableScope = (CloseableScope) this.valueState.getValue();
            // With no scope yet, a mode 0 ScreenLambda is stored as the restart block and the
            // method returns early, skipping the mode 1 registration below.
            if (closeableScope == null) {
                RecomposeScope endRestartGroup = composer.recomposeScope();
                if (endRestartGroup != null) {
                    endRestartGroup.updateBlock = new ScreenLambda(this, function0, i, 0);
                    return;
                }
                return;
            }
            ComposableLambda composableLambda = this.source;
            ScopeProvider scopeProvider = closeableScope.source;
            composableLambda.invoke(closeableScope, scopeProvider, function0, composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        // Whether content was drawn or skipped, a restart block is stored so the composer can call
        // renderContent again with the same content and i.
        RecomposeScope endRestartGroup2 = composer.recomposeScope();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateBlock = new ScreenLambda(this, function0, i, 1);
        }
    }
}
