/*
 * Wraps a nullable list of City entries.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CityList {
    @Nullable
    public List<City> list;
}
