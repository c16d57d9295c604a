/*
 * Re-invokes showRecordCard with the stored record, selected flag, click callback and changed
 * flags with bit 0 set through m1.r.D; both kind branches make the same call, and the composer's
 * int is unboxed but ignored.
 */
package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.Record;

public final class RecordLambda implements pp.e_2 {
    public final int kind;
    public final pp.c_2 onClick;
    public final boolean selected;
    public final Record record;
    public final int changed;

    /**
     * i becomes changed and i5 the kind; argument order differs from field order.
     */
    public RecordLambda(Record record, boolean z, pp.c_2 function1, int i, int i5) {
        this.kind = i5;
        this.record = record;
        this.selected = z;
        this.onClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                PlanComposables.showRecordCard(this.record, this.selected, this.onClick, composer, m1.r.D(this.changed | 1));
                break;
            default:
                PlanComposables.showRecordCard(this.record, this.selected, this.onClick, composer, m1.r.D(this.changed | 1));
                break;
        }
        return ap.q.a;
    }
}
