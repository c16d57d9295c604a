package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SingletonProvider implements ThrowingSupplier {

  /**
   * The constructor is public, so other instances can still be made.
   */
  private static SingletonProvider instance = new SingletonProvider();

  public SingletonProvider() {

  }

  public static SingletonProvider getInstance() {
    return instance;
  }

  @Override
  public Object get() throws Throwable {
    return DeviceInfo.loadSingleton();
  }
}
