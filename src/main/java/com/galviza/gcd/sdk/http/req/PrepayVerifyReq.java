package com.galviza.gcd.sdk.http.req;

/**
 * Sent as query parameters of a GET, so every field is a plain value.
 */
public class PrepayVerifyReq {
    public String prepayCode;
}
