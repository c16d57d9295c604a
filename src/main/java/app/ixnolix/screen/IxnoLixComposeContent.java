/*
 * Composable content for the IxnoLix activity, invoked with a Composer and an Integer flags value.
 * The kind picks what is composed. Kind 0 shows the activity's ConfirmDialog. Kind 1 wraps a kind
 * 2 instance in AppThemeWrapper. Kind 2 passes a kind 3 instance and a ComposeContentLambda into
 * e1_2.a. Kind 3 and higher draw CommonComponents.TopTitleBar for the activity. One kind 1
 * invocation therefore nests kinds 2 and 3 inside it. Kinds 1 and above skip their body when the
 * ComposerJoinKt.O check fails.
 */
package app.ixnolix.screen;

import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import app.ui.compose.ComposeContentLambda;

import b2.o_2;

import com.welnorix.tools.ixnolix.IxnoLixMainActivity;

import i1.e1_2;

import i2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import m1.r;

public final class IxnoLixComposeContent implements Function2 {
    public final int kind;
    public final IxnoLixMainActivity activity;

    // Always builds the first variant; the index argument is ignored.
    public IxnoLixComposeContent(IxnoLixMainActivity activity, int ignoredKind) {
        this.kind = 0;
        this.activity = activity;
    }

    /**
     * The byte argument only separates this signature from the two-argument constructor; its value
     * is not stored.
     */
    public IxnoLixComposeContent(IxnoLixMainActivity activity, int kind, byte marker) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        IxnoLixMainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = IxnoLixMainActivity.$stable;
                activity.ConfirmDialog(composer, r.D(1));
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i2 = IxnoLixMainActivity.$stable;
                // Bit 0 of the flags and whether (flags & 3) != 2 go to O. For example, flags 2
                // pass false and flags 3 pass true. When O returns false, the body is skipped
                // (skipToGroupEnd).
                if (m1.ComposerJoinKt.O(composer2, 1 & intValue, (intValue & 3) != 2)) {
                    // Supplies a kind 2 instance as the themed content, which leads on to kind 2.
                    AppTheme.AppThemeWrapper(false, u1.i_2.c(-770057539, new IxnoLixComposeContent(activity, 2, (byte) 0), composer2), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i3 = IxnoLixMainActivity.$stable;
                // This is the same skip test as kind 1, applied to this call's flags.
                if (m1.ComposerJoinKt.O(composer3, 1 & intValue2, (intValue2 & 3) != 2)) {
                    // The kind 3 instance and a ComposeContentLambda with index 15 fill two of the
                    // content slots.
                    e1_2.a(l0.d_2.r(o_2.b), u1.i_2.c(-1246478471, new IxnoLixComposeContent(activity, 3, (byte) 0), composer3), null, null, null, 0, s_2.i, 0L, null, u1.i_2.c(-1459896114, new ComposeContentLambda(15, activity), composer3), composer3, 806879280, 444);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i4 = IxnoLixMainActivity.$stable;
                // Kind 3 and any larger value come here.
                if (m1.ComposerJoinKt.O(composer4, intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The activity is passed as one of TopTitleBar's arguments.
                    CommonComponents.TopTitleBar(null, null, null, s_2.i, activity, null, composer4, 3072, 39);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
