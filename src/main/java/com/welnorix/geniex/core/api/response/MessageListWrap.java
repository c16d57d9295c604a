/*
 * Wraps a list of AppMessage rows; the list stays null until assigned.
 */
package com.welnorix.geniex.core.api.response;

import com.welnorix.geniex.core.db.AppMessage;

import java.util.List;

public final class MessageListWrap {
    /**
     * 消息列表
     */
    public List<AppMessage> messageList;

}
