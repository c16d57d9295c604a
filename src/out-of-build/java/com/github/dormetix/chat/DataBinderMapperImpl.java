/*
 * Lists the data binding mappers this module depends on: collectDependencies returns three
 * mappers, from the androidx base adapters and two library packages, so their bindings are
 * resolved alongside the app's.
 */
package com.github.dormetix.chat;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray EMPTY_MAP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnorix.commonui.DataBinderMapperImpl());
    result.add(new com.welnorix.geniex.core.DataBinderMapperImpl());
    return result;
  }
}
