/*
 * Paging request that adds the page number and page size to the base parameters.
 */
package com.welnorix.geniex.core.api.request;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class PageRequest extends Request {
    private final int current;
    private final int size;

    public PageRequest(int current, int size) {
        super(true);
        this.current = current;
        this.size = size;
    }

    @Override
    public final HashMap toParams() {
        // Starts from the base map and adds to it; for example, current 2 and size 20 add the
        // strings "2" and "20".
        final HashMap params = super.toParams();
        params.put("current", String.valueOf(current));
        params.put("size", String.valueOf(size));
        return params;
    }
}
