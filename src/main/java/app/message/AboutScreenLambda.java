/*
 * Builds the about screen as a chain of composable lambdas that share one AboutActivity. Kind 0
 * applies AppTheme around a kind-1 instance. Kind 1 calls e1_2.a with a kind-2 instance and a
 * ComposeLambda of code 2 as content. Any other kind draws CommonComponents.page for the activity.
 * Each step wraps the next through u1.i_2.c with a fixed key and the current composer.
 */
package app.message;

import com.welnorix.geniex.settings.AboutActivity;

import app.compose.lambdas.CommonComponents;

import app.theme.AppTheme;

import i1.e1_2;

import androidx.compose.runtime.Composer;

import app.balance4.ComposeLambda;

/**
 * Takes the Composer and the caller's changed bits as its two arguments, and returns Unit on every
 * path.
 */
public final class AboutScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AboutActivity activity;

    public AboutScreenLambda(AboutActivity aboutActivity, int kind) {
        this.kind = kind;
        this.activity = aboutActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.kind;
        AboutActivity aboutActivity = this.activity;
        kotlin.Unit unit = ap.q.a;
        switch (classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = AboutActivity.$stable;
                // Bit 0 and the test on the low two bits go to shouldExecute; when it declines,
                // skipToGroupEnd keeps what this lambda emitted before. For example, changed 2
                // gives false for (changed & 3) != 2.
                if (app.message.ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    AppTheme.apply(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-2005073591, new AboutScreenLambda(aboutActivity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = AboutActivity.$stable;
                if (app.message.ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    long containerColor = i2.GraphicsJoinKt.getI(androidx.compose.ui.graphics.Color.Companion);
                    // The kind-2 lambda fills e1_2.a's second slot and the ComposeLambda fills the
                    // content slot, and both capture the same activity.
                    e1_2.a(null, (kotlin.jvm.functions.Function2) u1.i_2.c(-441523963, new AboutScreenLambda(aboutActivity, 2), composer), null, null, null, 0, containerColor, 0L, null,
                            u1.i_2.c(846403738, new ComposeLambda(2, aboutActivity), composer), composer, 806879280, 445);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Reached by kind 2 and by any kind other than 0 or 1.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = AboutActivity.$stable;
                if (app.message.ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    CommonComponents.page(null, null, null, 0L, this.activity, null, composer, 32768, 47);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
