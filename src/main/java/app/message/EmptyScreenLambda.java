/*
 * Builds the empty screen for an EmptyActivity in two composable steps. Kind 0 applies AppTheme
 * around a kind-1 instance. Any other kind calls e1_2.a with SettingsScreens.cachedLambda in its
 * second slot and a ComposeLambda of code 3 as content. Unlike the about screen, that second slot
 * holds a shared static lambda rather than one built for each activity.
 */
package app.message;

import com.welnorix.geniex.settings.EmptyActivity;

import app.theme.AppTheme;

import i1.e1_2;

import androidx.compose.runtime.Composer;

import app.balance4.ComposeLambda;

public final class EmptyScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final EmptyActivity activity;

    public EmptyScreenLambda(EmptyActivity emptyActivity, int kind) {
        this.kind = kind;
        this.activity = emptyActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.kind;
        kotlin.Unit unit = ap.q.a;
        EmptyActivity emptyActivity = this.activity;
        switch (classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = EmptyActivity.$stable;
                // shouldExecute decides from changed whether to compose; otherwise skipToGroupEnd
                // keeps the previous output.
                if (app.message.ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    AppTheme.apply(false, (kotlin.jvm.functions.Function2) u1.i_2.c(2035575113, new EmptyScreenLambda(emptyActivity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = EmptyActivity.$stable;
                if (app.message.ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    long containerColor = i2.GraphicsJoinKt.getI(androidx.compose.ui.graphics.Color.Companion);
                    // The content lambda is wrapped through u1.i_2.c with the current composer
                    // before it is handed to e1_2.a, and it captures the same activity.
                    androidx.compose.runtime.internal.ComposableLambda content = u1.i_2.c(592085146, new ComposeLambda(3, emptyActivity), composer);
                    e1_2.a(null, SettingsScreens.cachedLambda, null, null, null, 0, containerColor, 0L, null, content, composer, 806879280, 445);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
