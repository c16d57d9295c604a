/*
 * Composes the unfreeze-balance page from stages that share the activity given at construction,
 * and each stage passes that same activity to every child it creates. Each stage casts its
 * arguments to a Composer and an Integer of changed flags. It composes only when shouldExecute
 * agrees, and otherwise skips to the group end. The scaffold stage wraps its two children with
 * rememberComposableLambda, so the composer keeps one lambda object per key across recompositions.
 */
package app.balance4;

import com.welnorix.balance.UnfreezeBalActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.account.ui.ScaffoldCompat;
import app.compose.lambdas.CommonComponents;
import app.message.ComposerCompatKt;
import app.theme.AppTheme;
import kotlin.jvm.functions.Function2;

/**
 * These composables nest. Kind 0 themes a kind 1 instance. Kind 1 passes a kind 2 instance and an
 * ComposeLambda (kind 1) to the scaffold. Kind 2 draws the top bar.
 */
public final class UnfreezeBalContent implements Function2 {
    // 0: themed root, 1: scaffold, other: top bar
    public final int kind;
    /**
     * The only state; kinds 0 and 1 pass it on to the children they build, and kind 2 hands it to
     * the top bar.
     */
    public final UnfreezeBalActivity activity;

    public UnfreezeBalContent(UnfreezeBalActivity unfreezeBalActivity, int kind) {
        this.kind = kind;
        this.activity = unfreezeBalActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = UnfreezeBalActivity.DEFAULT_VALUE;
                if (ComposerCompatKt.shouldExecute(composer, (intValue & 3) != 2, intValue & 1)) {
                    // As in the balance-pay sheet, the theme flag is fixed to false and the
                    // content is a new kind 1 instance for the same activity.
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(1507320288, new UnfreezeBalContent(this.activity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = UnfreezeBalActivity.DEFAULT_VALUE;
                boolean z = false;
                // z is false, so the condition reduces to (flags & 3) != 2: flags 2 gives false,
                // while flags 0, 1 or 3 give true.
                if (ComposerCompatKt.shouldExecute(composer2, (intValue2 & 3) != 2 ? true : z, intValue2 & 1)) {
                    // The kind 2 instance and the ComposeLambda both capture the same activity.
                    ScaffoldCompat.Scaffold((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(123437980, true, new UnfreezeBalContent(this.activity, 2), composer2, 0), ScaffoldCompat.transparent(), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1633675441, true, new ComposeLambda(1, this.activity), composer2, 0), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return ap.q.a;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i3 = UnfreezeBalActivity.DEFAULT_VALUE;
                boolean z2 = false;
                if (ComposerCompatKt.shouldExecute(composer3, (intValue3 & 3) != 2 ? true : z2, intValue3 & 1)) {
                    // The top bar gets null, an empty string, null and 0L first, the activity
                    // fifth, and 48 and 45 as the trailing ints.
                    CommonComponents.TopTitleBar(null, "", null, 0L, this.activity, null, composer3, 48, 45);
                } else {
                    composer3.skipToGroupEnd();
                }
                return ap.q.a;
        }
    }
}
