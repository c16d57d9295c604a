/*
 * Holds one ad slot, keyed by positionTag, with its candidate types, and picks the first type as
 * the one to show.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Advertise {
    public String positionTag;
    @Nullable
    public List<AdvertiseType> advertisementTypes;

    /**
     * Returns null instead of throwing when the list is null or empty; otherwise it returns
     * element 0, so list order decides which type is used.
     */
    @Nullable
    public final AdvertiseType getFirstAdvertiseType() {
        List<AdvertiseType> types = this.advertisementTypes;
        if (types != null && types.size() > 0) {
            List<AdvertiseType> currentTypes = this.advertisementTypes;
            return currentTypes.get(0);
        } else {
            return null;
        }
    }
}
