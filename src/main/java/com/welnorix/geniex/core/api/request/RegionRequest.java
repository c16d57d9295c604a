/*
 * Base for region lookups; every instance carries the fixed country parameter "NG".
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public class RegionRequest extends Request {
    private final String countryParam;

    public RegionRequest() {
        super(true);
        this.countryParam = "NG";
    }
}
