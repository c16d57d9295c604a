/*
 * One page of order records, plus paging metadata. All fields are boxed and nullable.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class PagerOrder {

    /**
     * 是否需要统计总数，true 需要统计，false 不统计
     */
    public Boolean searchCount;

    /**
     * 当前页
     */
    public Integer current;

    /**
     * 最大页数
     */
    public Integer pages;

    /**
     * 记录总数
     */
    public Integer total;

    /**
     * Page size. It is the one field with no description, and like the others it is an Integer
     * that may be null.
     */
    public Integer size;

    /**
     * 数据
     */
    public List<OrderInfo> records;
}
