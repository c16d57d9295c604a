package com.galviza.gcd.sdk.http.resp;

import java.util.List;

public class GetCouponsRsp extends CommonResult {

    public DataBean data;

    public static class DataBean {
        public List<CouponItem> list;
    }
}
