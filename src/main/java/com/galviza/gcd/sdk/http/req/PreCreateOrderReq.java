/*
 * Request body for creating a pre-order, with amount, currency, user and callback fields. The
 * class is marked with RsaSign and inherits common fields from BaseReq.
 */
package com.galviza.gcd.sdk.http.req;

import com.galviza.gcd.sdk.http.annotation.RsaSign;

@RsaSign
public class PreCreateOrderReq extends BaseReq{
    public String productType;
    public Long amount;//预订单金额
    public String currency;//币种
    public String country;//国家代号
    public String userId;//用户id
    public String goodsName;//商品名称
    public String orderId;//预订单号
    public String callBackUrl;//回调地址
    public String notifyUrl;//商户通知地址
    public String openId;
    public String userMobileNo;//当前登录用户手机
    public PreCreateOrderReq() {
    }
}
