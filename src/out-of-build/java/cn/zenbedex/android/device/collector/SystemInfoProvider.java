package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.Supplier;

/**
 * Passes the held Context to DeviceInfo.systemInfo on each get() call; nothing is cached.
 */
final class SystemInfoProvider implements Supplier {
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
