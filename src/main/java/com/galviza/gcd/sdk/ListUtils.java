package com.galviza.gcd.sdk;

import java.util.List;

/**
 * List checks of the wheel adapters.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * True for a null list and for a list with no items.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
