/*
 * Request body whose only own field is a relation type fixed to SKU, sent with the common fields
 * that Request sets.
 */
package com.welnorix.velmevia.api.request;

public final class CategoryTagRequest extends Request {

    /**
     * 关联方式，默认都是“SKU”
     */
    private final String relationType = "SKU";
}
