/*
 * Response pairing a scene type with a list of record statuses.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class NotificationStatus {

    /**
     * sceneType
     */
    public String sceneType;

    /**
     * 消息状态列表
     */
    public List<RecordStatus> recordStatusList;
}
