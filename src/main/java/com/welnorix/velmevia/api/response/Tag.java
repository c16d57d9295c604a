package com.welnorix.velmevia.api.response;

/**
 * 商品标签
 */
public final class Tag {

    /**
     * 标签名称
     */
    public String tagName;
}
