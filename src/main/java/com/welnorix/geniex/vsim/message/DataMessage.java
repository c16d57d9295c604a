/*
 * Message constructed with "config_simo_data" passed to Message. It holds the simoData and
 * forceRsimMode ints, given in that order.
 */
package com.welnorix.geniex.vsim.message;

public final class DataMessage extends Message {
    public final int forceRsimMode;
    public final int simoData;

    public DataMessage(int simoData, int forceRsimMode) {
        super("config_simo_data");
        this.simoData = simoData;
        this.forceRsimMode = forceRsimMode;
    }
}
