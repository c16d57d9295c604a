/*
 * One rewarded item: subscription id, expiry time, status code and sku type code.
 */
package com.welnorix.geniex.core.api.response;

public final class BatchReward {
    public long subsId;
    public long expireTime;
    public int status;
    public int skuType;
}
