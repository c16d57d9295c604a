/*
 * A frequency value paired with a switch flag string.
 */
package com.welnorix.geniex.core.api.response;

public final class Frequency {
    public long frequency;
    public String switchFlag;
}
