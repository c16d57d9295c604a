package com.galviza.gcd.sdk.http.req;

/**
 * V2 request base: Api puts the token, session and signature in the headers, so the body holds
 * only the subclass fields.
 */
public class BaseV2Req {
}
