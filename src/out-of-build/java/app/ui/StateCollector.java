/*
 * A single collect method that takes a ScopeProvider and a continuation. ContentHost's version
 * returns the coroutine suspension marker while suspended and Unit once done.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface StateCollector {
    Object collect(ScopeProvider scopeProvider, SuspendLambda continuation);
}
