/*
 * Builds the reset-PIN screen for a ResetPayPassActivity as three nested composable layers, each a
 * new instance of this class sharing the same activity. The outer layer passes the index 1
 * instance through u1.i_2.c under a fixed key to AppTheme.AppThemeWrapper with false. That layer
 * hands ScaffoldCompat.Scaffold a remembered index 2 instance, ScaffoldCompat.transparent() and a
 * remembered aq.h_2. The index 2 layer draws CommonComponents.TopTitleBar with an empty title and
 * the activity, and every layer skips its group when ComposerCompatKt.shouldExecute returns false.
 */
package app.payPass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.account.ui.ScaffoldCompat;
import app.compose.lambdas.CommonComponents;
import app.message.ComposerCompatKt;
import app.theme.AppTheme;
import com.welnorix.balance.setPass.ResetPayPassActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * index picks the layer: 0 wraps index 1 in AppThemeWrapper, 1 passes index 2 content to the scaffold,
 * and any other value draws the title bar.
 */
public final class ResetPayPassContent implements Function2 {
    /**
     * Read only in invoke; every value other than 0 and 1, negatives included, takes the title-bar
     * branch.
     */
    public final int index;
    /**
     * Shared by every layer, since each layer builds the next one with this same reference.
     */
    public final ResetPayPassActivity activity;

    public ResetPayPassContent(ResetPayPassActivity resetPayPassActivity, int index) {
        this.index = index;
        this.activity = resetPayPassActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        ResetPayPassActivity resetPayPassActivity = this.activity;
        Unit unit = ap.q.a;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int code = ResetPayPassActivity.defaultCode;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(-1949537561, new ResetPayPassContent(resetPayPassActivity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int code = ResetPayPassActivity.defaultCode;
                // Same test as the outer layer: changed = 2 sends false with low bit 0 to
                // shouldExecute, while changed = 3 sends true with low bit 1.
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    // Content for index 2 and an aq.h_2 built with 2 and the activity are both
                    // wrapped as composable lambdas before being passed.
                    ScaffoldCompat.Scaffold((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1645342301, true, new ResetPayPassContent(resetPayPassActivity, 2), composer, 0), ScaffoldCompat.transparent(), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1271209864, true, new aq.h_2(2, resetPayPassActivity), composer, 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int code = ResetPayPassActivity.defaultCode;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    // this.activity is the same object as the local resetPayPassActivity and is
                    // handed in as the fifth argument.
                    CommonComponents.TopTitleBar(null, "", null, 0L, this.activity, null, composer, 48, 45);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
