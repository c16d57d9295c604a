/*
 * Message constructed with "start_vsim" passed to Message, carrying one allotRsim flag.
 */
package com.welnorix.geniex.vsim.message;

public final class VSimMessage extends Message {
    public final boolean allotRsim;

    public VSimMessage(boolean allotRsim) {
        super("start_vsim");
        this.allotRsim = allotRsim;
    }
}
