/*
 * Field-less type whose instances carry no data beyond their type.
 */
package com.welnorix.geniex.vsim.event;

public final class VSimSwitch {
    public VSimSwitch() {
    }
}
