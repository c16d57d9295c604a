/*
 * Builds the set-PIN screen for a SetPayPassActivity as three nested composable layers, each a new
 * instance of this class holding the same activity. It follows the same layering as
 * ResetPayPassContent but uses its own composable keys, and it hands the scaffold an aq.h_2 built
 * with 3 rather than 2. The innermost layer draws CommonComponents.TopTitleBar with an empty title
 * and the activity. Each layer skips its group when ComposerCompatKt.shouldExecute returns false.
 */
package app.payPass;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.account.ui.ScaffoldCompat;
import app.compose.lambdas.CommonComponents;
import app.message.ComposerCompatKt;
import app.theme.AppTheme;
import com.welnorix.balance.setPass.SetPayPassActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * index picks the layer: 0 wraps index 1 in AppThemeWrapper, 1 passes index 2 content to the scaffold,
 * and any other value draws the title bar.
 */
public final class SetPayPassContent implements Function2 {
    /**
     * Read only in invoke; any value other than 0 and 1 takes the title-bar branch, so the layers
     * nest correctly only while 0 builds 1 and 1 builds 2, as they do now.
     */
    public final int index;
    /**
     * One activity reference, passed down unchanged from the outer layer to both inner layers.
     */
    public final SetPayPassActivity activity;

    public SetPayPassContent(SetPayPassActivity setPayPassActivity, int index) {
        this.index = index;
        this.activity = setPayPassActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        SetPayPassActivity setPayPassActivity = this.activity;
        Unit unit = ap.q.a;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int code = SetPayPassActivity.defaultCode;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    // The index 1 instance is created anew each time this branch runs, and it is
                    // keyed through u1.i_2.c before the theme wrapper receives it.
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) u1.i_2.c(771029517, new SetPayPassContent(setPayPassActivity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int code = SetPayPassActivity.defaultCode;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    // Content for index 2 and an aq.h_2 built with 3 and the activity are both
                    // wrapped as composable lambdas.
                    ScaffoldCompat.Scaffold((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(294608585, true, new SetPayPassContent(setPayPassActivity, 2), composer, 0), ScaffoldCompat.transparent(), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(81190942, true, new aq.h_2(3, setPayPassActivity), composer, 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int code = SetPayPassActivity.defaultCode;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    CommonComponents.TopTitleBar(null, "", null, 0L, this.activity, null, composer, 48, 45);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
