/*
 * Plain holder for order, pay and route IDs plus verification inputs, with verifyMethod as an int.
 */
package com.galviza.gcd.sdk.http.req;

public class VerifyPayReq {
    public String fingerPrint;
    public String orderId;
    public String payId;
    public String payRouteId;
    public String subPayId;
    public String touchId;
    public String verifyCode;
    public int verifyMethod;
}
