/*
 * Response wrapping a single nullable list of notifications.
 */
package com.welnorix.velmevia.api.response;

import java.util.List;

public final class NotificationGroup {

    /**
     * 消息列表
     */
    public List<Notification> notificationList;
}
