/*
 * Request body holding a single recommendation position tag, which may be null, plus the common
 * fields.
 */
package com.welnorix.velmevia.api.request;

public final class RecommendSkuRequest extends Request {

    /** 商品推荐位字段 */
    private final String positionTag;

    public RecommendSkuRequest(String positionTag) {
        super();
        this.positionTag = positionTag;
    }
}
