/*
 * Lists four outcome states; entries is built once from values() and keeps declaration order.
 */
package team.opay.business.cashier.sdk.api;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    CANCEL;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
