/*
 * Balance request with an activity type and two string ids; with no initializer or constructor
 * here, they hold 0 and null.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class BalanceLotteryRequest extends BalanceCommonRequest {
    private int activityType;
    private String balanceActivityId;
    private String rechargeTaskId;
}
