/*
 * Supplies four composable bodies that differ only in the step style they pass on. Variants 0, 1
 * and 2 pick PinResetScreensKt.STEP_STYLE_0 to STEP_STYLE_2, and any other variant picks
 * STEP_STYLE_3. Each call takes the Composer and the change bits from its two arguments and reads
 * the current Boolean from visibleState. It passes that Boolean, with AnimationSpecs.enterSpec and
 * exitSpec, to c0_2.b, or skips the group when ComposerCompatKt.shouldExecute returns false.
 */
package app.payPass;

import app.exchange.ui.c0_2;
import fl.AnimationSpecs;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.message.ComposerCompatKt;

public final class ButtonGroupLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction, so an instance always draws the same style; negative values and
     * values above 2 both reach the default branch.
     */
    public final int variant;
    /**
     * Read afresh on every call, so the Boolean passed on follows the state's latest value; a
     * value that is not a Boolean makes the cast throw ClassCastException.
     */
    public final State visibleState;

    public ButtonGroupLambda(State state, int variant) {
        this.variant = variant;
        this.visibleState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The low two bits of changed decide the first argument: changed = 2 gives false
                // with low bit 0, while changed = 3 gives true with low bit 1.
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    c0_2.b((Boolean) visibleState.getValue(), null, AnimationSpecs.enterSpec, AnimationSpecs.exitSpec, null, PinResetScreensKt.STEP_STYLE_0, composer, 196608, 18);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    c0_2.b((Boolean) visibleState.getValue(), null, AnimationSpecs.enterSpec, AnimationSpecs.exitSpec, null, PinResetScreensKt.STEP_STYLE_1, composer, 196608, 18);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    c0_2.b((Boolean) visibleState.getValue(), null, AnimationSpecs.enterSpec, AnimationSpecs.exitSpec, null, PinResetScreensKt.STEP_STYLE_2, composer, 196608, 18);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (ComposerCompatKt.shouldExecute(composer, (changed & 3) != 2, changed & 1)) {
                    c0_2.b((Boolean) visibleState.getValue(), null, AnimationSpecs.enterSpec, AnimationSpecs.exitSpec, null, PinResetScreensKt.STEP_STYLE_3, composer, 196608, 18);
                } else {
                    composer.skipToGroupEnd();
                }
                return ap.q.a;
            }
        }
    }
}
