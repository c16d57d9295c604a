/*
 * Holds one page of Redeem records with a boxed total, current page and page size.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class RedeemRecordList {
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
     * 兑换信息
     */
    public List<Redeem> records;

}
