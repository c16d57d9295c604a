/*
 * Wraps the boot id lookup as a ThrowingSupplier, reached through a shared instance from
 * getInstance().
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Adapts DeviceInfo.getBootId() to Supplier, read again on every call.
 */
final class BootIdSupplier implements ThrowingSupplier {

    /**
     * Built at class load; extra instances behave identically, since none hold state.
     */
    private static BootIdSupplier INSTANCE = new BootIdSupplier();

    public BootIdSupplier() {
    }

    public static BootIdSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfo.getBootId();
    }
}
