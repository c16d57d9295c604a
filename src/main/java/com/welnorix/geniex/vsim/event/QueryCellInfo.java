/*
 * Immutable pair of the slotId and subId ints, both fixed at construction.
 */
package com.welnorix.geniex.vsim.event;

public final class QueryCellInfo {
    public final int slotId;
    public final int subId;

    public QueryCellInfo(int slotId, int subId) {
        this.slotId = slotId;
        this.subId = subId;
    }
}
