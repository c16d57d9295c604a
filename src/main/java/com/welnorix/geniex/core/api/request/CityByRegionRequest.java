/*
 * Region lookup for one region id; the implicit super call also sets the inherited fixed "NG"
 * country parameter.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class CityByRegionRequest extends RegionRequest {
    private final long regionId;

    public CityByRegionRequest(long regionId) {
        this.regionId = regionId;
    }
}
