/*
 * Read-only award record: the fields are private and have getters only, so nothing in this class
 * changes them after creation.
 */
package com.welnorix.geniex.core.api.response;

import org.jetbrains.annotations.Nullable;

public final class AwardRecordItem {
    @Nullable
    private String awardImg;
    @Nullable
    private String awardName;
    @Nullable
    private String awardSource;
    @Nullable
    private Integer awardType;
    /**
     * loginRequired is an Integer code, not a boolean; null means it was absent.
     */
    @Nullable
    private Integer loginRequired;
    /**
     * taskId has no getter, so code outside the class cannot read it.
     */
    @Nullable
    private Long taskId;
    @Nullable
    public final String getAwardImg() {
        return this.awardImg;
    }

    @Nullable
    public final String getAwardName() {
        return this.awardName;
    }

    @Nullable
    public final String getAwardSource() {
        return this.awardSource;
    }

    @Nullable
    public final Integer getAwardType() {
        return this.awardType;
    }

    @Nullable
    public final Integer getLoginRequired() {
        return this.loginRequired;
    }
}
