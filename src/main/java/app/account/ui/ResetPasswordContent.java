/*
 * Builds the reset-password screen. Kind 0 wraps a kind-1 instance in AppThemeWrapper, and kind 1
 * animates between contents keyed by the reset view model's current route value. AnimatedContent
 * takes that value as its target state and a ResetPasswordEventHandler, remembered against the
 * activity, as its transition spec. Each route is drawn by a ComposeLambda of kind 3 bound to the
 * same activity.
 */
package app.account.ui;

import app.ui.lambda.ComposeLambda;
import app.theme.AppThemeKt;
import com.welnorix.geniex.account.ResetPasswordActivity;

// Composable content of the reset password screen; kind 0 wraps kind 1 in the app theme.
public final class ResetPasswordContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the themed wrapper; any other value selects the animated body.
     */
    public final int kind;
    public final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordContent(ResetPasswordActivity resetPasswordActivity, int kind) {
        this.kind = kind;
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ResetPasswordActivity resetPasswordActivity = this.resetPasswordActivity;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = (Integer) obj2;
                int i2 = ResetPasswordActivity.NO_FLAGS;
                // With changedFlags 2 and a skipping composer the group is skipped; changedFlags 0
                // or 3 always emits the theme.
                if (((changedFlags & 3) != 2 || !composer.getSkipping())) {
                    AppThemeKt.AppThemeWrapper(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1524488423, true, new ResetPasswordContent(resetPasswordActivity, 1), composer, 0), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changedFlags = (Integer) obj2;
                int i3 = ResetPasswordActivity.NO_FLAGS;
                if (((changedFlags & 3) != 2 || !composer2.getSkipping())) {
                    // The route is read on every composition, so a new routeState value makes
                    // AnimatedContent animate to it on the next pass.
                    SkuDetailViewModel skuDetailViewModel = resetPasswordActivity.getResetViewModel().routeState.getValue();
                    // The handler is rebuilt only when the activity instance changes or nothing is
                    // remembered yet, so the transition spec keeps its identity across ordinary
                    // recompositions.
                    boolean changed = composer2.changedInstance(resetPasswordActivity);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new ResetPasswordEventHandler(4, resetPasswordActivity);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The content lambda sits under a fixed key and is called by AnimatedContent
                    // for each target route, including the outgoing one while a transition runs.
                    androidx.compose.animation.AnimatedContentKt.AnimatedContent(skuDetailViewModel, null, (kotlin.jvm.functions.Function1) rememberedValue, null, null, null,
                            (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1034114221, true, new ComposeLambda(3, resetPasswordActivity), composer2, 0), composer2, 1572864, 58);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
