package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Passes the held Context to DeviceInfo.systemInfo on each get() call; nothing is cached.
 */
final class SystemInfoProvider implements ThrowingSupplier {
  private Context context;

  private SystemInfoProvider(Context context){
    this.context = context;
  }
  public static SystemInfoProvider create(Context context) {
    return new SystemInfoProvider(context);
  }

  @Override
  public Object get() {
    return DeviceInfo.systemInfo(context);
  }
}
