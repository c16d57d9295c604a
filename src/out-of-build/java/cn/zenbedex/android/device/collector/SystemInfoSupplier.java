/*
 * Holds no state and runs DeviceInfo.systemInfo() only when get() is called; create() builds a new
 * instance on each call.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SystemInfoSupplier implements ThrowingSupplier {

    private SystemInfoSupplier() {
    }

    public static SystemInfoSupplier create() {
        return new SystemInfoSupplier();
    }

    @Override
    public Object get() {
        return DeviceInfo.systemInfo();
    }
}
