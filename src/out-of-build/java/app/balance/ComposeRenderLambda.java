/*
 * Stores the arguments for one of two composables and replays them when invoked. Kind 0, set by
 * the first constructor, draws the recharge list; kind 1, set by the second, draws a switch row.
 * The fields are shared between the kinds. In kind 0, model, label and onDismiss hold a list, a
 * string and a one-argument callback; in kind 1 they hold a modifier and two no-argument
 * callbacks. count is a list argument in kind 0 but the change flags in kind 1.
 */
package app.balance;

import java.util.List;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;
import app.util3.BalanceComposablesKt;
import app.compose.lambdas.CommonComponents;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Function;
import lang.Unit;

public final class ComposeRenderLambda implements Function2 {
    public final int kind;
    public final Object model;
    public final boolean expanded;
    public final boolean selected;
    public final float weight;
    public final Function1 onClick;
    public final Object label;
    public final Function onDismiss;
    public final int count;

    /**
     * Kind 0: count holds the int handed to RechargeList, and the change flags are fixed at 1.
     */
    public ComposeRenderLambda(List list, String str, boolean z10, boolean z11, int i10, float f10, Function1 function1, Function1 function12, int i11) {
        this.kind = 0;
        this.model = list;
        this.label = str;
        this.expanded = z10;
        this.selected = z11;
        this.count = i10;
        this.weight = f10;
        this.onClick = function1;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                List list = (List) this.model;
                String str = (String) this.label;
                // onDismiss holds the constructor's second Function1, which goes in as
                // RechargeList's last callback after onClick.
                Function1 function1 = (Function1) this.onDismiss;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int D = ComposerKt.updateChangedFlags(1);
                BalanceComposablesKt.RechargeList(list, str, this.expanded, this.selected, this.count, this.weight, this.onClick, function1, composer, D);
                break;
            default:
                Modifier2 modifier2 = (Modifier2) this.model;
                Function0 function0 = (Function0) this.label;
                Function0 function02 = (Function0) this.onDismiss;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // In kind 1, count carries the caller's change flags, and bit 0 is set on top, so
                // for example 4 becomes 5.
                int D2 = ComposerKt.updateChangedFlags(this.count | 1);
                CommonComponents.SwitchRow(modifier2, this.expanded, this.selected, this.weight, this.onClick, function0, function02, composer2, D2);
                break;
        }
        return unit;
    }

    /**
     * Kind 1: the last int becomes count, which invoke uses as change flags rather than as a
     * count.
     */
    public ComposeRenderLambda(Modifier2 modifier2, boolean z10, boolean z11, float f10, Function1 function1, Function0 function0, Function0 function02, int i10) {
        this.kind = 1;
        this.model = modifier2;
        this.expanded = z10;
        this.selected = z11;
        this.weight = f10;
        this.onClick = function1;
        this.label = function0;
        this.onDismiss = function02;
        this.count = i10;
    }
}
