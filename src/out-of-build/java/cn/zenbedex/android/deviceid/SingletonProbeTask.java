/*
 * Exposes collectSingleton as a ThrowingSupplier through the shared instance from getInstance.
 * Because get declares Throwable, whatever collectSingleton throws passes to the caller.
 */
package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * The shared instance caches nothing: every get() calls collectSingleton again.
 */
final class SingletonProbeTask implements ThrowingSupplier {
    private static SingletonProbeTask INSTANCE = new SingletonProbeTask();

    public static SingletonProbeTask getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectSingleton();
    }

    /**
     * The constructor is public, so separate instances can be built, and they act like the shared
     * one.
     */
    public SingletonProbeTask() {
    }
}
