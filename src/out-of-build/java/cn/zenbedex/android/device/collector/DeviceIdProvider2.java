package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * 单例
 */
final class DeviceIdProvider2 implements ThrowingSupplier {

    /**
     * Built once when the class loads. The field is not final and the constructor is public, so
     * other instances can exist.
     */
    private static DeviceIdProvider2 INSTANCE = new DeviceIdProvider2();

    public DeviceIdProvider2() {
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Not cached, so every call asks DeviceInfo again.
        return DeviceInfo.getDeviceId();
    }
}
