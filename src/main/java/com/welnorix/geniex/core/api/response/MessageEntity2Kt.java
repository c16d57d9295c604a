/*
 * Gathers nine group-type strings as public constants in a class with no instance state. Comparing
 * against them with String.equals is case-sensitive, so the text must match exactly.
 */
package com.welnorix.geniex.core.api.response;

public final class MessageEntity2Kt {

    public static final String GROUP_TYPE_RSIM = "RSIM_PUSH";
    public static final String GROUP_TYPE_ASSET = "ASSET_SERVER_PUSH";
    public static final String GROUP_TYPE_FREE_ASSET = "ASSET_SEND_PUSH";
    public static final String GROUP_TYPE_INTEGRAL = "INTEGRAL_PUSH";
    public static final String GROUP_TYPE_OPERATION = "OPERATION_PUSH";
    public static final String GROUP_TYPE_SYSTEM = "SYSTEM_SILENCE_PUSH";
    public static final String GROUP_TYPE_ORDER = "ORDER_PUSH";
    public static final String GROUP_TYPE_NEW_USER = "NEW_USER_ACTIVITY_PUSH";
    public static final String GROUP_TYPE_NET = "NET_WORDK_PUSH";

}
