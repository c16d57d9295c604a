/*
 * Describes how one ad slot is shown: its size, carousel style and timing, plus its items.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AdvertiseType {
    public int id;
    public String positionTag;
    public String showType;
    public int width;
    public int height;
    public String carouselType;
    /**
     * Null when no interval was received.
     */
    @Nullable
    public Integer intervalTime;
    @Nullable
    public List<AdvertiseItem> list;
}
