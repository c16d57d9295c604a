/*
 * Returns DeviceInfo.collectSettings from get through a single object created at class load and
 * returned by instance; no Context or other state is stored.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SingletonValueSupplier2 implements ThrowingSupplier {

    private static SingletonValueSupplier2 INSTANCE = new SingletonValueSupplier2();

    public SingletonValueSupplier2() {
    }

    public static SingletonValueSupplier2 instance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfo.collectSettings();
    }
}
