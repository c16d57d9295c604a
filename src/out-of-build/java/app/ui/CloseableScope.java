/*
 * Pairs a ScopeProvider with an object made by AppContextHolder.create. Closing the scope emits
 * Unit into that object.
 */
package app.ui;

import kotlin.Unit;

import app.util3.AppContextHolder;

import cq.ObserverFlowSource;

import x0.ApiException;

public final class CloseableScope implements ApiException {
    public final ScopeProvider source;
    public final ObserverFlowSource scope;

    public CloseableScope(ScopeProvider state) {
        this.source = state;
        this.scope = AppContextHolder.create(0, 7, null);
    }

    @Override
    public final void close() {
        this.scope.emit(Unit.INSTANCE);
    }
}
