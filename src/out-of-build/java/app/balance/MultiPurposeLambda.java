/*
 * One Function2 type covers five composable calls, picked by kind and fed from three shared slots:
 * a long id and two untyped objects. Kind 0 draws the advertise row, 1 an animated bordered
 * surface, 2 the coin dialog card, 3 an icon, and any other kind the usage summary. The first
 * constructor fixes kind 2 and the second fixes kind 1. The third takes kind from its last
 * argument, and its objects must match that branch's casts.
 */
package app.balance;

import java.util.List;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerCompanion;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;
import app.ui.dispatch.ModifierCompanion;
import app.util3.BalanceComposablesKt;
import app.compose.lambdas.CommonComponents;
import app.compose.lambdas.ComposeContentLambda;
import app.progress.TrafficScreenKt;
import animation.ProgressAnimator;
import composable.ComposableLambda;
import composable.ComposableLambdaKt;
import draw.Borders;
import functions.Function1;
import functions.Function2;
import icons.IconComposables;
import lang.Unit;
import material.SurfaceComposables;
import shape.CornerShape;
import shape.PaddingValues;
import vector.VectorImage;

public final class MultiPurposeLambda implements Function2 {
    public final int kind;
    public final long id;
    public final Object first;
    public final Object second;

    /**
     * Kind 2: first holds the callback and second the content lambda for the coin dialog card, and
     * id is passed as the card's first argument.
     */
    public MultiPurposeLambda(long j10, Function1 function1, ComposableLambda composableLambda, int i10) {
        this.kind = 2;
        this.id = j10;
        this.first = function1;
        this.second = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                List list = (List) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int D = ComposerKt.updateChangedFlags(1);
                BalanceComposablesKt.AdvertiseRow(list, function2, this.id, composer, D);
                break;
            case 1:
                ProgressAnimator progressAnimator = (ProgressAnimator) this.first;
                ComposableLambda composableLambda = (ComposableLambda) this.second;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Kind 1 is the only branch that checks whether it may skip. When the low two bits
                // equal 2 and skipping is allowed, the whole group is skipped.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    boolean h3 = composer2.changed(progressAnimator);
                    Object objL = composer2.rememberedValue();
                    // The flash block is rebuilt only for a different animator instance, so the
                    // effect below receives the same block across recompositions.
                    if (h3 || objL == ComposerCompanion.EMPTY) {
                        objL = new FlashSequence(progressAnimator, null, 1);
                        composer2.updateRememberedValue(objL);
                    }
                    // Keyed on Unit, a key that never changes, so the effect is not relaunched
                    // when this body recomposes.
                    ComposerKt.LaunchedEffect(unit, composer2, (Function2) objL);
                    CornerShape shape = PaddingValues.create(10);
                    // The animator's value is read during composition and passed as the border
                    // float, so each pass uses the animator's current value.
                    Modifier2 modifierA = Borders.apply(ModifierCompanion.INSTANCE, ((Number) progressAnimator.getValue()).floatValue());
                    // The child content is wrapped in a composable lambda remembered under a fixed
                    // key, so the stored wrapper is reused between passes.
                    ComposableLambda composableLambdaC = ComposableLambdaKt.rememberComposableLambda(-669660892, new ComposeContentLambda(composableLambda, 0, (byte) 0), composer2);
                    SurfaceComposables.Surface(modifierA, shape, this.id, 0L, composableLambdaC, composer2, 12582912, 120);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Function1 function1 = (Function1) this.first;
                ComposableLambda composableLambda2 = (ComposableLambda) this.second;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int D2 = ComposerKt.updateChangedFlags(385);
                CommonComponents.CoinDialogCard(this.id, function1, composableLambda2, composer3, D2);
                break;
            case 3:
                VectorImage vectorImage = (VectorImage) this.first;
                Modifier2 modifier2 = (Modifier2) this.second;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int D3 = ComposerKt.updateChangedFlags(1);
                IconComposables.Icon(vectorImage, modifier2, this.id, composer4, D3);
                break;
            default:
                Modifier2 modifier22 = (Modifier2) this.first;
                String str = (String) this.second;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int D4 = ComposerKt.updateChangedFlags(7);
                TrafficScreenKt.UsageSummary(modifier22, str, this.id, composer5, D4);
                break;
        }
        return unit;
    }

    /**
     * Kind 1: an animator whose value drives the border, the long passed to the surface, and the
     * content drawn inside it.
     */
    public MultiPurposeLambda(ProgressAnimator progressAnimator, long j10, ComposableLambda composableLambda) {
        this.kind = 1;
        this.first = progressAnimator;
        this.id = j10;
        this.second = composableLambda;
    }

    /**
     * General constructor for kinds 0, 3 and the default branch. The caller supplies kind, and the
     * two objects must match the casts in that branch, or invoke throws ClassCastException.
     */
    public MultiPurposeLambda(Object obj, Object obj2, long j10, int i10, int i11) {
        this.kind = i11;
        this.first = obj;
        this.second = obj2;
        this.id = j10;
    }
}
