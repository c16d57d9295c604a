/*
 * Adapts DeviceInfo.getDeviceName to the ThrowingSupplier interface with a shared, stateless
 * INSTANCE; get passes on any Throwable the call raises.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class DeviceNameSupplier implements ThrowingSupplier {

    private static DeviceNameSupplier INSTANCE = new DeviceNameSupplier();

    public DeviceNameSupplier() {
    }

    public static DeviceNameSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfo.getDeviceName();
    }
}
