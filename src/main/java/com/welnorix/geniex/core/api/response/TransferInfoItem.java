/*
 * Holds one transfer amount as a string.
 */
package com.welnorix.geniex.core.api.response;

public final class TransferInfoItem {
    public String transferAmount;
}
