package com.galviza.gcd.sdk.http.resp;

/**
 * Envelope of every gateway response: respCode "00000000" marks success, any other code carries
 * respMsg.
 */
public class CommonResult {

    public static final String SUCCESS_CODE = "00000000";

    public String respCode;
    public String respMsg;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(respCode);
    }

    public String getRespMsg() {
        return respMsg;
    }
}
