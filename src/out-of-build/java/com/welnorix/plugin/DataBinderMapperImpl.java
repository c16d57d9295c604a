/*
 * Registers the other data binding mappers this module depends on, building a new list of four
 * mapper instances on each call.
 */
package com.welnorix.plugin;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray emptySparseIntArray = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below, so the list never has to resize.
        List<DataBinderMapper> dataBinderMappers = new ArrayList<>(4);
        dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dataBinderMappers.add(new com.chad.library.DataBinderMapperImpl());
        dataBinderMappers.add(new com.welnorix.commonui.DataBinderMapperImpl());
        dataBinderMappers.add(new com.welnorix.geniex.core.DataBinderMapperImpl());
        return dataBinderMappers;
    }
}
