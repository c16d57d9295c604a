/*
 * Request that names a points mall and the list of SKU ids wanted from it.
 */
package com.welnorix.geniex.core.api.request;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class FreeDataListRequest extends Request {
    private final long integralMallId;
    private final List<Long> integralSkuIdlist;

    public FreeDataListRequest(long integralMallId, ArrayList integralSkuIdlist) {
        super(true);
        this.integralMallId = integralMallId;
        // The caller's list is stored by reference, so any later change to it shows up in this
        // request.
        this.integralSkuIdlist = integralSkuIdlist;
    }
}
