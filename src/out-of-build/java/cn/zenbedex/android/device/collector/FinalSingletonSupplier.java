/*
 * Exposes DeviceInfo.collectDefaultBasic, which needs no Context, as a ThrowingSupplier; instance
 * returns one shared object, though the public constructor still permits others.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class FinalSingletonSupplier implements ThrowingSupplier {

    private static FinalSingletonSupplier INSTANCE = new FinalSingletonSupplier();

    public FinalSingletonSupplier() {
    }

    public static FinalSingletonSupplier instance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfo.collectDefaultBasic();
    }
}
