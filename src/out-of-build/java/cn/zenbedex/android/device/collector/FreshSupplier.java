package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Supplies the value of {@link DeviceInfo#collectFresh()}; a new supplier is created on each call to {@link #instance()}.
 */
final class FreshSupplier implements ThrowingSupplier {

    private FreshSupplier() {
    }

    public static FreshSupplier instance() {
        return new FreshSupplier();
    }

    /**
     * No state is held, so every get() calls DeviceInfo again and caches nothing.
     */
    @Override
    public Object get() {
        return DeviceInfo.collectFresh();
    }
}
