package d0;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** The animation composables of {@link e_2}, called in their compiled form. */
public final class AnimationCalls {

    private AnimationCalls() {
    }

    /**
     * animateFloatAsState with the visibility threshold, the label and the finished listener at their
     * defaults (mask 28).
     */
    public static State<Float> animateFloatAsState(float targetValue, AnimationSpec<Float> animationSpec,
            Composer composer, int changed) {
        return AnimateAsStateKt.animateFloatAsState(targetValue, animationSpec, 0.01f, null, null, composer, changed,
                28);
    }
}
