package app.account.ui;

import kotlin.Unit;
import com.welnorix.geniex.R;
import com.welnorix.geniex.account.NINActivity2;
import app.compose.lambdas.CommonComponents;
import app.theme.AppTheme;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.coroutine3.AuthScreens;
import kotlin.reflect.KFunction;

/**
 * Case 0 wraps case 1 in the app theme. Case 1 places the NIN icon and the authentication screen
 * in one box.
 */
public final class NinScreen implements Function2 {
    public final int classId;
    public final NINActivity2 activity;

    public NinScreen(NINActivity2 activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = NINActivity2.$stable;
                // When composer.O returns false for these changed bits, R() runs and nothing is
                // emitted.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    AppTheme.AppThemeWrapper(false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1474757339, true, new NinScreen(this.activity, 1), composer, 0), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = NINActivity2.$stable;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Box layout node holding the NIN icon and the authentication screen
                    l0.g0_2 baseModifier = l0.b2_2.c;
                    y2.o0_2 measurePolicy = l0.p_2.d(b2.d_2.a, false);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    m1.l1_2 localMap = composer.l();
                    b2.r materialized = b2.a_2.c(baseModifier, composer);
                    a3.h_2.A.getClass();
                    a3.f_2 nodeFactory = a3.g_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.k0();
                    }
                    m1.r.A(measurePolicy, composer, a3.g_2.f);
                    m1.r.A(localMap, composer, a3.g_2.e);
                    m1.r.s(composer, compoundKeyHash, a3.g_2.g);
                    m1.r.w(composer, a3.g_2.h);
                    m1.r.A(materialized, composer, a3.g_2.d);
                    b2.o_2 modifierCompanion = b2.o_2.b;
                    b2.r iconModifier = l0.d_2.t(modifierCompanion, 28, 17);
                    b2.i_2 alignment = b2.d_2.c;
                    CommonComponents.DrawableImage(l0.u_2.a.a(iconModifier, alignment), R.drawable.ic_nin, null, null, null, null, 0.0F, false, composer, 0, 252);
                    b2.r contentModifier = l0.d_2.r(l0.d_2.C(modifierCompanion));
                    NINActivity2 activity = this.activity;
                    // The view model is read through the lazy each time this body runs, and it is
                    // passed straight to the screen.
                    LoginUiModel uiModel = (LoginUiModel) activity.viewModelLazy.getValue();
                    boolean activityChanged = composer.changedInstance(activity);
                    Object onBackValue = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // The back callback is remembered across recompositions. It is rebuilt only
                    // when activity changes or the slot is still empty.
                    if (activityChanged || onBackValue == empty) {
                        BoundMethodReference reference = new BoundMethodReference(0, activity, NINActivity2.class, "onBackPressed", "onBackPressed()V", 0, 6);
                        composer.updateRememberedValue(reference);
                        onBackValue = reference;
                    }
                    // The stored bound reference calls onBackPressed on this activity, and it is
                    // used as a Function0.
                    Function0 onBack = (Function0) (KFunction) onBackValue;
                    boolean activityChangedAgain = composer.changedInstance(activity);
                    Object dialogValue = composer.rememberedValue();
                    // The dialog callback follows the same rule with its own remembered value,
                    // rechecking activity for this slot.
                    if (activityChangedAgain || dialogValue == empty) {
                        // When invoked, it calls showGenersDialog on this activity.
                        BoundMethodReference reference = new BoundMethodReference(0, activity, NINActivity2.class, "showGenersDialog", "showGenersDialog()V", 0,
                                7);
                        composer.updateRememberedValue(reference);
                        dialogValue = reference;
                    }
                    // The screen takes the contentModifier built above and both remembered
                    // callbacks, in this order: back, then dialog.
                    AuthScreens.AuthenticationScreen(contentModifier, uiModel, onBack, (Function0) (KFunction) dialogValue, composer, 0);
                    composer.p(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
