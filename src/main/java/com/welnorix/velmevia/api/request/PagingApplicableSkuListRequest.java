/*
 * Request body for paging the SKUs that a coupon or exchange code applies to. Fifteen items come
 * per page, and sourceType picks which kind of source sourceId points to.
 */
package com.welnorix.velmevia.api.request;

public final class PagingApplicableSkuListRequest extends Request {

    /**
     * Empty nested holder with no members. The static instance carries nothing.
     */
    @SuppressWarnings("unused")
    public static final Companion Companion = new Companion();

    /**
     * Pass these constants as sourceType; the constructor accepts any string and does not check
     * it.
     */
    public static final String SOURCE_TYPE_COUPON = "COUPON";

    public static final String SOURCE_TYPE_EXCHANGE_CODE = "EXCHANGE_CODE";

    /**
     * 每页数量
     */
    private final int size = 15;

    /**
     * 来源ID
     */
    private final Long sourceId;

    /**
     * 来源类型, COUPON: 优惠券，EXCHANGE_CODE: 兑换码
     */
    private final String sourceType;

    private final int current;

    /**
     * current is a primitive int, so a page is always given. sourceId and sourceType are kept even
     * when null.
     */
    public PagingApplicableSkuListRequest(
            int current,
            Long sourceId,
            String sourceType
    ) {
        super();
        this.current = current;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public static final class Companion {
    }
}
