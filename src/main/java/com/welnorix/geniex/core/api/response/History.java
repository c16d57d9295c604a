/*
 * One page of records with page size, total count and current page number.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class History {
    public int size;
    public int total;
    public int current;
    @Nullable
    public List<Record> records;


}
