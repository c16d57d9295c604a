/*
 * Runs three steps in order when invoked: sets the visible state to true, calls loadRecords on the
 * RecordViewModel with the stored forced flag, then calls d on the host's b field.
 */
package app.velmevia.ui;

import app.runtime.changes.w0_2;

public final class DismissAction implements pp.a_2 {
    public final boolean forced;
    public final m6.a_2 host;
    public final w0_2 visible;
    public final RecordViewModel viewModel;

    public DismissAction(RecordViewModel recordViewModel, boolean z, m6.a_2 host, w0_2 visibleState) {
        this.viewModel = recordViewModel;
        this.forced = z;
        this.host = host;
        this.visible = visibleState;
    }

    @Override
    public final Object invoke() {
        this.visible.setValue(Boolean.TRUE);
        this.viewModel.loadRecords(this.forced);
        this.host.b.d();
        return ap.q.a;
    }
}
