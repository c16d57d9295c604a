/*
 * Implements a two-argument function taking a Composer and an Integer of change flags. The kind
 * field picks the behaviour. Kind 1 passes a remembered kind-2 instance as content to
 * AppTheme.AppThemeWrapper. Kind 2 calls HelpManager.show with a remembered kind-3 instance and a
 * ComposeContentLambda, then composes the activity's dialogs. Kind 0 composes only the dialogs,
 * and any other kind draws CommonComponents.TopTitleBar. Every branch returns Unit.INSTANCE.
 */
package app.netspeed;

import app.compose.lambdas.CommonComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.graphics.ColorKeys;
import app.help.HelpManager;
import androidx.compose.runtime.Composer;
import app.runtime.changes.ComposerKt;
import app.runtime.lambda.ComposableLambdaKt;
import app.theme.AppTheme;
import app.ui.compose.ComposeContentLambda;

import com.welnorix.tools.netspeed.NetSpeedActivity;

public final class NetSpeedContentComposable implements Function2 {
    public final int kind;
    public final NetSpeedActivity activity;

    // Always builds the first variant; the kind argument is not used.
    public NetSpeedContentComposable(NetSpeedActivity netSpeedActivity, int kind) {
        this.kind = 0;
        this.activity = netSpeedActivity;
    }

    /**
     * The byte marker only selects this overload so the given kind is kept; the nested instances
     * built in invoke use this form.
     */
    public NetSpeedContentComposable(NetSpeedActivity netSpeedActivity, int kind, byte marker) {
        this.kind = kind;
        this.activity = netSpeedActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                defaultValue = NetSpeedActivity.$stable;
                // Kind 0 only null-checks the incoming Integer and passes flags derived from the
                // constant 1 instead.
                this.activity.ShowDialogs(composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                defaultValue = NetSpeedActivity.$stable;
                // The body runs only when O returns true for the low flag bit and for whether the
                // low two bits differ from 2. Flags 2, for example, give the arguments 0 and
                // false. Otherwise skipToGroupEnd skips the whole group.
                if (m1.ComposerJoinKt.O(composer2, intValue & 1, (intValue & 3) != 2)) {
                    // The kind-2 instance is remembered under its own fixed key and becomes the
                    // themed content; false is the wrapper's first argument and 48 its flag
                    // argument.
                    AppTheme.AppThemeWrapper(false, ComposableLambdaKt.rememberLambda(-605087533, new NetSpeedContentComposable(this.activity, 2, (byte) 0), composer2), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                defaultValue = NetSpeedActivity.$stable;
                if (m1.ComposerJoinKt.O(composer3, intValue2 & 1, (intValue2 & 3) != 2)) {
                    long color = ColorKeys.color;
                    // Both lambdas are remembered under distinct fixed keys. ColorKeys.color is
                    // the colour argument, and 806879280 and 445 are the trailing flag arguments.
                    HelpManager.show(null, ComposableLambdaKt.rememberLambda(-555766121, new NetSpeedContentComposable(this.activity, 3, (byte) 0), composer3), null, null, null, 0, color, 0L, null, ComposableLambdaKt.rememberLambda(-983045086, new ComposeContentLambda(20, this.activity), composer3), composer3, 806879280, 445);
                    // The dialogs are composed after the help screen inside the same group, with 0
                    // as their changed flags.
                    this.activity.ShowDialogs(composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                defaultValue = NetSpeedActivity.$stable;
                if (m1.ComposerJoinKt.O(composer4, intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The activity is passed as the fifth argument, next to ColorKeys.color.
                    CommonComponents.TopTitleBar(null, null, null, ColorKeys.color, this.activity, null, composer4, 3072, 39);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
