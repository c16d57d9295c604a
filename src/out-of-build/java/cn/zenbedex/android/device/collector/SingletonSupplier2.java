/*
 * Wraps the argument-free DeviceInfo.collectDevice in a ThrowingSupplier; instance returns one
 * object created at class load, and each get call invokes the collection again.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SingletonSupplier2 implements ThrowingSupplier {

    private static SingletonSupplier2 INSTANCE = new SingletonSupplier2();

    public SingletonSupplier2() {
    }

    public static SingletonSupplier2 instance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfo.collectDevice();
    }
}
