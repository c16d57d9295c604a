/*
 * Immutable wrapper that carries one Maintenance item, stored as passed in.
 */
package com.welnorix.geniex.vsim.event;

public final class MaintenanceData {
    public final Maintenance item;

    public MaintenanceData(Maintenance maintenance) {
        this.item = maintenance;
    }
}
