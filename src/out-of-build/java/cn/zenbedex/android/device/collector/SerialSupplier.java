/*
 * Adapts DeviceInfo.getSerialNumber to ThrowingSupplier; the constructor is private, and create
 * returns a new stateless instance on each call.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class SerialSupplier implements ThrowingSupplier {

    private SerialSupplier() {
    }

    public static SerialSupplier create() {
        return new SerialSupplier();
    }

    @Override
    public Object get() {
        return DeviceInfo.getSerialNumber();
    }
}
