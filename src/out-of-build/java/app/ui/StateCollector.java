package app.ui;

import gp.SuspendLambda;

public interface StateCollector {
    Object collect(ScopeProvider scopeProvider, SuspendLambda continuation);
}
