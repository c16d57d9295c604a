package app.velmevia.ui;

import dq.w0_2;

import app.runtime.changes.g1;

/**
 * Holds two paged record flows, one from RecordPagingSource(true) and one from
 * RecordPagingSource(false), each scoped to this view model.
 */
public final class RecordViewModel extends app.account2.AccountViewModel {
    public final g1 loadingState = m1.r.u(null);
    public final g1 errorState = m1.r.u(null);
    public final w0_2 inboundState;
    public final w0_2 outboundState;

    public RecordViewModel() {
        hr.g_2 inboundConfig = cd.e_2.c();
        pp.Function0 inboundSource = () -> new app.balance3.RecordPagingSource(true);
        inboundState = l6.s_2.b(new l6.m0_2(new f1.q0_2(inboundSource, null, 4), inboundConfig).e, androidx.lifecycle.w0_2.i(this));
        hr.g_2 outboundConfig = cd.e_2.c();
        pp.Function0 outboundSource = () -> new app.balance3.RecordPagingSource(false);
        outboundState = l6.s_2.b(new l6.m0_2(new f1.q0_2(outboundSource, null, 4), outboundConfig).e, androidx.lifecycle.w0_2.i(this));
        // Both flags are loaded once at construction; later reloads go through loadRecords with
        // the matching flag.
        loadRecords(true);
        loadRecords(false);
    }

    public final void loadRecords(boolean z) {
        aq.z_2.z(androidx.lifecycle.w0_2.i(this), null, null, new al.w_2(z, this, null, 2), 3);
    }
}
