/*
 * Holds one points record plus three filter-type string constants, which nothing in this class
 * compares against operateType.
 */
package com.welnorix.geniex.core.api.response;

public final class Point {
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_CONSUME = "CONSUME";
    public static final String TYPE_OBTAIN = "OBTAIN";

    /**
     * 记录名称
     */
    public String recordName;

    /**
     * 积分时间
     */
    public String crtTime;

    /**
     * 积分数量
     */
    public Integer integralCount;

    /**
     * 操作类型
     */
    public String operateType;

    /**
     * 用户id
     */
    public String userId;

    public static final Companion Companion = new Companion();

    /**
     * Has no members; the private constructor keeps the static field the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

    }
}
