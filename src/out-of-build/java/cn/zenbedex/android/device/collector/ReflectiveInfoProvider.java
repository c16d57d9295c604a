package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ReflectiveInfoProvider implements ThrowingSupplier {

    public ReflectiveInfoProvider() {
    }

    public static ReflectiveInfoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * This is declared after getInstance, but static initialisation finishes before any static
     * call returns, so getInstance never sees null.
     */
    private static ReflectiveInfoProvider INSTANCE = new ReflectiveInfoProvider();

    /**
     * Callers must handle any Throwable that getReflectiveInfo throws.
     */
    @Override
    public Object get()
            throws Throwable {
        return DeviceInfo.getReflectiveInfo();
    }
}
