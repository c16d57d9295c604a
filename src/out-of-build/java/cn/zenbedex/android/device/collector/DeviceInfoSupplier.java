/*
 * Adapts DeviceInfo.getDeviceInfo to the ThrowingSupplier interface; it holds no state, and a
 * shared instance sits in INSTANCE, though the public constructor allows more.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class DeviceInfoSupplier implements ThrowingSupplier {

    private static DeviceInfoSupplier INSTANCE = new DeviceInfoSupplier();

    public DeviceInfoSupplier() {
    }

    public static DeviceInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfo.getDeviceInfo();
    }
}
