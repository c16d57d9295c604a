/*
 * Paging request whose current and size are set by no constructor or initializer, so both stay 0.
 * ignoreLoginStatus is transient and false.
 */
package com.welnorix.velmevia.api.request;

public final class PagingRequest extends Request {

    private int current;

    private int size;

    private transient boolean ignoreLoginStatus;
}
