/*
 * Immutable pair of a uid and a long total, both fixed at construction.
 */
package com.welnorix.geniex.vsim.event;

public final class AppInfo {
    public final int uid;
    public final long total;

    public AppInfo(int uid, long total) {
        this.uid = uid;
        this.total = total;
    }
}
