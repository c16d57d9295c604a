package com.welnorix.geniex.core.api.response;

/**
 * expireTime and free are primitives, so an unset value reads as 0 or false. source and buyAgain
 * are nullable.
 */
public final class Record {
    /**
     * 套餐名称
     */
    public String skuName;
    /**
     * SkuId
     */
    public Long skuId;
    /**
     * 套餐有效时间
     */
    public String availabilityTime;
    /**
     * "CONSTANT": 固定时长套餐
     * "NO_CONSTANT": 不固定时长套餐
     */
    public String timeLiness;
    /**
     * 过期时间
     */
    public long expireTime;
    /**
     * 是否免费
     */
    public boolean free;
    /**
     * RSIM、试用卡、免费卡送流量 类别枚举：
     * 产品代码：005
     * 101-新购激活
     * 102-续费升级激活
     * 104-兑换码激活
     * 105-赠送流量激活
     * 113-免费兑换
     */
    public Integer source;
    /**
     * 是否可再次购买
     */
    public Boolean buyAgain;
    /**
     * 套餐类型
     * DOMESTIC - 国内套餐
     * REGIONAL - 区域套餐
     * ROAMING_ABROAD - 国际套餐
     */
    public String feeType;
}
