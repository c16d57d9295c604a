/*
 * Holds one page of points records with total, current page, page size and page count. All counts
 * are boxed and may be null.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class PointRecordList {

    /**
     * 总条数
     */
    public Integer total;

    /**
     * 当前页
     */
    public Integer current;

    /**
     * 每页记录数
     */
    public Integer size;

    /**
     * 积分明细
     */
    public List<Point> records;

    /**
     * 总页数
     */
    public Integer pages;

}
