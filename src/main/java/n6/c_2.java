package n6;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSet;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.DesignInfoProvider;
import androidx.constraintlayout.compose.Measurer2;

import app.util3.w9_2;

/**
 * The remembered parts of an inline ConstraintLayout (constraintlayout-compose 1.1.1), outlined by
 * R8: each builds its value and stores it in the composer's current slot (the caller found the slot
 * empty). k reads a string resource inside a replace group, then ends the caller's node when
 * isNode.
 */
public final class c_2 {

    private c_2() {
    }

    public static DesignInfoProvider f(Density density, Composer composer) {
        Measurer2 measurer = new Measurer2(density);
        composer.updateRememberedValue(measurer);
        return measurer;
    }

    public static ConstraintLayoutScope d(Composer composer) {
        ConstraintLayoutScope scope = new ConstraintLayoutScope();
        composer.updateRememberedValue(scope);
        return scope;
    }

    public static ConstraintSet e(ConstraintLayoutScope scope, Composer composer) {
        ConstraintSetForInlineDsl constraintSet = new ConstraintSetForInlineDsl(scope);
        composer.updateRememberedValue(constraintSet);
        return constraintSet;
    }

    public static <T> MutableState<T> l(T value, SnapshotMutationPolicy<T> policy, Composer composer) {
        MutableState<T> state = SnapshotStateKt.mutableStateOf(value, policy);
        composer.updateRememberedValue(state);
        return state;
    }

    /** A spacer [height] tall, then fillMaxWidth([fraction]) of [widthModifier] (the field below it). */
    public static Modifier c(Modifier modifier, float height, Composer composer, Modifier widthModifier, float fraction) {
        l0.d_2.e(l0.b2_2.d(modifier, height), composer);
        return l0.b2_2.c(widthModifier, fraction);
    }

    public static String k(Composer composer, int key, int resId, Composer resources, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = w9_2.a(resId, resources);
        composer.endReplaceGroup();
        if (isNode) {
            composer.endNode();
        }
        return text;
    }
}
