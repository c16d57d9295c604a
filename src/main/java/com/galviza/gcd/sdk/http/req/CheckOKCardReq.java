/*
 * Empty request class with no fields or methods.
 */
package com.galviza.gcd.sdk.http.req;

public class CheckOKCardReq {
}
