/*
 * Composable callback for WatchAdGuideDialog that renders either the dialog's content or its stage
 * list from a stored list of items. Kind 0 renders content only when a check on its second
 * argument passes, kind 1 renders content, and any other kind renders the stage list.
 */
package app.background;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardBindingFunction implements Function2 {
    public final int kind;
    public final WatchAdGuideDialog dialog;
    public final ArrayList items;

    /**
     * This constructor always sets kind 0. The four-argument constructor takes kind from its last
     * argument and ignores the third.
     */
    public RewardBindingFunction(WatchAdGuideDialog watchAdGuideDialog, ArrayList arrayList) {
        this.kind = 0;
        this.dialog = watchAdGuideDialog;
        this.items = arrayList;
    }

    public RewardBindingFunction(WatchAdGuideDialog watchAdGuideDialog, ArrayList arrayList, int i, int i2) {
        this.kind = i2;
        this.dialog = watchAdGuideDialog;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m1.q composer = (m1.q) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // The bit tests read the Integer argument. For 3 the call gets 1 and true, for 2
                // it gets 0 and false. Only a true result renders; otherwise composer.R runs
                // instead.
                if (composer.O(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    ArrayList arrayList = this.items;
                    ArrayList arrayList2 = bp.n_2.G(arrayList);
                    this.dialog.RenderContent(arrayList2, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            case 1:
                // getClass throws only when the Integer is null; its value is otherwise unused.
                num.getClass();
                int iD = m1.r.D(1);
                this.dialog.RenderContent(this.items, composer, iD);
                break;
            default:
                num.getClass();
                int iD2 = m1.r.D(1);
                this.dialog.RenderStageList(this.items, composer, iD2);
                break;
        }
        return Unit.INSTANCE;
    }
}
