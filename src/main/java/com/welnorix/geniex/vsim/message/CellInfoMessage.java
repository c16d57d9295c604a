/*
 * Message constructed with "query_cell_info" passed to Message. It carries slotId, subId, lac and
 * cid, and the constructor takes them in that order, not in field order.
 */
package com.welnorix.geniex.vsim.message;

public final class CellInfoMessage extends Message {
    public final long cid;
    public final int lac;
    public final int slotId;
    public final int subId;

    public CellInfoMessage(int slotId, int subId, int lac, long cid) {
        super("query_cell_info");
        this.slotId = slotId;
        this.subId = subId;
        this.lac = lac;
        this.cid = cid;
    }
}
