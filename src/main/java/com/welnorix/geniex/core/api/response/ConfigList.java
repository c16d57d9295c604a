/*
 * Settings bundle of domain black and white lists plus thresholds and counts, each boxed so an
 * absent setting can be told apart from zero.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConfigList {

    @Nullable
    public List<BlackList> blackList;
    @Nullable
    public List<WhiteList> whiteList;
    @Nullable
    public Long freeFlowThreshold;
    @Nullable
    public Integer policyVersion;
    @Nullable
    public Long replaceVsimThreshold;
    @Nullable
    public Integer replaceVsimTimes;
    @Nullable
    public Integer replaceVsimMinute;
    @Nullable
    public Integer dsdsCompatibleMode;

}
