/*
 * Caches each Pager flow in the view model's scope through cachedIn, so later collectors receive
 * pages that have already loaded instead of starting a new load. The constructor builds both flows
 * and then calls loadRecords for true and for false, which launches work in that same scope.
 */
package app.velmevia.ui;

import androidx.compose.runtime.MutableState;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.paging.PagingConfigs;

import com.welnorix.geniex.core.api.response.Record;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds two paged record flows, one from RecordPagingSource(true) and one from
 * RecordPagingSource(false) (the records' paging source, HistoryFetcher), each scoped to this view
 * model.
 */
public final class RecordViewModel extends app.account2.AccountViewModel {
    public final MutableState<Object> loadingState = m1.r.u(null);
    public final MutableState<Object> errorState = m1.r.u(null);
    public final Flow<PagingData<Record>> inboundState;
    public final Flow<PagingData<Record>> outboundState;

    public RecordViewModel() {
        PagingConfig inboundConfig = PagingConfigs.create();
        kotlin.jvm.functions.Function0 inboundSource = () -> new app.balance3.HistoryFetcher(true);
        // The factory lambda creates a fresh HistoryFetcher each time the Pager asks for a source,
        // as Paging needs a new source after every invalidation.
        inboundState = CachedPagingDataKt.cachedIn(new Pager(inboundConfig, null, inboundSource).getFlow(), androidx.lifecycle.w0_2.i(this));
        PagingConfig outboundConfig = PagingConfigs.create();
        kotlin.jvm.functions.Function0 outboundSource = () -> new app.balance3.HistoryFetcher(false);
        outboundState = CachedPagingDataKt.cachedIn(new Pager(outboundConfig, null, outboundSource).getFlow(), androidx.lifecycle.w0_2.i(this));
        loadRecords(true);
        loadRecords(false);
    }

    public final void loadRecords(boolean z) {
        aq.z_2.z(androidx.lifecycle.w0_2.i(this), null, null, new al.w_2(z, this, null, 2), 3);
    }
}
