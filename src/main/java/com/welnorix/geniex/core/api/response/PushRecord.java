/*
 * Holds one push record and maps its scene type to a scene task code.
 */
package com.welnorix.geniex.core.api.response;

public final class PushRecord {
    public String userId;

    public Long recordId;

    public String notificationTitle;

    public String notificationContent;

    public String sceneType;

    public Long expireTime;

    public String landingPageUrl;

    public Long taskId;

    /**
     * Each equals call puts the literal first, so a null or unknown sceneType returns the empty
     * string without throwing. For example, COUPON_RECEIVE returns the code ending in 4.
     */
    public String getSceneTaskCode() {
        String code;
        if ("COUPON_SOON_EXPIRE".equals(sceneType)) {
            code = "SCENE_TASK_VELMEVIA_2";
        } else if ("PAID_REWARD_RECEIVE".equals(sceneType)) {
            code = "SCENE_TASK_VELMEVIA_3";
        } else if ("EXCHANGE_CODE_SOON_EXPIRE".equals(sceneType)) {
            code = "SCENE_TASK_VELMEVIA_1";
        } else if ("COUPON_RECEIVE".equals(sceneType)) {
            code = "SCENE_TASK_VELMEVIA_4";
        } else {
            code = "";
        }
        return code;
    }
}
