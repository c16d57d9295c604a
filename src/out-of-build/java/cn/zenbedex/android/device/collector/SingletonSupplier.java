/*
 * Gives one shared instance whose get() returns DeviceInfo.singleton(); create() and getInstance()
 * both return that object.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SingletonSupplier implements ThrowingSupplier {

    /**
     * Built when the class loads, so getInstance needs no lazy setup.
     */
    private static SingletonSupplier instance = new SingletonSupplier();

    public SingletonSupplier() {
    }

    public static SingletonSupplier create() {
        return getInstance();
    }

    /**
     * 获取单例
     */
    public static SingletonSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfo.singleton();
    }
}
