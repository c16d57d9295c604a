/*
 * Wraps a list of Region entries; it is null until assigned.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class RegionList {
    public List<Region> list;
}
