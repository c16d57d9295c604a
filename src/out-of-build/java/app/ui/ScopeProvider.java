/*
 * Supplies a long offset and a Rect2 snapshot for a NonNullValue, plus a CounterStateChange scope.
 */
package app.ui;

import h2.Rect2;

import x0.CounterStateChange;

import y2.NonNullValue;

public interface ScopeProvider {
    long getOffset(NonNullValue nonNullValue);

    Rect2 getSnapshot(NonNullValue nonNullValue);

    CounterStateChange getScope();
}
