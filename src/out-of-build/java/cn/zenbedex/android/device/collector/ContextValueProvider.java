package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Passes the held Context to DeviceInfo.contextValue on every get() call; nothing is cached here.
 */
final class ContextValueProvider implements ThrowingSupplier {
  private final Context context;

  private ContextValueProvider(Context context) {
    this.context = context;
  }

  public static ContextValueProvider create(Context context) {
    return new ContextValueProvider(context);
  }

  @Override
  public Object get() {
    return DeviceInfo.contextValue(this.context);
  }
}
