/*
 * Holds a network provider's icon, service type and short name as strings.
 */
package com.welnorix.geniex.core.api.response;

public final class NetworkProvider {

    public String icon;
    public String serviceType;
    public String shortname;
}
