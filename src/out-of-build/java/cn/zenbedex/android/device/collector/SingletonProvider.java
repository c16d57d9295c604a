package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.Supplier;

final class SingletonProvider implements Supplier {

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
