package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Passes the held Context to DeviceInfo.contextInfo on every get() call; nothing is cached here.
 */
final class ContextInfoProvider implements ThrowingSupplier {
  private final Context context;

  private ContextInfoProvider(Context context) {
    this.context = context;
  }

  public static ContextInfoProvider create(Context context) {
    return new ContextInfoProvider(context);
  }

  @Override
  public Object get() {
    return DeviceInfo.contextInfo(this.context);
  }
}
