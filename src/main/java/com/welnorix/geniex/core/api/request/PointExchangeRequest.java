/*
 * Request that pairs an item id with one of its SKU ids, both stored as given.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class PointExchangeRequest extends Request {
    private final long id;
    private final long skuId;

    public PointExchangeRequest(long id, long skuId) {
        super(true);
        this.id = id;
        this.skuId = skuId;
    }
}
