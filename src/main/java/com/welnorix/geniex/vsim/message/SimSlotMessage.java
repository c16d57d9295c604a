/*
 * Message constructed with "config_sim_slot" passed to Message, carrying one simSlot int.
 */
package com.welnorix.geniex.vsim.message;

public final class SimSlotMessage extends Message {
    public final int simSlot;

    public SimSlotMessage(int simSlot) {
        super("config_sim_slot");
        this.simSlot = simSlot;
    }
}
