/*
 * Holds one configured recommendation slot: its id, name, description, image and list of
 * RecommendItem entries.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class RecommendConfig {

    /**
     * 运营管理配置推荐位的id
     */
    public Integer id;

    /**
     * 配置的推荐位的名称
     */
    public String taskName;

    /**
     * 配置的推荐位描述
     */
    public String description;

    /**
     * 图片URL
     */
    public String taskImageUrl;

    /**
     * 推荐位数据列项
     */
    public List<RecommendItem> recommendItemList;

}
