package team.opay.business.cashier.sdk.api;

import util.EnumEntriesUtil;

import kotlin.enums.EnumEntries;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    CANCEL;
    
    /**
     * Built once from values() and shared by every caller.
     */
    private static final EnumEntries entries = EnumEntriesUtil.createEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
