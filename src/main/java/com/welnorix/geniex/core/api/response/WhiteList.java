/*
 * Holds one domain string and its boxed status code.
 */
package com.welnorix.geniex.core.api.response;

public final class WhiteList {

    /**
     * 域名
     */
    public String domain;

    /**
     * 域名状态
     */
    public Integer domainStatus;
}
