/*
 * Response for binding a code. It holds a nullable success flag and a type string.
 */
package com.welnorix.velmevia.api.response;

public final class BindCodeResponse {

    /**
     * 是否执行成功
     */
    public Boolean active;

    public String type;
}
