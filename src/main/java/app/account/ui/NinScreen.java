/*
 * Compose content for the NIN activity, built in two layers. Case 0 wraps everything in the app
 * theme and passes it this class again, with case 1, as a remembered composable. Case 1 reads the
 * activity's LoginUiModel and draws NinAuthenticationBox with two callbacks bound to the activity:
 * one calls onBackPressed and the other calls showGenersDialog.
 */
package app.account.ui;

import kotlin.Unit;
import com.welnorix.geniex.R;
import com.welnorix.geniex.account.NINActivity2;
import app.theme.AppTheme;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.coroutine3.AuthScreens;
import kotlin.reflect.KFunction;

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
                // Drawing runs unless the low two bits of changed equal 2 and the composer can
                // skip; in that case the group's earlier output is kept.
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    AppTheme.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1474757339, true, new NinScreen(this.activity, 1), composer, 0), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                int stable = NINActivity2.$stable;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    NINActivity2 activity = this.activity;
                    // The model comes from the activity's lazy holder and is passed unchanged into
                    // the box.
                    LoginUiModel uiModel = activity.viewModelLazy.getValue();
                    boolean activityChanged = composer.changedInstance(activity);
                    Object onBackValue = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // Each method reference is remembered in its own slot and rebuilt only when
                    // the activity instance changes or the slot is empty, so recompositions pass
                    // the same callback objects.
                    if (activityChanged || onBackValue == empty) {
                        BoundMethodReference reference = new BoundMethodReference(0, activity, NINActivity2.class, "onBackPressed", "onBackPressed()V", 0, 6);
                        composer.updateRememberedValue(reference);
                        onBackValue = reference;
                    }
                    // The remembered KFunction is used as a no-argument Function0, which fits the
                    // ()V signature given to the reference.
                    Function0 onBack = (Function0) (KFunction) onBackValue;
                    // The check is done again so the dialog callback's slot follows the same
                    // rebuild rule as the back callback's.
                    boolean activityChangedAgain = composer.changedInstance(activity);
                    Object dialogValue = composer.rememberedValue();
                    if (activityChangedAgain || dialogValue == empty) {
                        BoundMethodReference reference = new BoundMethodReference(0, activity, NINActivity2.class, "showGenersDialog", "showGenersDialog()V", 0,
                                7);
                        composer.updateRememberedValue(reference);
                        dialogValue = reference;
                    }
                    NinScreenBox.NinAuthenticationBox(uiModel, onBack, (Function0) (KFunction) dialogValue, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
