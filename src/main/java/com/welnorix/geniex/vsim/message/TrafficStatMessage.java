/*
 * Message constructed with "get_traffic_stat" passed to Message. It carries no fields of its own.
 */
package com.welnorix.geniex.vsim.message;

public final class TrafficStatMessage extends Message {
    public TrafficStatMessage() {
        super("get_traffic_stat");
    }
}
