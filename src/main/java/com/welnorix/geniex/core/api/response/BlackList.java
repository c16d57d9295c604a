/*
 * One domain entry and its status code, which may be null.
 */
package com.welnorix.geniex.core.api.response;

public final class BlackList {
    public String domain;
    public Integer domainStatus;
}
