/*
 * Supplies the Compose content of PowerSaveActivity as a two-argument function whose kind picks
 * what to draw. Kind 0 wraps kind 2 in AppTheme.lightColorScheme. Kind 2 hands kind 3 and a
 * ComposeContentLambda to e1_2.a, then shows the confirm dialog. Kind 3 draws a TopTitleBar, so
 * the three kinds nest. Kind 1 only calls showConfirmDialog.
 */
package powersave;

import ap.q;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import app.ui.compose.ComposeContentLambda;

import com.welnorix.tools.powersave.PowerSaveActivity;

import i1.e1_2;

import i2.s_2;

import m1.r;

import u1.i_2;

public final class PowerSaveComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final PowerSaveActivity activity;

    // Always builds the kind 1 content; the int argument is ignored.
    public PowerSaveComposable(PowerSaveActivity powerSaveActivity, int i) {
        this.kind = 1;
        this.activity = powerSaveActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = q.a;
        PowerSaveActivity powerSaveActivity = this.activity;
        // Every kind casts the first argument to the Composer and the second to the Integer
        // changed flags.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = PowerSaveActivity.$stable;
                // m1.ComposerJoinKt.O gets bit 0 of the flags and whether the low two bits differ
                // from 2; for flags 2 it gets 0 and false. When it returns false, the group is
                // skipped instead of emitted.
                if (m1.ComposerJoinKt.O(composer, intValue & 1, (intValue & 3) != 2)) {
                    AppTheme.lightColorScheme(false, i_2.c(-1310751341, new PowerSaveComposable(powerSaveActivity, 2, (byte) 0), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = PowerSaveActivity.$stable;
                // Kind 1 reads no flags and never skips, so the dialog call runs on every
                // invocation.
                powerSaveActivity.showConfirmDialog(composer2, r.D(1));
                return unit;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i3 = PowerSaveActivity.$stable;
                if (m1.ComposerJoinKt.O(composer3, intValue2 & 1, (intValue2 & 3) != 2)) {
                    long j = s_2.i;
                    e1_2.a(null, i_2.c(-855381681, new PowerSaveComposable(powerSaveActivity, 3, (byte) 0), composer3), null, null, null, 0, j, 0L, null, i_2.c(360037348, new ComposeContentLambda(28, powerSaveActivity), composer3), composer3, 806879280, 445);
                    // The dialog call comes after e1_2.a, so it is emitted after that content
                    // within the same group.
                    powerSaveActivity.showConfirmDialog(composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i4 = PowerSaveActivity.$stable;
                if (m1.ComposerJoinKt.O(composer4, intValue3 & 1, (intValue3 & 3) != 2)) {
                    CommonComponents.TopTitleBar(null, null, null, s_2.i, this.activity, null, composer4, 3072, 39);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Keeps the given kind; the byte only tells this constructor apart from the two-argument one,
     * which forces kind 1.
     */
    public PowerSaveComposable(PowerSaveActivity powerSaveActivity, int kind, byte b) {
        this.kind = kind;
        this.activity = powerSaveActivity;
    }
}
