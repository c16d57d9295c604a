package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class StaticInfoProvider implements ThrowingSupplier {

  private StaticInfoProvider() {
  }

  /**
   * Returns a new instance on every call, not a shared one.
   */
  public static StaticInfoProvider getInstance() {
    return new StaticInfoProvider();
  }

  @Override
  public Object get() {
    return DeviceInfo.staticInfo();
  }
}
