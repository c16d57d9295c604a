package com.galviza.gcd.sdk.http.req;


public class CashierReq extends BaseV2Req {
}
