/*
 * Wraps the list of MessageConfig entries; it is null until assigned.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class PullConfig {

    /**
     * 消息配置列表
     */
    public List<MessageConfig> configList;

}
