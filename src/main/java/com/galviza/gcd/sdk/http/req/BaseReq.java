package com.galviza.gcd.sdk.http.req;

import com.galviza.gcd.sdk.util.InitUtil;

/**
 * V1 request base: the body carries the same nonceStr and requestTime that Api puts in the
 * headers and signs.
 */
public class BaseReq {
    public String nonceStr = InitUtil.nonceStr();
    public long requestTime = System.currentTimeMillis();
}
