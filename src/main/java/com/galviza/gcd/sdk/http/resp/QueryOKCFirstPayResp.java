/*
 * Same shape as the first-pay reply: data is a single boolean flag.
 */
package com.galviza.gcd.sdk.http.resp;

public class QueryOKCFirstPayResp extends CommonResult {

    public boolean data;

}
