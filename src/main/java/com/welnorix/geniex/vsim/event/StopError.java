/*
 * Immutable holder for one int error code, set at construction.
 */
package com.welnorix.geniex.vsim.event;

public final class StopError {
    public final int errorCode;

    public StopError(int errorCode) {
        this.errorCode = errorCode;
    }
}
