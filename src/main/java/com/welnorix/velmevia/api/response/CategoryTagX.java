/*
 * Category tag response with a public constructor for building tag entries locally. Every field
 * except directFlag is final.
 */
package com.welnorix.velmevia.api.response;

public final class CategoryTagX {

    /**
     * 标签id
     */
    public final Long id;

    /**
     * 父级标签id
     */
    public final Long parentTagId;

    /**
     * sku展示数量
     */
    public final Integer skuShowCount;

    /**
     * 排序
     */
    public final Integer sort;

    /**
     * 标签URL
     */
    public final String tagImageUrl;

    /**
     * 标签名称
     */
    public final String tagName;

    /**
     * 标签类型,发送目录列表请求时必传“CATEGORY”
     */
    public final String tagType;

    /**
     * 更新时间
     */
    public final String updateTime;

    /**
     * 是否跳转H5页面
     */
    public Boolean directFlag;

    /**
     * Builds a tag from an id and a name only, with tagType set to CATEGORY. Parent, count, sort,
     * image, update time and directFlag stay null.
     */
    public CategoryTagX(Long id, String tagName) {
        super();
        this.id = id;
        this.parentTagId = null;
        this.skuShowCount = null;
        this.sort = null;
        this.tagImageUrl = null;
        this.tagName = tagName;
        this.tagType = "CATEGORY";
        this.updateTime = null;
        this.directFlag = null;
    }
}
