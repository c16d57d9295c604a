/*
 * Exposes collectBoolSingleton as a ThrowingSupplier through the one shared instance that
 * getInstance returns.
 */
package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * The shared instance caches nothing: every get() calls collectBoolSingleton again.
 */
final class SingletonBoolProbeTask implements ThrowingSupplier {
    private static SingletonBoolProbeTask INSTANCE = new SingletonBoolProbeTask();

    public static SingletonBoolProbeTask getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectBoolSingleton();
    }

    /**
     * The constructor is public, so extra instances can be built, and they behave like the shared
     * one.
     */
    public SingletonBoolProbeTask() {
    }
}
