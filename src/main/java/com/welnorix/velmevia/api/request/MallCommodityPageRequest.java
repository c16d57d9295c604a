/*
 * Request body for one page of mall commodities under a tag. Only the tag id varies: the page
 * index is 0, the page size is 20, orderBy is empty and isAsc defaults to false.
 */
package com.welnorix.velmevia.api.request;

public final class MallCommodityPageRequest extends Request {

    /**
     * 商品标签ID
     */
    private final long tagId;

    /**
     * 当前页
     */
    private final int current = 0;

    /**
     * 每页条数
     */
    private final int size = 20;

    /**
     * 排序字段
     */
    private final String orderBy = "";

    /**
     * 是否正序
     */
    private boolean isAsc;

    /**
     * Since current and size are fixed initializers, every instance asks for the first page of 20
     * items.
     */
    public MallCommodityPageRequest(long tagId) {
        this.tagId = tagId;
    }
}
