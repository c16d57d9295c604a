/*
 * Wraps the ad slots received for one positionTag; list may be null.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AdvertiseResponse {
    public String positionTag;
    @Nullable
    public List<Advertise> list;

}
