/*
 * Immutable holder for a single int availability value, set at construction.
 */
package com.welnorix.geniex.vsim.event;

public final class NetState {
    public final int available;

    public NetState(int available) {
        this.available = available;
    }
}
